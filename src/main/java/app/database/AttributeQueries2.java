package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Query surface for UiExtension rows keyed by a String name.
 */
public interface AttributeQueries2 extends Transacter {
    void deleteByName(@NotNull String responseId);

    @NotNull
    Query<UiExtension> selectAll();

    @NotNull
    Query<UiExtension> selectByName(@NotNull String responseId);

    /**
     * Inserts with an explicit id; settings, participantName, eventName and eventLocation are
     * required here, though updateAttribute accepts a null eventLocation.
     */
    void insertAttribute(long id, @NotNull String responseId, @Nullable String question, @Nullable String responseMessage, @NotNull String settings, @NotNull String participantName, @NotNull String eventName, @NotNull String eventLocation, @Nullable String answer, @Nullable String createdDate, long orderFreeShipping, boolean creditGatewaySupported, @Nullable String modifiedDate);

    /**
     * The row to change is picked by the last argument, responseId.
     */
    void updateAttribute(@NotNull String question, @Nullable String responseMessage, @Nullable String title, @NotNull String description2, @NotNull String participantName, @NotNull String eventName, @Nullable String eventLocation, @Nullable String answer, boolean availableOnline, @Nullable String modifiedDate, @NotNull String responseId);

    void updateLabel(long id, @NotNull String label);

    /**
     * Returns every stored key as a String.
     */
    @NotNull
    Query<String> selectKeys();
}

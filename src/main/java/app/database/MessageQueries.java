package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SQLDelight queries for messages.
 */
public interface MessageQueries extends Transacter {

    @NotNull
    Query<ManagerApprovalCustomSaleDetails> selectMessagesByIds(
            @NotNull Collection<Long> ids
    );

    /**
     * topic and status are nullable and write SQL null when passed null.
     */
    void updateMessage(
            long id,
            @Nullable String topic,
            @NotNull String content,
            @NotNull String priority,
            @Nullable String status
    );

    /**
     * A null query matches nothing under plain SQL comparison.
     */
    @NotNull
    Query<ManagerApprovalCustomSaleDetails> selectMessagesByBody(
            @Nullable String query
    );

    void deleteMessage(
            long id
    );

    void deleteMessagesByIds(
            @NotNull Collection<Long> ids
    );
}

package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SQLDelight queries for orders.
 */
public interface OrderQueries extends Transacter {

    @NotNull
    Query<Long> selectAllOrderIds();

    void deleteOrder(
            long id
    );

    @NotNull
    Query<LineItem2> selectOrdersByIds(
            @NotNull Collection<Long> ids
    );

    /**
     * Argument order must follow the generated column order; several adjacent longs, Instants and
     * booleans swap silently.
     */
    void insertOrder(
            long id,
            @NotNull Instant integrationId,
            @NotNull Instant externalId,
            @Nullable Long externalRef,
            @Nullable Long externalEmail,
            long externalName,
            @Nullable String customer,
            @NotNull String status,
            boolean cancelled,
            @Nullable String externalUrl,
            boolean statusPageUrl,
            @Nullable String modifiedAt
    );
}

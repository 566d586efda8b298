package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;

/**
 * SQLDelight queries for event rows.
 */
public interface EventQueries extends Transacter {

    /**
     * Range bounds are raw longs; both must use the same time unit as the stored column.
     */
    @NotNull
    Query<RetailRole2> selectBetween(
            long startDate,
            long endDate
    );

    @NotNull
    Query<RetailRole2> selectAll();

    /**
     * Bounds are created and updated values, so this filters on two columns rather than one.
     */
    @NotNull
    Query<RetailRole2> selectInRange(
            long createdAt,
            long updatedAt
    );

    void insertEvent(
            @NotNull RetailRole2 staffRole
    );

    void deleteByIds(
            @NotNull Collection<Long> ids
    );

    /**
     * Returns only timestamps, mapped to Instant by the column adapter.
     */
    @NotNull
    Query<Instant> selectTimestamps();

    @NotNull
    Query<RetailRole2> selectEventsByIds(
            @NotNull Collection<Long> ids
    );
}

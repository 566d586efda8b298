package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SQLDelight queries for sessions.
 */
public interface SessionQueries extends Transacter {

    /**
     * Arguments bind in declared order to the generated SQL; their names do not decide their role.
     */
    @NotNull
    Query<Product2> selectSessionsBefore(
            long maxHits,
            long auditTypeHash
    );

    @NotNull
    Query<Product2> selectSessionsForRange(
            long startId,
            long endId
    );

    @NotNull
    Query<Instant> selectTimestamps();

    @NotNull
    Query<Instant> selectLastStart();

    @NotNull
    Query<Product2> selectSessionsWithin(
            long windowSize,
            long iterations
    );

    @NotNull
    Query<Product2> selectSessionById(
            long id
    );

    @NotNull
    Query<Product2> selectSessionsAfter(
            long after,
            long maxCount
    );

    void deleteByIds(
            @NotNull Collection<Long> ids
    );

    void insertSession(
            @NotNull Product2 record
    );

    /**
     * Takes no id, so the generated WHERE clause decides which rows change.
     */
    void updateSession(
            @Nullable String updatedAt,
            @Nullable String lastAccessedAt,
            @NotNull Instant deviceId,
            long changedBy
    );

    /**
     * The second bound is an interval in seconds; keep it in the same unit as stored times.
     */
    @NotNull
    Query<Product2> selectSessionsInRange(
            long startTime,
            long expirationIntervalSeconds
    );

    @NotNull
    Query<Instant> selectLastEnd();

    @NotNull
    Query<Product2> selectSessionsBetweenIds(
            long startTime,
            long endTime
    );

    /**
     * Returns a different row type from the other session selects.
     */
    @NotNull
    Query<CheckProductsIntegrity> selectAllSessions();

    /**
     * Returns at most limit sessions for ownerId.
     */
    @NotNull
    Query<Product2> selectSessionsByOwner(
            long ownerId,
            long limit
    );

    @NotNull
    Query<Product2> selectSessionsByIds(
            @NotNull Collection<Long> ids
    );
}

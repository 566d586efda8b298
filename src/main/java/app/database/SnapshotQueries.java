package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Query surface for stored FulfillmentTask snapshots.
 */
public interface SnapshotQueries extends Transacter {
    void deleteSnapshot(long orderFutureId);

    void insertSnapshot(@NotNull FulfillmentTask order);

    /**
     * Updates the row matching id; both Instants are required while the two String ids may be
     * null.
     */
    void updateRange(@NotNull Instant expiresAt, @NotNull Instant messageQueueLeaseDuration, long lineItemNumber, long pickList, @Nullable String orderId, @Nullable String pickingLineId, long id);

    @NotNull
    Query<Long> selectIds();

    /**
     * Reads snapshots by qty with a row limit, so large tables are read in pages.
     */
    @NotNull
    Query<FulfillmentTask> selectSnapshots(long qty, long limit);

    void updateStatus(long result, long id);
}

package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

import kotlinx.datetime.Instant

/**
 * Query surface for stored FulfillmentTask snapshots.
 */
public interface SnapshotQueries : Transacter {
    fun deleteSnapshot(id: Long)

    fun insertSnapshot(order: FulfillmentTask)

    /**
     * Writes a row without an id; both Instants are required while action and context may be
     * null.
     */
    fun updateRange(createdAt: Instant, updatedAt: Instant, orderId: Long, locationId: Long, action: String?, context: String?, staffMemberId: Long)

    fun selectIds(): Query<Long>

    /**
     * Reads the snapshots of one location changed after updatedAt.
     */
    fun selectSnapshots(locationId: Long, updatedAt: Long): Query<FulfillmentTask>

    fun updateStatus(locationId: Long, updatedAt: Long)
}

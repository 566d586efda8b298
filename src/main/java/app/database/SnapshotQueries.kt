/*
 * Declares the SQLDelight operations on stored FulfillmentTask rows: whole-row insert, single
 * delete, an id list and limit-then-offset paging. Reads return lazy Query objects. Writes return
 * nothing and can be grouped through Transacter.
 */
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

    /**
     * Returns a Query of the stored ids alone, without loading full rows.
     */
    fun selectIds(): Query<Long>

    /** Reads a page of limit rows from offset, in id order. */
    fun selectSnapshots(limit: Long, offset: Long): Query<FulfillmentTask>

    /** Deletes the rows with ids from fromId to toId. */
    fun updateStatus(fromId: Long, toId: Long)
}

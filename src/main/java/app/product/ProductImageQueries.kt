/*
 * Stores fulfillment tasks in the fulfillmentTask table. insertSnapshot writes a task with its own
 * id and replaces any conflicting row. updateRange inserts a task without an id, and selectIds
 * then reads the new id through last_insert_rowid on the same connection. Reads are paged by id
 * through PageQuery, and each write notifies the shared queries list.
 */
package app.product

import app.database.FulfillmentTask
import app.database.SnapshotQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.Instant

/**
 * Query holder for the fulfillmentTask table.
 */
internal class ProductImageQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), SnapshotQueries {
  // Live queries on this table, notified after every write.
  val queries: MutableList<Query<*>> = copyOnWriteList()

  override fun deleteSnapshot(id: Long) {
    driver.execute(-1_530_214_777, """DELETE FROM fulfillmentTask WHERE id = ?""", 1) {
      bindLong(1, id)
    }
    notifyQueries(-1_530_214_777) { database.productImageQueries.queries }
  }

  /**
   * The id column is filled from order.taskId; createdAt and updatedAt are stored as Long through
   * the table's adapters.
   */
  override fun insertSnapshot(order: FulfillmentTask) {
    driver.execute(702_118_530, """
        |INSERT OR REPLACE INTO fulfillmentTask (id, createdAt, updatedAt, orderId, locationId,
        |  action, context, staffMemberId)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 8) {
          bindLong(1, order.taskId)
          bindLong(2, database.fulfillmentTaskAdapter.createdAtAdapter.encode(order.createdAt))
          bindLong(3, database.fulfillmentTaskAdapter.updatedAtAdapter.encode(order.updatedAt))
          bindLong(4, order.orderId)
          bindLong(5, order.locationId)
          bindString(6, order.action)
          bindString(7, order.context)
          bindLong(8, order.staffMemberId)
        }
    notifyQueries(702_118_530) { database.productImageQueries.queries }
  }

  /**
   * Uses the same columns as insertSnapshot except id, bound in the listed column order from
   * position 1.
   */
  override fun updateRange(
    createdAt: Instant,
    updatedAt: Instant,
    orderId: Long,
    locationId: Long,
    action: String?,
    context: String?,
    staffMemberId: Long
  ) {
    driver.execute(-88_401_652, """
        |INSERT INTO fulfillmentTask (createdAt, updatedAt, orderId, locationId, action, context,
        |  staffMemberId)
        |VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindLong(1, database.fulfillmentTaskAdapter.createdAtAdapter.encode(createdAt))
          bindLong(2, database.fulfillmentTaskAdapter.updatedAtAdapter.encode(updatedAt))
          bindLong(3, orderId)
          bindLong(4, locationId)
          bindString(5, action)
          bindString(6, context)
          bindLong(7, staffMemberId)
        }
    notifyQueries(-88_401_652) { database.productImageQueries.queries }
  }

  /**
   * The value belongs to whichever insert ran last on this connection, so read it right after
   * updateRange or insertSnapshot.
   */
  override fun selectIds(): Query<Long> = Query(1_337_905_448, queries, driver,
      "FulfillmentTask.sq", "lastInsertRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The mapper decodes columns in table order; action and context may be null, and a NULL in any
   * other column throws.
   */
  override fun selectSnapshots(limit: Long, offset: Long): Query<FulfillmentTask> =
      PageQuery(limit, offset) { cursor ->
    FulfillmentTask(
      cursor.getLong(0)!!,
      database.fulfillmentTaskAdapter.createdAtAdapter.decode(cursor.getLong(1)!!),
      database.fulfillmentTaskAdapter.updatedAtAdapter.decode(cursor.getLong(2)!!),
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!
    )
  }

  /**
   * Deletes an inclusive id range: fromId 10 and toId 12 remove ids 10, 11 and 12. With fromId
   * above toId, BETWEEN matches nothing.
   */
  override fun updateStatus(fromId: Long, toId: Long) {
    driver.execute(-1_004_622_931,
        """DELETE FROM fulfillmentTask WHERE id BETWEEN ? AND ?""", 2) {
          bindLong(1, fromId)
          bindLong(2, toId)
        }
    notifyQueries(-1_004_622_931) { database.productImageQueries.queries }
  }

  private inner class PageQuery<out T : Any>(
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    /**
     * ORDER BY id keeps pages stable across calls: limit 50 with offset 100 returns the 101st to
     * 150th task by id.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-455_208_113,
        """SELECT * FROM fulfillmentTask ORDER BY id LIMIT ? OFFSET ?""", 2) {
          bindLong(1, limit)
          bindLong(2, offset)
        }

    override fun toString(): String = "FulfillmentTask.sq:selectPage"
  }
}

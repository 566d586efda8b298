/*
 * Reads and writes rows of managerApprovalCartEditTaxDetails keyed by eventId, following the same
 * pattern as the discount table. Every write notifies the shared queries list so that live queries
 * refresh. The boolean enabled value is stored as an integer and turned back into a Boolean when
 * rows are read.
 */
package app.product

import app.database.ManagerApprovalCartEditTaxDetails
import app.database.ShiftQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class CartTaxQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), ShiftQueries {
  // Live queries over this table, notified after every write.
  internal val queries: MutableList<Query<*>> = copyOnWriteList()

  public override fun deleteShift(eventId: Long) {
    driver.execute(-1433864762, """DELETE FROM managerApprovalCartEditTaxDetails WHERE eventId = ?""", 1) {
          bindLong(1, eventId)
        }
    notifyQueries(-1433864762) { database.cartTaxQueries.queries }
  }

  public override fun selectShiftsByIds(eventIds: Collection<Long>): Query<ManagerApprovalCartEditTaxDetails> = selectByEventIdsMapped(eventIds) { taxDetailId, eventId, enabled, title, rate -> 
    ManagerApprovalCartEditTaxDetails(
      taxDetailId,
      eventId,
      enabled,
      title,
      rate
    )
  }

  public override fun deleteShiftsByIds(eventIds: Collection<Long>) {
    val eventIdsIndexes = createArguments(count = eventIds.size)
    // The SQL text depends on how many ids there are, so the identifier is null and the statement
    // is not cached. Binding starts at index 1 and follows the iteration order of eventIds.
    driver.execute(null, """DELETE FROM managerApprovalCartEditTaxDetails WHERE eventId IN $eventIdsIndexes""", eventIds.size) {
          var index = 1
          eventIds.forEach { eventId ->
            bindLong(index++, eventId)
          }
        }
    notifyQueries(-1500134547) { database.cartTaxQueries.queries }
  }

  public override fun updateShift(
    eventId: Long,
    enabled: Boolean,
    title: String,
    rate: String,
  ) {
    // REPLACE swaps out any row that conflicts on a unique key. Columns missing from the list take
    // their defaults in the new row.
    driver.execute(2024374570, """
        |REPLACE INTO managerApprovalCartEditTaxDetails (eventId, enabled, title, rate)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindLong(1, eventId)
          // SQLite has no boolean type, so true is stored as 1 and false as 0.
          bindLong(2, if (enabled) 1L else 0L)
          bindString(3, title)
          bindString(4, rate)
        }
    notifyQueries(2024374570) { database.cartTaxQueries.queries }
  }

  /**
   * Only a stored 1 reads as enabled, so any other number in that column maps to false. Every
   * column is read with !!, so a NULL in any of them throws.
   */
  public fun <T : Any> selectByEventIdsMapped(
    eventIds: Collection<Long>,
    mapper: (
      taxDetailId: Long,
      eventId: Long,
      enabled: Boolean,
      title: String,
      rate: String,
    ) -> T,
  ): Query<T> = CartTaxByEventIdsQuery(eventIds) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!! == 1L,
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  private inner class CartTaxByEventIdsQuery<out T : Any>(
    public val eventIds: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(queries, mapper) {
    public override fun execute(): SqlCursor {
      // The placeholder list is rebuilt on each execute, so it always matches the current size of
      // eventIds and the count passed to executeQuery.
      val eventIdsIndexes = createArguments(count = eventIds.size)
      return driver.executeQuery(null, """SELECT * FROM managerApprovalCartEditTaxDetails WHERE eventId IN $eventIdsIndexes""", eventIds.size) {
            var index = 1
            eventIds.forEach { eventId ->
              bindLong(index++, eventId)
            }
          }
    }

    public override fun toString(): String = "ManagerApprovalCartEditTaxDetails.sq:byEventIds"
  }
}

/*
 * Reads and writes rows of the managerApprovalCartDiscountDetails table, keyed by eventId, through
 * the given SqlDriver. Each write runs one SQL statement and then notifies the shared queries
 * list, so any live Query built by selectByEventIdsMapped can re-run. Reads are lazy: the ids are
 * bound only when the returned Query executes.
 */
package app.product

import app.database.AttributeQueries
import app.database.ManagerApprovalCartDiscountDetails
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class CartDiscountQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), AttributeQueries {
  // Live queries over this table, notified after every write.
  internal val queries: MutableList<Query<*>> = copyOnWriteList()

  public override fun deleteAttribute(eventId: Long) {
    // The fixed non-null identifier lets the driver cache this prepared statement, because its SQL
    // text never changes.
    driver.execute(-1390364158, """DELETE FROM managerApprovalCartDiscountDetails WHERE eventId = ?""", 1) {
          bindLong(1, eventId)
        }
    notifyQueries(-1390364158) { database.cartDiscountQueries.queries }
  }

  public override fun selectAttributesByIds(eventIds: Collection<Long>): Query<ManagerApprovalCartDiscountDetails> = selectByEventIdsMapped(eventIds) { taxDetailId, percentage, amount, currencyCode, code, note -> 
    ManagerApprovalCartDiscountDetails(
      taxDetailId,
      percentage,
      amount,
      currencyCode,
      code,
      note
    )
  }

  public override fun deleteAttributesByIds(eventIds: Collection<Long>) {
    val eventIdsIndexes = createArguments(count = eventIds.size)
    // The identifier is null because the SQL text changes with the number of ids. The ids bind to
    // placeholders 1..n in iteration order; for example, [7, 9] gives (?, ?) with 7 at 1 and 9 at
    // 2.
    driver.execute(null, """DELETE FROM managerApprovalCartDiscountDetails WHERE eventId IN $eventIdsIndexes""", eventIds.size) {
          var index = 1
          eventIds.forEach { eventId ->
            bindLong(index++, eventId)
          }
        }
    notifyQueries(-151615823) { database.cartDiscountQueries.queries }
  }

  public override fun updateAttribute(
    eventId: Long,
    percentage: String?,
    amount: String?,
    currencyCode: String?,
    code: String?,
  ) {
    // REPLACE deletes any row that conflicts on a unique key and then inserts this one. Because
    // note is not in the column list, a replaced row gets that column's default.
    driver.execute(868354670, """
        |REPLACE INTO managerApprovalCartDiscountDetails (eventId, percentage, amount, currencyCode, code)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          bindLong(1, eventId)
          bindString(2, percentage)
          bindString(3, amount)
          bindString(4, currencyCode)
          bindString(5, code)
        }
    notifyQueries(868354670) { database.cartDiscountQueries.queries }
  }

  /**
   * Columns are mapped by position, in the order SELECT * returns them. The first two are read
   * with !!, so a NULL in either one throws before the mapper is called.
   */
  public fun <T : Any> selectByEventIdsMapped(
    eventIds: Collection<Long>,
    mapper: (
      eventId: Long,
      percentage: Long,
      amount: String?,
      currencyCode: String?,
      code: String?,
      note: String?,
    ) -> T,
  ): Query<T> = CartDiscountByEventIdsQuery(eventIds) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)
    )
  }

  /**
   * Query is handed the shared queries list, so notifyQueries calls from the writes above reach
   * this query's listeners.
   */
  private inner class CartDiscountByEventIdsQuery<out T : Any>(
    public val eventIds: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(queries, mapper) {
    public override fun execute(): SqlCursor {
      val eventIdsIndexes = createArguments(count = eventIds.size)
      return driver.executeQuery(null, """SELECT * FROM managerApprovalCartDiscountDetails WHERE eventId IN $eventIdsIndexes""", eventIds.size) {
            var index = 1
            eventIds.forEach { eventId ->
              bindLong(index++, eventId)
            }
          }
    }

    public override fun toString(): String = "ManagerApprovalCartDiscountDetails.sq:byEventIds"
  }
}

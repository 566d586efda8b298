/*
 * Runs the writes and the read on the managerApprovalRefundDetails table against a SqlDriver. Each
 * write executes its SQL and then calls notifyQueries on the queries list held by the database's
 * managerApprovalRefundDetailsQueries. Live queries built by selectByIds register in that list, so
 * they learn that the data changed.
 */
package app.product

import app.database.CategoryQueries
import app.database.ManagerApprovalRefundDetails
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ManagerApprovalRefundDetailsQueriesImpl(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), CategoryQueries {
  // Live queries on this table, notified after every write.
  val queries: MutableList<Query<*>> = copyOnWriteList()

  override fun deleteById(eventId: Long) {
    driver.execute(-915495751, """DELETE FROM managerApprovalRefundDetails WHERE eventId = ?""", 1) {
          bindLong(1, eventId)
        }
    notifyQueries(-915495751) { database.managerApprovalRefundDetailsQueries.queries }
  }

  override fun updateText(
    eventId: Long,
    amount: String,
    currencyCode: String
  ) {
    // REPLACE deletes any row that conflicts on a unique key before it inserts, so this acts as
    // insert-or-overwrite.
    driver.execute(52145175, """
        |REPLACE INTO managerApprovalRefundDetails (eventId, amount, currencyCode)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindLong(1, eventId)
          bindString(2, amount)
          bindString(3, currencyCode)
        }
    notifyQueries(52145175) { database.managerApprovalRefundDetailsQueries.queries }
  }

  override fun selectByIds(eventIds: Collection<Long>): Query<ManagerApprovalRefundDetails> = selectByIds(eventIds) { id, eventId, amount, currencyCode ->
    ManagerApprovalRefundDetails(
      id,
      eventId,
      amount,
      currencyCode
    )
  }

  /**
   * Columns are read by position from SELECT *, so the table's column order must be id, eventId,
   * amount, currencyCode; a NULL in any column makes the !! throw.
   */
  fun <T : Any> selectByIds(eventIds: Collection<Long>, mapper: (
    id: Long,
    eventId: Long,
    amount: String,
    currencyCode: String
  ) -> T): Query<T> = ByEventIdsQuery(eventIds) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  private inner class ByEventIdsQuery<out T : Any>(
    public val eventIds: Collection<Long>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    override fun execute(): SqlCursor {
      // Builds one placeholder per id, so three ids give IN (?, ?, ?), bound at indexes 1 to 3;
      // the identifier is null because this SQL text changes with the id count.
      val eventIdsIndexes = createArguments(count = eventIds.size)
      return driver.executeQuery(null, """SELECT * FROM managerApprovalRefundDetails WHERE eventId IN $eventIdsIndexes""", eventIds.size) {
            eventIds.forEachIndexed { index, eventIds_ ->
              bindLong(index + 1, eventIds_)
            }
          }
    }

    override fun toString(): String = "ManagerApprovalRefundDetails.sq:byEventIds"
  }
}

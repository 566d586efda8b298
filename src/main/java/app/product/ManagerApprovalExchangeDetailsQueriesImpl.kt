/*
 * Reads, replaces and deletes managerApprovalExchangeDetails rows by eventId through the
 * SqlDriver. selectByIds returns a Query registered in queryList that runs its SQL on each
 * execution. Each write runs one statement, then calls notifyQueries with the
 * fulfillmentTaskQueries list so the queries there re-run.
 */
package app.product

import app.database.OptionQueries
import app.database.ManagerApprovalExchangeDetails
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ManagerApprovalExchangeDetailsQueriesImpl(
    private val database: AppDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver), OptionQueries {
  /**
   * Each ByEventIdsQuery gets this list, which is how it registers for notifications.
   */
  val queryList = copyOnWriteList()

  fun <T : Any> selectByIds(eventIds: Collection<Long>, mapper: (_id: Long, eventId: Long,
      amount: String, currencyCode: String) -> T): Query<T> {
    class ByEventIdsQuery<out T : Any>(val eventIds: Collection<Long>, mapper: (SqlCursor) -> T) :
        Query<T>(queryList, mapper) {
      override fun execute(): SqlCursor {
        // One "?" placeholder per event id, e.g. "(?, ?, ?)"
        val eventIdsIndexes = createArguments(eventIds.size)
        // No identifier is passed, because the SQL text changes with the number of ids.
        return driver.executeQuery(null,
            """SELECT * FROM managerApprovalExchangeDetails WHERE eventId IN $eventIdsIndexes""",
            eventIds.size) {
          var i = 0
          for (event in eventIds) {
            // Parameters are 1-based, so ids [7, 9] bind 7 at index 1 and 9 at index 2.
            bindLong(i + 1, event)
            i++
          }
        }
      }

      override fun toString(): String = "ManagerApprovalExchangeDetails.sq:byEventIds"
    }

    // Columns are read by position 0 to 3. The !! throws if any column is null.
    return ByEventIdsQuery(eventIds) { cursor ->
      mapper(
          cursor.getLong(0)!!,
          cursor.getLong(1)!!,
          cursor.getString(2)!!,
          cursor.getString(3)!!
      )
    }
  }

  override fun selectByIds(eventIds: Collection<Long>): Query<ManagerApprovalExchangeDetails> =
      selectByIds(eventIds) { _id, eventId, amount, currencyCode ->
    ManagerApprovalExchangeDetails(_id, eventId, amount, currencyCode)
  }

  override fun updateText(
    eventId: Long,
    amount: String,
    currencyCode: String
  ) {
    // REPLACE first deletes any row that conflicts on a unique key. _id is never bound.
    driver.execute(-1_065_604_724,
        """REPLACE INTO managerApprovalExchangeDetails (eventId, amount, currencyCode)
      |VALUES (?, ?, ?)""".trimMargin(), 3) {
          bindLong(1, eventId)
          bindString(2, amount)
          bindString(3, currencyCode)
        }
    notifyQueries(-1_065_604_724, { database.fulfillmentTaskQueries.queryList })
  }

  override fun deleteById(eventId: Long) {
    // An eventId with no matching row deletes nothing and raises no error.
    driver.execute(838_769_700, """DELETE FROM managerApprovalExchangeDetails WHERE eventId = ?""",
        1) {
      bindLong(1, eventId)
    }
    notifyQueries(838_769_700, { database.fulfillmentTaskQueries.queryList })
  }

}

/*
 * Stores, deletes and looks up offline payment details keyed by eventId in the
 * managerApprovalOfflinePaymentDetails table. updateText and deleteById write through the driver
 * and then call notifyQueries with this class's queries list. Every EventIdsQuery is built on that
 * list, so open lookups learn of the change. selectByIds wraps the id collection in an
 * EventIdsQuery, which builds its SQL only when it runs.
 */
package app.product

import app.database.BrandQueries
import app.database.ManagerApprovalOfflinePaymentDetails
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ManagerApprovalOfflinePaymentDetailsQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), BrandQueries {
  val queries: MutableList<Query<*>> = copyOnWriteList()

  override fun updateText(
    eventId: Long,
    amount: String,
    currencyCode: String
  ) {
    // REPLACE overwrites any row that clashes with this one on a unique key instead of failing.
    driver.execute(-1068259444, """
        |REPLACE INTO managerApprovalOfflinePaymentDetails (eventId, amount, currencyCode)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindLong(1, eventId)
          bindString(2, amount)
          bindString(3, currencyCode)
        }
    notifyQueries(-1068259444, {database.managerApprovalOfflinePaymentDetailsQueries.queries})
  }

  override fun deleteById(eventId: Long) {
    driver.execute(623664676, """DELETE FROM managerApprovalOfflinePaymentDetails WHERE eventId = ?""", 1) {
          bindLong(1, eventId)
        }
    notifyQueries(623664676, {database.managerApprovalOfflinePaymentDetailsQueries.queries})
  }

  override fun selectByIds(eventIds: Collection<Long>): Query<ManagerApprovalOfflinePaymentDetails>
      = createQuery(eventIds) { eventId, eventId_, amount, currencyCode ->
    ManagerApprovalOfflinePaymentDetails(eventId, eventId_, amount, currencyCode)
  }

  fun <T : Any> createQuery(eventIds: Collection<Long>,
      mapper: (
    eventId: Long,
    eventId_Id: Long,
    amount: String,
    currencyCode: String
  ) -> T
  ): Query<T> {
    // Columns are read by index: eventId, a second id column, amount and currency code; a null in
    // any of them makes !! throw.
    return EventIdsQuery(eventIds = eventIds) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3)!!
      )
    }
  }

  private inner class EventIdsQuery<out T : Any>(
    val eventIds: Collection<Long>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    override fun execute(): SqlCursor {
      // The placeholders are rebuilt on every run from the collection's size at that moment, so
      // two ids give (?, ?) bound at positions 1 and 2. Because the text varies, executeQuery gets
      // a null identifier.
      val eventIdsIndexes = createArguments(count = eventIds.size)
      return driver.executeQuery(null, """SELECT * FROM managerApprovalOfflinePaymentDetails WHERE eventId IN $eventIdsIndexes""", eventIds.size) {
        eventIds.forEachIndexed { index, _eventId_ ->
          bindLong(index + 1, _eventId_)
        }
      }
    }

    override fun toString(): String = "ManagerApprovalOfflinePaymentDetails.sq:byEventIds"
  }
}

/*
 * Reads, deletes and upserts rows of the managerApprovalCustomSaleDetails table through a
 * SqlDriver. Reads select by a collection of event ids or by a uuid, and each mapper turns cursor
 * columns 0 to 5 into a caller-chosen type. Read queries are kept in one of two listener lists.
 * Every write notifies both lists, so live queries re-run after any change.
 */
package app.product

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import app.database.ManagerApprovalCustomSaleDetails
import app.database.MessageQueries

internal class ManagerApprovalCustomSaleQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), MessageQueries {
  /**
   * Listener list given to every query built by createByEventIdsQuery. notifyQueries after each
   * write reads this list, together with byUuidQueries.
   */
  internal val byEventIdsQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val byUuidQueries: MutableList<Query<*>> = copyOnWriteList()

  public override fun selectMessagesByIds(eventIds: Collection<Long>):
      Query<ManagerApprovalCustomSaleDetails> = createByEventIdsQuery(eventIds) { id, eventId, title,
      amount, currencyCode, uuid ->
    ManagerApprovalCustomSaleDetails(
      id,
      eventId,
      title,
      amount,
      currencyCode,
      uuid
    )
  }

  public override fun selectMessagesByBody(uuid: String?):
      Query<ManagerApprovalCustomSaleDetails> = createByUuidQuery(uuid) { id, eventId, title, amount,
      currencyCode, uuid_ ->
    ManagerApprovalCustomSaleDetails(
      id,
      eventId,
      title,
      amount,
      currencyCode,
      uuid_
    )
  }

  public override fun deleteMessagesByIds(eventIds: Collection<Long>) {
    // Builds one placeholder per id, so three ids give three placeholders, bound at indexes 1 to 3
    // below.
    val eventIdsIndexes = createArguments(count = eventIds.size)
    // The identifier is null because the SQL text changes with the number of ids, so the driver
    // cannot reuse one cached statement for it.
    driver.execute(null,
        """DELETE FROM managerApprovalCustomSaleDetails WHERE eventId IN $eventIdsIndexes""",
        eventIds.size) {
      // SQL bind indexes start at 1, so the list index is shifted by one.
      eventIds.forEachIndexed { index, eventIds_ ->
          bindLong(index + 1, eventIds_)
      }
    }
    // Both lists are notified because a deleted row could have appeared in results looked up by
    // event id or by uuid.
    notifyQueries(2119652858, {
      database.managerApprovalCustomSaleQueries.byEventIdsQueries + database.managerApprovalCustomSaleQueries.byUuidQueries
    })
  }

  private inner class ByEventIdsQuery<out T : kotlin.Any>(
    public val eventIds: Collection<Long>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(byEventIdsQueries, mapper) {
    override fun execute(): SqlCursor  {
      val eventIdsIndexes = createArguments(count = eventIds.size)
      return driver.executeQuery(null,
          """SELECT * FROM managerApprovalCustomSaleDetails WHERE eventId IN $eventIdsIndexes""",
          eventIds.size) {
        eventIds.forEachIndexed { index, eventIds_ ->
            bindLong(index + 1, eventIds_)
        }
      }
    }

    override fun toString(): String = "ManagerApprovalCustomSaleDetails.sq:byEventIds"
  }

  /**
   * The mapper reads SELECT * by position, so the table's column order must stay id, eventId,
   * title, amount, currencyCode, uuid. The non-null assertions fail if id, eventId, amount or
   * currencyCode is NULL.
   */
  public fun <T : kotlin.Any> createByEventIdsQuery(eventIds: Collection<Long>, mapper: (
    id: Long,
    eventId: Long,
    title: String?,
    amount: String,
    currencyCode: String,
    uuid: String?
  ) -> T): Query<T> = ByEventIdsQuery(eventIds) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)
    )
  }

  private inner class ByUuidQuery<out T : kotlin.Any>(
    public val uuid: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(byUuidQueries, mapper) {
    override fun execute(): SqlCursor  {
      // A null uuid can only be matched with IS, not with =
      return driver.executeQuery(null,
          """SELECT * FROM managerApprovalCustomSaleDetails WHERE uuid ${ if (uuid == null) "IS" else "=" } ? COLLATE NOCASE""",
          1) {
        // bindString with a null uuid binds SQL NULL, which the IS form above needs.
        bindString(1, uuid)
      }
    }

    override fun toString(): String =
        "ManagerApprovalCustomSaleDetails.sq:getCustomSaleEventsByUuid"
  }

  public fun <T : kotlin.Any> createByUuidQuery(uuid: String?, mapper: (
    id: Long,
    eventId: Long,
    title: String?,
    amount: String,
    currencyCode: String,
    uuid: String?
  ) -> T): Query<T> = ByUuidQuery(uuid) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)
    )
  }

  override fun deleteMessage(eventId: Long) {
    // A fixed identifier lets the driver cache this statement, because its SQL text never changes.
    driver.execute(-2009834087, """DELETE FROM managerApprovalCustomSaleDetails WHERE eventId = ?""",
        1) {
      bindLong(1, eventId)
    }
    notifyQueries(-2009834087, {
      database.managerApprovalCustomSaleQueries.byEventIdsQueries + database.managerApprovalCustomSaleQueries.byUuidQueries
    })
  }

  override fun updateMessage(
    eventId: Long,
    title: String?,
    amount: String,
    currencyCode: String,
    uuid: String?
  ) {
    // REPLACE first deletes any existing row that breaks a uniqueness constraint, then inserts the
    // new one. id is not supplied, so the database assigns it.
    driver.execute(1253097271, """
    |REPLACE INTO managerApprovalCustomSaleDetails (eventId, title, amount, currencyCode, uuid)
    |VALUES(?, ?, ?, ?, ?)""".trimMargin(), 5) {
      bindLong(1, eventId)
      // A null title or uuid is stored as NULL. amount and currencyCode are non-null.
      bindString(2, title)
      bindString(3, amount)
      bindString(4, currencyCode)
      bindString(5, uuid)
    }
    // Notifies both lists after the upsert, so queries by event id and by uuid see the new values.
    notifyQueries(1253097271, {
      database.managerApprovalCustomSaleQueries.byEventIdsQueries + database.managerApprovalCustomSaleQueries.byUuidQueries
    })
  }
}

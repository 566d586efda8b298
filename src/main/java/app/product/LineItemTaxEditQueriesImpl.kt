/*
 * Reads and writes rows of the managerApprovalLineItemTaxEditDetails table through a SqlDriver.
 * Reads return Query objects that fetch nothing until executed. Each query class registers in one
 * of the copy-on-write listener lists declared here, and a mapper turns the cursor columns into
 * ManagerApprovalLineItemTaxEditDetails. Writes run their statement, then call notifyQueries with
 * the lists held by database.lineItemTaxEditQueries, so those registered queries re-run.
 */
package app.product

import app.database.ProductOptionQueries
import app.database.ManagerApprovalLineItemTaxEditDetails
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * TransacterImpl supplies notifyQueries and createArguments; database supplies the listener lists
 * that writes notify.
 */
internal class LineItemTaxEditQueriesImpl(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), ProductOptionQueries {
  /**
   * Copy-on-write, so queries can register or unregister while a notification walks the list.
   */
  internal val eventQueries: MutableList<Query<*>> = copyOnWriteList()

  override fun updateOption(
    eventId: Long,
    itemTitle: String?,
    variantId: Long?,
    uuid: String?
  ) {
    // In SQLite, REPLACE drops any row clashing on a unique key before inserting, so this acts as
    // an upsert. The numeric identifier lets the driver reuse the prepared statement.
    driver.execute(1_414_746_973, """
        |REPLACE INTO managerApprovalLineItemTaxEditDetails (eventId, itemTitle, variantId, uuid)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindLong(1, eventId)
          bindString(2, itemTitle)
          // Bind positions are 1-based; a null variantId or uuid is bound as SQL NULL.
          bindLong(3, variantId)
          bindString(4, uuid)
        }
    // Runs only after the statement returns, so a throw from execute skips notification.
    notifyQueries(1_414_746_973) { database.lineItemTaxEditQueries.eventQueries +
    database.lineItemTaxEditQueries.uuidQueries + database.lineItemTaxEditQueries.savedEventQueries + database.lineItemTaxEditQueries.eventIdsQueries
    }
  }

  override fun deleteById(eventId: Long) {
    driver.execute(1_565_250_995, """DELETE FROM managerApprovalLineItemTaxEditDetails WHERE eventId = ?""", 1) {
          bindLong(1, eventId)
        }
    notifyQueries(1_565_250_995) { database.lineItemTaxEditQueries.eventQueries +
    database.lineItemTaxEditQueries.uuidQueries + database.lineItemTaxEditQueries.savedEventQueries + database.lineItemTaxEditQueries.eventIdsQueries
    }
  }

  /**
   * Passes the five columns straight into the data class in table order.
   */
  override fun selectByIds(eventIds: Collection<Long>): Query<ManagerApprovalLineItemTaxEditDetails> = selectByEventIds( eventIds) { _taxEditIdTaxEdit, eventId_, ltemTItle, variantId, uuid ->
    ManagerApprovalLineItemTaxEditDetails(
      _taxEditIdTaxEdit,
      eventId_,
      ltemTItle,
      variantId,
      uuid
    )
  }

  override fun deleteByIds(eventIds: Collection<Long>) {
    // createArguments makes one placeholder per id, so three ids give (?, ?, ?), filled below at
    // positions 1 to 3.
    val eventIdsIndexes = createArguments(count = eventIds.size)
    // No identifier, so the driver does not cache this statement, whose text changes with the
    // number of ids.
    driver.execute(null, """
      |DELETE FROM managerApprovalLineItemTaxEditDetails WHERE eventId IN $eventIdsIndexes
      """.trimMargin(), eventIds.size) {
      eventIds.forEachIndexed { index, eventId1 ->
        bindLong(index + 1, eventId1)
      }
    }
    notifyQueries(1_278_140_704) { database.lineItemTaxEditQueries.eventQueries +
    database.lineItemTaxEditQueries.uuidQueries + database.lineItemTaxEditQueries.savedEventQueries + database.lineItemTaxEditQueries.eventIdsQueries
    }
  }

  /**
   * last_insert_rowid() reports the rowid of the latest successful insert on the connection; the
   * !! assumes its single column is never null.
   */
  override fun selectIds(): Query<Long> = Query(-1_117_910_266, lastInsertIdQueries, driver, "ManagerApprovalLineItemTaxEditDetails.sq", "lastInsertRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  internal val lastInsertIdQueries: MutableList<Query<*>> = copyOnWriteList()

internal val savedEventQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val eventIdsQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val uuidQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * SELECT * is read by position, so the mapper relies on the table's column order. A NULL in
   * column 0 or 1 throws NullPointerException through the !!.
   */
  fun <T : Any> selectByEventIds(eventIds: Collection<Long>, mapper: (_taxEditId: Long, eventId: Long, itemTItle: String?, variantId: Long?, uuid: String?) -> T):Query<T>{
    return ByEventIdsQuery(eventIds){ cursor ->
      mapper(cursor.getLong(0)!!, cursor.getLong(1)!!, cursor.getString(2), cursor.getLong(3), cursor.getString(4))
    }
  }
  fun <T : Any> selectByUUIDAsync(uuid: String?, mapper: (_taxEditId: Long, eventId: Long, itemTitle: String?, variantId: Long?, uuid: String?) -> T): Query<T>{
    return ByUuidQuery(uuid) { cursor ->
      mapper(cursor.getLong(0)!!, cursor.getLong(1)!!, cursor.getString(2), cursor.getLong(3), cursor.getString(4))
    }
  }

  /**
   * Reads columns the same way as selectByEventIds, but for one eventId; the mapper's parameter
   * names do not change which columns are passed.
   */
  fun <T : Any> selectByEventID(eventId: Long, mapper: (_taxEditId: Long, miscProductId: Long, addedAt: String?, updatedAt: Long?, lineItemTaxEditId: String?) -> T): Query<T>{
    return ByEventIdQuery(eventId){ cursor ->
      mapper(cursor.getLong(0)!!, cursor.getLong(1)!!, cursor.getString(2), cursor.getLong(3), cursor.getString(4))
    }
  }

  override fun selectById(eventId: Long): Query<ManagerApprovalLineItemTaxEditDetails> {
    return selectByEventID( eventId) { _taxEditId, miscProductId, addedAt, updatedAt, lineItemTaxEditId ->
      ManagerApprovalLineItemTaxEditDetails(_taxEditId, miscProductId, addedAt, updatedAt, lineItemTaxEditId)
    }
  }

  override fun selectByKey(uuid: String?): Query<ManagerApprovalLineItemTaxEditDetails> {
  return selectByUUIDAsync(uuid) { _taxEditId, miscProductId, addedAt, updatedAt, lineItemTaxEditId ->
      ManagerApprovalLineItemTaxEditDetails(_taxEditId, miscProductId, addedAt, updatedAt, lineItemTaxEditId)
    }
  }

  /**
   * Rebuilds the IN list on each execute, so the placeholder count always matches eventIds.size.
   */
  private inner class ByEventIdsQuery<out T: Any>(val eventIds: Collection<Long>, mapper: (SqlCursor) -> T): Query<T>(eventIdsQueries, mapper){
    override fun execute(): SqlCursor {
      val eventIdsIndexes = createArguments(eventIds.size)
      return driver.executeQuery(null, "SELECT * FROM managerApprovalLineItemTaxEditDetails WHERE eventId IN $eventIdsIndexes", eventIds.size)
      { eventIds.forEachIndexed{ index, eventId ->
        bindLong(index + 1, eventId)
      }
      }
    }
    override fun toString(): String = "ManagerApprovalLineItemTaxEditDetails.sq:byEventIds"
  }

  private inner class ByUuidQuery<out T: Any>(val uuid: String?, mapper: (SqlCursor) -> T): Query<T>(uuidQueries, mapper){
    /**
     * The SQL text depends on whether uuid is null, so no cache identifier is used. With null, "IS
     * ?" bound to NULL matches rows whose uuid is NULL.
     */
    override fun execute(): SqlCursor {
      // SQL compares against NULL with IS, not =
      return driver.executeQuery(null, "SELECT * FROM managerApprovalLineItemTaxEditDetails WHERE uuid ${if (uuid == null) { "IS" } else {"="} } ?", 1)
      {
        bindString(1, uuid)
      }
    }
    override fun toString(): String = "ManagerApprovalLineItemTaxEditDetails.sq:getEventsByUuid"
  }

  /**
   * Registers in savedEventQueries, so it re-runs whenever a write notifies that list.
   */
  private inner class ByEventIdQuery<out T: Any>(val eventId: Long, mapper: (SqlCursor) -> T): Query<T>(savedEventQueries, mapper){
    override fun execute(): SqlCursor {
      return driver.executeQuery(1_325_366_640, "SELECT * FROM managerApprovalLineItemTaxEditDetails WHERE eventId = ?", 1) {
        bindLong(1, eventId)
      }
    }
    override fun toString(): String = "ManagerApprovalLineItemTaxEditDetails.sq:lineItemTaxEditEventForSavedEvent"
  }
}

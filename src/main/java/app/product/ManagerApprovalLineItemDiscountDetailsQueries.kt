/*
 * Stores and reads rows of the managerApprovalLineItemDiscountDetails table through a SqlDelight
 * driver and exposes them as VariantQueries. Writes go straight to driver.execute and then call
 * notifyQueries with the listener lists held by database.productComponentsSectionQueries. Reads
 * return Query objects built on the inner classes ByEventIdsQuery and ByUuidQuery, which register
 * in this class's eventIdQueries and uuidQueries lists. Each read runs its SQL again whenever the
 * Query is executed, and a mapper turns each cursor row into a result.
 */
package app.product

import app.database.VariantQueries
import app.database.ManagerApprovalDiscountDetails
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ManagerApprovalLineItemDiscountDetailsQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), VariantQueries {
   /**
    * Every ByEventIdsQuery passes this list to its Query base as its listener list, and every
    * ByUuidQuery passes uuidQueries below; copyOnWriteList lets listeners be added while others
    * are being iterated.
    */
   val eventIdQueries: MutableList<Query<*>> = copyOnWriteList()

   val uuidQueries: MutableList<Query<*>> = copyOnWriteList()

  override fun updateVariant(
    eventId: Long,
    itemTitle: String?,
    variantId: Long?,
    percentage: String?,
    fixedAmountCurrencyCode: String?,
    fixedAmountAmount: String?,
    uuid: String?,
  ) {
    // REPLACE INTO inserts a new row, but when the values collide with a unique or primary key,
    // SQLite deletes the existing row and inserts this one.
    driver.execute(
      identifier = 355334023,
      sql =
          """
              |REPLACE INTO managerApprovalLineItemDiscountDetails (eventId, itemTitle, variantId, percentage, fixedAmountCurrencyCode, fixedAmountAmount, uuid)
              |VALUES (?, ?, ?, ?, ?, ?, ?)
              """.trimMargin(),
      parameters = 7,
    ) {
      bindLong(1, eventId)
      bindString(2, itemTitle)
      // A null variantId, like any null String below, binds SQL NULL.
      bindLong(3, variantId)
      bindString(4, percentage)
      bindString(5, fixedAmountCurrencyCode)
      bindString(6, fixedAmountAmount)
      bindString(7, uuid)
    }
    notifyQueries(355334023) { database.productComponentsSectionQueries.eventIdQueries + database.productComponentsSectionQueries.uuidQueries }
  }

  override fun deleteById(eventId: Long) {
    // The fixed identifier lets the driver cache this prepared statement between calls.
    driver.execute(-2125999287,
        """DELETE FROM managerApprovalLineItemDiscountDetails WHERE eventId = ?""", 1) {
          bindLong(1, eventId)
        }
    notifyQueries(-2125999287) { database.productComponentsSectionQueries.eventIdQueries + database.productComponentsSectionQueries.uuidQueries }
  }

  /**
   * Delegates to the generic overload and builds a ManagerApprovalDiscountDetails from the eight
   * column values, in table column order.
   */
  override fun selectByIds(eventIds: Collection<Long>): Query<ManagerApprovalDiscountDetails> =
      selectByIds(eventIds) { id, eventId, itemTitle, variantId, percentage, fixedAmountCurrencyCode, fixedAmountAmount, uuid ->
    ManagerApprovalDiscountDetails(
      id,
      eventId,
      itemTitle,
      variantId,
      percentage,
      fixedAmountCurrencyCode,
      fixedAmountAmount,
      uuid
    )
  }

  override fun deleteByIds(eventIds: Collection<Long>) {
    // Yields one placeholder per id, so eventIds [7, 9] gives "(?, ?)", and 7 and 9 are bound to
    // slots 1 and 2.
    val eventIdsIndexes = createArguments(count = eventIds.size)
    // The identifier is null because the SQL text changes with the number of ids, so one cached
    // statement could not fit every call.
    driver.execute(null, """DELETE FROM managerApprovalLineItemDiscountDetails WHERE eventId IN $eventIdsIndexes""", eventIds.size) {
          eventIds.forEachIndexed { index, eventId ->
            bindLong(index + 1, eventId)
          }
        }
    notifyQueries(-1481468342) { database.productComponentsSectionQueries.eventIdQueries + database.productComponentsSectionQueries.uuidQueries }
  }

  /**
   * The mapper reads columns by position (id, eventId, itemTitle, variantId, percentage,
   * fixedAmountCurrencyCode, fixedAmountAmount, uuid) and so relies on SELECT * returning them in
   * that order; id and eventId are read with !! because they are expected never to be null.
   */
  fun <T : Any> selectByIds(eventIds: Collection<Long>, mapper: (
    id: Long,
    eventId: Long,
    itemTitle: String?,
    variantId: Long?,
    percentage: String?,
    fixedAmountCurrencyCode: String?,
    fixedAmountAmount: String?,
    uuid: String?,
  ) -> T): Query<T> = ByEventIdsQuery(eventIds) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)
    )
  }

  /**
   * Same column mapping as selectByIds, but rows are filtered by uuid through ByUuidQuery.
   */
  fun <T : Any> selectByKey(uuid: String?, mapper: (
    id: Long,
    eventId: Long,
    itemTitle: String?,
    variantId: Long?,
    percentage: String?,
    fixedAmountCurrencyCode: String?,
    fixedAmountAmount: String?,
    uuid: String?,
  ) -> T): Query<T> = ByUuidQuery(uuid) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)
    )
  }

  override fun selectByKey(uuid: String?): Query<ManagerApprovalDiscountDetails> = selectByKey(uuid) { id, eventId, itemTitle, variantId, percentage, fixedAmountCurrencyCode, fixedAmountAmount, uuid ->
    ManagerApprovalDiscountDetails(
      id,
      eventId,
      itemTitle,
      variantId,
      percentage,
      fixedAmountCurrencyCode,
      fixedAmountAmount,
      uuid
    )
  }

  /**
   * Keeps the id collection and reads it again on each execute, so changing the collection after
   * creating the query changes what later executions return.
   */
  private inner class ByEventIdsQuery<out T : Any>(
    val eventIds: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(eventIdQueries, mapper) {
    override fun execute(): SqlCursor {
      // Placeholders are rebuilt on every execute to match the collection's current size.
      val eventIdsIndexes = createArguments(count = eventIds.size)
      return driver.executeQuery(null,
          """SELECT * FROM managerApprovalLineItemDiscountDetails WHERE eventId IN $eventIdsIndexes""",
          eventIds.size) {
            eventIds.forEachIndexed { index, eventId ->
              bindLong(index + 1, eventId)
            }
          }
    }

    override fun toString(): String = "ManagerApprovalLineItemDiscountDetails.sq:byEventIds"
  }

  private inner class ByUuidQuery<out T : Any>(
    val uuid: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(uuidQueries, mapper) {
    // A null uuid has to be compared with IS, not =
    override fun execute(): SqlCursor = driver.executeQuery(null, """SELECT * FROM managerApprovalLineItemDiscountDetails WHERE uuid ${ if (uuid == null) "IS" else "=" } ?""", 1) {
          // With a null uuid the SQL reads "uuid IS ?" and NULL is bound, which matches rows whose
          // uuid is NULL; since the text varies, the identifier is null here too.
          bindString(1, uuid)
        }

    override fun toString(): String = "ManagerApprovalLineItemDiscountDetails.sq:getEventsByUuid"
  }
}

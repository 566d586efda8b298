/*
 * Writes, deletes and reads rows of the managerApprovalLineItemTax table through a SqlDriver,
 * binding every argument by position. Each write ends with notifyQueries, which reaches this
 * class's own queries list through database. That list is where queries made by selectById are
 * kept, so they learn that their results may be out of date. Reads go through createQuery, which
 * maps each row by column index, so the column order of SELECT * must match the mapper.
 */
package app.product

import app.database.ChannelQueries2
import app.database.ManagerApprovalLineItemTax
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ManagerApprovalLineItemTaxQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), ChannelQueries2 {
  /**
   * Copy-on-write lets this list be walked during notifyQueries while queries are added to or
   * removed from it.
   */
  val queries: MutableList<Query<*>> = copyOnWriteList()

  override fun updateChannel(
    lineItemId: Long,
    enabled: Boolean,
    title: String,
    rate: String
  ) {
    // REPLACE inserts the row, or first removes any existing row that clashes with it on a unique
    // key, so repeating the call with the same key leaves one row.
    driver.execute(-2065980431, """
        |REPLACE INTO managerApprovalLineItemTax (lineItemId, enabled, title, rate)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindLong(1, lineItemId)
          // Booleans are stored as 1 or 0, and createQuery turns them back into true only when the
          // value equals 1L.
          bindLong(2, if (enabled) 1L else 0L)
          bindString(3, title)
          bindString(4, rate)
        }
    notifyQueries(-2065980431, {database.managerApprovalLineItemTaxQueries.queries})
  }

  override fun deleteById(lineItemId: Long) {
    driver.execute(-857095912, """DELETE FROM managerApprovalLineItemTax WHERE lineItemId = ?""", 1) {
          bindLong(1, lineItemId)
        }
    notifyQueries(-857095912, {database.managerApprovalLineItemTaxQueries.queries})
  }

  override fun selectById(lineItemId: Long): Query<ManagerApprovalLineItemTax> =
      createQuery(lineItemId) { lineItemId_, lineItemId_Id, enabled, title, rate ->
    ManagerApprovalLineItemTax(lineItemId_, lineItemId_Id, enabled, title, rate)
  }

  override fun deleteByIds(lineItemIds: Collection<Long>) {
    val lineItemIdsIndexes = createArguments(count = lineItemIds.size)
    // The SQL text depends on how many ids are given, so the statement gets a null identifier; for
    // three ids, createArguments gives (?, ?, ?) and the loop binds positions 1 to 3.
    driver.execute(null, """DELETE FROM managerApprovalLineItemTax WHERE lineItemId IN $lineItemIdsIndexes""", lineItemIds.size) {
          lineItemIds.forEachIndexed { index, _lineItemId_ ->
            bindLong(index + 1, _lineItemId_)
          }
        }
    notifyQueries(-800169381, {database.managerApprovalLineItemTaxQueries.queries})
  }

  fun <T : Any> createQuery(lineItemId: Long,
      mapper: (
    lineItemId: Long,
    lineItemId_Id: Long,
    enabled: Boolean,
    title: String,
    rate: String
  ) -> T
  ): Query<T> = LineItemTaxesQuery(lineItemId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!! == 1L,
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  private inner class LineItemTaxesQuery<out T : Any>(
    val lineItemId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(-1724241550, """SELECT * FROM managerApprovalLineItemTax WHERE lineItemId = ?""", 1) {
        bindLong(1, lineItemId)
      }
    }

    override fun toString(): String = "ManagerApprovalLineItemTax.sq:lineItemTaxesForLineItem"
  }
}

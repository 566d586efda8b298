/*
 * Stores, deletes and reads lineItemDiscount rows through a SqlDriver, converting Instant
 * timestamps with the database's lineItemDiscountAdapter and nullable booleans to 1, 0 or null.
 * Both writes end by notifying three query lists. One of them is lineItemDiscountQueries, where
 * DiscountsForLineItemQuery registers, so its live results re-run. Reads go from selectRecordById
 * through createDiscountQuery, whose mapper decodes each row by column position.
 */
package app.product

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import app.database.LineItemDiscount
import app.database.RecordQueries
import kotlinx.datetime.Instant

internal class LineItemDiscountQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), RecordQueries {
  internal val discountQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val itemQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val lineItemDiscountQueries: MutableList<Query<*>> = copyOnWriteList()

  public override fun updateRecord(
    lineItemId: Long,
    createdAt: Instant,
    updatedAt: Instant,
    title: String,
    type: String,
    value: String,
    externalId: String?,
    amount: String,
    code: String?,
    codeType: String?,
    applicable: Boolean?,
    nonApplicableReason: String?
  ) {
    // REPLACE names twelve columns and leaves out id, so the bindings below must keep this column
    // order. A row that clashes on a unique constraint is removed and inserted again.
    driver.execute(-220217307, """
        |REPLACE INTO lineItemDiscount (lineItemId, createdAt, updatedAt, title, type, value, externalId, amount, code, codeType, applicable, nonApplicableReason)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 12) {
          bindLong(1, lineItemId)
          bindLong(2, database.lineItemDiscountAdapter.createdAtAdapter.encode(createdAt))
          bindLong(3, database.lineItemDiscountAdapter.updatedAtAdapter.encode(updatedAt))
          bindString(4, title)
          bindString(5, type)
          bindString(6, value)
          bindString(7, externalId)
          bindString(8, amount)
          bindString(9, code)
          bindString(10, codeType)
          // Null stays null, true is stored as 1 and false as 0. createDiscountQuery reverses this
          // by comparing the stored value with 1.
          bindLong(11, applicable?.let { if (it) 1L else 0L })
          bindString(12, nonApplicableReason)
        }
    // All three lists are notified together, so a query registered in any of them re-runs after
    // the change.
    notifyQueries(-220217307) { database.lineItemDiscountQueries.lineItemDiscountQueries +
        database.lineItemDiscountQueries.itemQueries +
        database.lineItemDiscountQueries.discountQueries }
  }

  public override fun deleteRecordsByIds(lineItemIds: Collection<Long>) {
    // The placeholder count follows the collection size, so the SQL is not fixed and runs with a
    // null identifier. Two ids give two placeholders, bound at positions 1 and 2.
    val lineItemIdsIndexes = createArguments(count = lineItemIds.size)
    driver.execute(null, """DELETE FROM lineItemDiscount WHERE lineItemId IN $lineItemIdsIndexes""",
        lineItemIds.size) {
      lineItemIds.forEachIndexed { index, lineItemIds_ ->
        bindLong(index + 1, lineItemIds_)
      }
    }
    notifyQueries(-1012035299) { database.lineItemDiscountQueries.lineItemDiscountQueries +
        database.lineItemDiscountQueries.itemQueries +
        database.lineItemDiscountQueries.discountQueries }
  }

  /**
   * Filters on lineItemId, not id, so the result holds every discount of that line item: possibly
   * several rows, possibly none.
   */
  public override fun selectRecordById(lineItemId: Long): Query<LineItemDiscount> =
      createDiscountQuery(lineItemId =
      lineItemId) { id, lineItemId_, createdAt, updatedAt, title, type, value_, externalId, amount,
    code, codeType, applicable, nonApplicableReason ->
    LineItemDiscount(
      id = id,
      lineItemId = lineItemId_,
      createdAt = createdAt,
      updatedAt = updatedAt,
      title = title,
      type = type,
      value_ = value_,
      externalId = externalId,
      amount = amount,
      code = code,
      codeType = codeType,
      applicable = applicable,
      nonApplicableReason = nonApplicableReason
    )
  }

  /**
   * Reads the thirteen SELECT * columns by position, with id first. Columns 7, 9, 10, 11 and 12
   * may be null, and a null anywhere else makes !! throw. A stored 1 decodes to true and any other
   * number to false.
   */
  public fun <T : Any> createDiscountQuery(lineItemId: Long,
      mapper: (
    id: Long,
    lineItemId: Long,
    createdAt: Instant,
    updatedAt: Instant,
    title: String,
    type: String,
    value: String,
    externalId: String?,
    amount: String,
    code: String?,
    codeType: String?,
    applicable: Boolean?,
    nonApplicableReason: String?
  ) -> T): Query<T> = DiscountsForLineItemQuery(lineItemId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      database.lineItemDiscountAdapter.createdAtAdapter.decode(cursor.getLong(2)!!),
      database.lineItemDiscountAdapter.updatedAtAdapter.decode(cursor.getLong(3)!!),
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8)!!,
      cursor.getString(9),
      cursor.getString(10),
      cursor.getLong(11)?.let { it == 1L },
      cursor.getString(12)
    )
  }

  private inner class DiscountsForLineItemQuery<out T : Any>(
    public val lineItemId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(lineItemDiscountQueries, mapper) {
    /**
     * The SQL has a single placeholder, so its text never changes and it runs with a fixed
     * identifier, unlike the IN-list statements.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1203513082, """SELECT * FROM lineItemDiscount WHERE lineItemId = ?""",
        1) {
      bindLong(1, lineItemId)
    }

    public override fun toString(): String = "LineItemDiscount.sq:discountsForLineItem"
  }
}

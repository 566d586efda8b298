/*
 * Stores cart line items in the lineItem table, each tied to a cart by cartId. insertOrder adds
 * one item, and selectAllOrderIds then reads its new id through last_insert_rowid.
 * selectOrdersByIds reads the items of several carts at once, and deleteOrder removes all items of
 * one cart. Every write notifies the shared queries list, so open ByCartIdsQuery results re-run.
 */
package app.product

import app.database.LineItem2
import app.database.OrderQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.Instant

/**
 * Query holder for the lineItem table: the line items of saved carts.
 */
internal class ProductVariantQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), OrderQueries {
  // Live queries on this table, notified after every write.
  val queries: MutableList<Query<*>> = copyOnWriteList()

  override fun selectAllOrderIds(): Query<Long> = Query(-1_822_506_370, queries, driver,
      "LineItem.sq", "lastInsertRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Removes every line item of the cart in one statement; a cart with no items changes nothing but
   * still notifies.
   */
  override fun deleteOrder(cartId: Long) {
    driver.execute(1_419_227_406, """DELETE FROM lineItem WHERE cartId = ?""", 1) {
      bindLong(1, cartId)
    }
    notifyQueries(1_419_227_406) { database.productVariantQueries.queries }
  }

  /**
   * Decodes columns in table order, with createdAt and updatedAt coming back through the lineItem
   * adapters. Columns 8 and 10 are true only when they hold 1, and a NULL in a !! column throws.
   */
  override fun selectOrdersByIds(cartIds: Collection<Long>): Query<LineItem2> =
      ByCartIdsQuery(cartIds) { cursor ->
    LineItem2(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      database.lineItemAdapter.createdAtAdapter.decode(cursor.getLong(2)!!),
      database.lineItemAdapter.updatedAtAdapter.decode(cursor.getLong(3)!!),
      cursor.getLong(4),
      cursor.getLong(5)!!,
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getLong(8)!! == 1L,
      cursor.getString(9),
      cursor.getLong(10)!! == 1L,
      cursor.getString(11),
      cursor.getLong(12)
    )
  }

  /**
   * No id is bound, so read the new row's id through selectAllOrderIds right after; price is bound
   * as text and both booleans as 1 or 0.
   */
  override fun insertOrder(
    cartId: Long,
    createdAt: Instant,
    updatedAt: Instant,
    productId: Long?,
    variantId: Long?,
    quantity: Long,
    title: String?,
    price: String,
    isGiftCard: Boolean,
    code: String?,
    taxable: Boolean,
    attributedUserId: String?
  ) {
    driver.execute(-2_087_351_564, """
        |INSERT INTO lineItem (cartId, createdAt, updatedAt, productId, variantId, quantity, title,
        |  price, isGiftCard, code, taxable, attributedUserId)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 12) {
          bindLong(1, cartId)
          bindLong(2, database.lineItemAdapter.createdAtAdapter.encode(createdAt))
          bindLong(3, database.lineItemAdapter.updatedAtAdapter.encode(updatedAt))
          bindLong(4, productId)
          bindLong(5, variantId)
          bindLong(6, quantity)
          bindString(7, title)
          bindString(8, price)
          bindLong(9, if (isGiftCard) 1L else 0L)
          bindString(10, code)
          bindLong(11, if (taxable) 1L else 0L)
          bindString(12, attributedUserId)
        }
    notifyQueries(-2_087_351_564) { database.productVariantQueries.queries }
  }

  private inner class ByCartIdsQuery<out T : Any>(
    public val cartIds: Collection<Long>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    override fun execute(): SqlCursor {
      // cartIds [1, 2, 3] give IN (?,?,?), bound to 1, 2 and 3 in order; an empty collection gives
      // IN () and returns no rows.
      val cartIdsIndexes = createArguments(count = cartIds.size)
      // The placeholder count follows cartIds.size, so this statement is not cached.
      return driver.executeQuery(null, """SELECT * FROM lineItem WHERE cartId IN $cartIdsIndexes""",
          cartIds.size) {
        cartIds.forEachIndexed { index, cartId -> bindLong(index + 1, cartId) }
      }
    }

    override fun toString(): String = "LineItem.sq:selectByCartIds"
  }
}

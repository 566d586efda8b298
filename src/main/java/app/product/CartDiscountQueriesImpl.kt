/*
 * Reads and writes cart discount rows through a SQLDelight driver. Reads go through createQuery,
 * which builds a CartDiscountQuery selecting the rows whose cartId is in a given collection and
 * maps each cursor row to a type the caller chooses. selectItemsByIds uses it to build
 * CartDiscount objects. Writes run plain statements and then notify the listener lists held on
 * database.cartDiscountQueriesImpl, so registered live queries run again. Instant columns are
 * stored as longs and converted by the adapters on database.cartDiscountAdapter.
 */
package app.product

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import app.database.CartDiscount
import app.database.ItemQueries
import kotlinx.datetime.Instant

internal class CartDiscountQueriesImpl(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), ItemQueries {

  /**
   * Listener lists for live queries: every write notifies all four, and CartDiscountQuery
   * registers itself in codeQueries.
   */
  internal val cartIdQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val allQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val amountQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val codeQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The mapper's parameters follow the column indexes 0 to 12 of the select. Columns read with !!
   * must be non-null in the row. The applicable column holds an integer: 1 gives true, any other
   * number gives false, and SQL NULL stays null.
   */
  fun <T : Any> createQuery(cartIds: Collection<Long>, mapper: (
      id: Long,
      cartId: Long,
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
      nonApplicableReason: String?,
  ) -> T): Query<T> = CartDiscountQuery(cartIds) { cursor ->
      mapper(
          cursor.getLong(0)!!,
          cursor.getLong(1)!!,
          database.cartDiscountAdapter.createdAtAdapter.decode(cursor.getLong(2)!!),
          database.cartDiscountAdapter.updatedAtAdapter.decode(cursor.getLong(3)!!),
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

  override fun selectItemsByIds(cartIds: Collection<Long>): Query<CartDiscount> {
      return createQuery(cartIds) { id, cartId, createdAt, updatedAt, title, type, value_, externalId, amount, code, codeType, applicable, nonApplicableReason ->
          CartDiscount(
              id,
              cartId,
              createdAt,
              updatedAt,
              title,
              type,
              value_,
              externalId,
              amount,
              code,
              codeType,
              applicable,
              nonApplicableReason
          )
      }
  }

  override fun updateItem(
      cartId: Long,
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
      nonApplicableReason: String?,
  ) {
      // REPLACE inserts the row, and SQLite first deletes any existing row that conflicts with it
      // on a unique key. The id column is not in the column list.
      driver.execute(-382325474, """REPLACE INTO cartDiscount (cartId, createdAt, updatedAt, title, type, value, externalId, amount, code, codeType, applicable, nonApplicableReason)
  |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 12) {
          bindLong(1, cartId)
          bindLong(2, database.cartDiscountAdapter.createdAtAdapter.encode(createdAt))
          bindLong(3, database.cartDiscountAdapter.updatedAtAdapter.encode(updatedAt))
          bindString(4, title)
          bindString(5, type)
          bindString(6, value)
          bindString(7, externalId)
          bindString(8, amount)
          bindString(9, code)
          bindString(10, codeType)
          // Stores the nullable boolean as 1, 0 or SQL NULL, matching how createQuery reads it
          // back.
          bindLong(11, applicable?.let { if (it) 1L else 0L })
          bindString(12, nonApplicableReason)
      }
      // Notifying all four listener lists makes any live cart discount query run again after the
      // write.
      notifyQueries(-382325474) { database.cartDiscountQueriesImpl.cartIdQueries + database.cartDiscountQueriesImpl.amountQueries + database.cartDiscountQueriesImpl.codeQueries + database.cartDiscountQueriesImpl.allQueries }
  }

  override fun deleteItem(cartId: Long) {
      // Removes every discount row that belongs to the cart.
      driver.execute(146413430, """DELETE FROM cartDiscount WHERE cartId = ?""", 1) {
          bindLong(1, cartId)
      }
      notifyQueries(146413430) { database.cartDiscountQueriesImpl.cartIdQueries + database.cartDiscountQueriesImpl.amountQueries + database.cartDiscountQueriesImpl.codeQueries + database.cartDiscountQueriesImpl.allQueries }
  }

  private inner class CartDiscountQuery<out T : Any>(
    public val cartIds: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(codeQueries, mapper) {
    /**
     * createArguments builds one placeholder per id, so three ids give "(?, ?, ?)", bound in
     * iteration order at indexes 1 to 3. The identifier is null because the SQL text changes with
     * the number of ids, so no single prepared statement fits every call.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, "SELECT * FROM cartDiscount WHERE cartId IN ${createArguments(count = cartIds.size)}", cartIds.size) {
        var index = 1
        cartIds.forEach { bindLong(index++, it) }
    }

    override fun toString(): String = "CartDiscount.sq:dicountsForSavedCarts"
  }
}

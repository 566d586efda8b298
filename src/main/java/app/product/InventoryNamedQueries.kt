/*
 * Stores saved carts in the savedCart table and their key/value note attributes in
 * cartNoteAttribute. Every write goes through write, which runs the statement and then notifies
 * the single queries list, so any open query here, cart or attribute, is told to re-read. Reads
 * come back as SavedCart rows through map or as CartNoteAttribute rows. selectAllReportIds returns
 * SQLite's last_insert_rowid, so its value belongs to the latest insert on the same connection.
 */
package app.product

import app.database.CartNoteAttribute
import app.database.ReportQueries
import app.database.SavedCart
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.Instant

/**
 * Query holder for the savedCart table and the cartNoteAttribute rows of each cart.
 */
internal class InventoryNamedQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), ReportQueries {
  // Live queries on these tables, notified after every write.
  val queries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Decodes one SELECT * row in table column order. Columns 1 and 2 go back to Instant through the
   * cart adapters, and flag columns are true only when they hold 1. Column 6 stays null when NULL,
   * and a NULL in any !! column throws.
   */
  private fun map(cursor: SqlCursor): SavedCart = SavedCart(
    cursor.getLong(0)!!,
    database.savedCartAdapter.createdAtAdapter.decode(cursor.getLong(1)!!),
    database.savedCartAdapter.updatedAtAdapter.decode(cursor.getLong(2)!!),
    cursor.getString(3),
    cursor.getString(4),
    cursor.getString(5),
    cursor.getLong(6)?.let { it == 1L },
    cursor.getString(7),
    cursor.getLong(8)!! == 1L,
    cursor.getString(9),
    cursor.getString(10)!!,
    cursor.getLong(11)!! == 1L,
    cursor.getLong(12)
  )

  /**
   * A null identifier marks a statement that is not cached; notification still needs a number, so
   * it falls back to a fixed one.
   */
  private fun write(identifier: Int?, sql: String, parameters: Int,
      binders: com.squareup.sqldelight.db.SqlPreparedStatement.() -> Unit) {
    driver.execute(identifier, sql, parameters, binders)
    notifyQueries(identifier ?: 2_077_164_033) { database.inventoryNamedQueries.queries }
  }

  /**
   * No column list is given, so the 13 values must follow table column order, the same order map
   * reads; a row that conflicts on a unique key is replaced rather than failing.
   */
  override fun insertReport(savedCart: SavedCart) = write(-1_661_990_584, """
      |INSERT OR REPLACE INTO savedCart
      |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(), 13) {
        bindLong(1, savedCart.id)
        bindLong(2, database.savedCartAdapter.createdAtAdapter.encode(savedCart.createdAt))
        bindLong(3, database.savedCartAdapter.updatedAtAdapter.encode(savedCart.updatedAt))
        bindString(4, savedCart.customerId)
        bindString(5, savedCart.customerPhone)
        bindString(6, savedCart.customerEmail)
        // A null customerTaxExempt binds NULL; otherwise true binds 1 and false binds 0.
        bindLong(7, savedCart.customerTaxExempt?.let { if (it) 1L else 0L })
        bindString(8, savedCart.note)
        bindLong(9, if (savedCart.autoFulfill) 1L else 0L)
        bindString(10, savedCart.customerName)
        bindString(11, savedCart.totalPrice)
        bindLong(12, if (savedCart.allowAutomaticDiscounts) 1L else 0L)
        bindLong(13, savedCart.migrationRetryCount)
      }

  override fun count(): Query<Long> = Query(-300_772_611, queries, driver, "SavedCart.sq", "count",
      "SELECT count(*) FROM savedCart") { cursor -> cursor.getLong(0)!! }

  override fun selectAllReportIds(): Query<Long> = Query(1_053_664_900, queries, driver,
      "SavedCart.sq", "lastInsertRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Adds one to migrationRetryCount for the given id, counting NULL as 0, so the first call on a
   * NULL count stores 1; an unknown id changes no row but still notifies.
   */
  override fun purgeReport(id: Long) = write(-1_289_431_175, """
      |UPDATE savedCart SET migrationRetryCount = coalesce(migrationRetryCount, 0) + 1 WHERE id = ?
      """.trimMargin(), 1) { bindLong(1, id) }

  override fun deleteReport(id: Long) = write(-806_320_717,
      """DELETE FROM savedCart WHERE id = ?""", 1) { bindLong(1, id) }

  override fun selectReportById(id: Long): Query<SavedCart> = ByIdQuery(id) { cursor -> map(cursor) }

  /**
   * Inserts a cart without binding id or migrationRetryCount, leaving those to the table schema;
   * read the new id through selectAllReportIds right after, on the same connection.
   */
  override fun updateReport(
    createdAt: Instant,
    updatedAt: Instant,
    customerId: String?,
    customerPhone: String?,
    customerEmail: String?,
    customerName: String?,
    customerTaxExempt: Boolean?,
    note: String?,
    autoFulfill: Boolean,
    totalPrice: String,
    allowAutomaticDiscounts: Boolean
  ) = write(1_996_318_270, """
      |INSERT INTO savedCart (createdAt, updatedAt, customerId, customerPhone, customerEmail,
      |  customerName, customerTaxExempt, note, autoFulfill, totalPrice, allowAutomaticDiscounts)
      |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(), 11) {
        bindLong(1, database.savedCartAdapter.createdAtAdapter.encode(createdAt))
        bindLong(2, database.savedCartAdapter.updatedAtAdapter.encode(updatedAt))
        bindString(3, customerId)
        bindString(4, customerPhone)
        bindString(5, customerEmail)
        bindString(6, customerName)
        bindLong(7, customerTaxExempt?.let { if (it) 1L else 0L })
        bindString(8, note)
        bindLong(9, if (autoFulfill) 1L else 0L)
        bindString(10, totalPrice)
        bindLong(11, if (allowAutomaticDiscounts) 1L else 0L)
      }

  /**
   * Adds one attribute row per call; as a plain INSERT, a conflict on a unique key throws instead
   * of replacing the row.
   */
  override fun updateLabel(cartId: Long, key: String, value_: String) = write(-47_208_991,
      """INSERT INTO cartNoteAttribute (cartId, key, value) VALUES (?, ?, ?)""", 3) {
        bindLong(1, cartId)
        bindString(2, key)
        bindString(3, value_)
      }

  /**
   * Returns every attribute row whose cartId is in cartIds; the mapper reads four columns and
   * throws if any of them is NULL.
   */
  override fun selectReportsByIds(cartIds: Collection<Long>): Query<CartNoteAttribute> =
      NotesByCartIdsQuery(cartIds) { cursor ->
    CartNoteAttribute(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  /**
   * Removes every attribute row of the cart; the savedCart row itself stays.
   */
  override fun archiveReport(cartId: Long) = write(1_700_412_655,
      """DELETE FROM cartNoteAttribute WHERE cartId = ?""", 1) { bindLong(1, cartId) }

  override fun selectAllReports(): Query<SavedCart> = Query(-1_164_583_052, queries, driver,
      "SavedCart.sq", "selectAll", "SELECT * FROM savedCart") { cursor -> map(cursor) }

  private inner class ByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1_954_108_301,
        """SELECT * FROM savedCart WHERE id = ?""", 1) {
          bindLong(1, id)
        }

    override fun toString(): String = "SavedCart.sq:selectById"
  }

  private inner class NotesByCartIdsQuery<out T : Any>(
    public val cartIds: Collection<Long>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    override fun execute(): SqlCursor {
      // Builds one placeholder per id: ids [4, 9] give (?,?), with 4 bound at 1 and 9 at 2. An
      // empty collection gives (), which matches no row.
      val cartIdsIndexes = createArguments(count = cartIds.size)
      // The placeholder count follows cartIds.size, so this statement is not cached.
      return driver.executeQuery(null,
          """SELECT * FROM cartNoteAttribute WHERE cartId IN $cartIdsIndexes""", cartIds.size) {
        cartIds.forEachIndexed { index, cartId -> bindLong(index + 1, cartId) }
      }
    }

    override fun toString(): String = "CartNoteAttribute.sq:selectByCartIds"
  }
}

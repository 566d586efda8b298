/*
 * Reads and writes name-to-compriseName pairs in the inventoryQuantityComprises table through a
 * SqlDriver. selectValue returns a live ByNameQuery that runs its SELECT again each time it is
 * read. putValue writes a pair and then notifies every query in the shared queries list, so open
 * ByNameQuery results refresh.
 */
package app.product

import app.database.SettingQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Query holder for the inventoryQuantityComprises table: the names that one inventory quantity
 * name comprises.
 */
internal class InventoryNameQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), SettingQueries {
  // Live queries on this table, notified after every write.
  val queries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Each matching row's compriseName is read from column 0, and the !! throws if that column holds
   * NULL.
   */
  override fun selectValue(name: String): Query<String> = ByNameQuery(name) { cursor ->
    cursor.getString(0)!!
  }

  override fun putValue(name: String, compriseName: String) {
    driver.execute(-1_344_820_117, """
        |INSERT OR REPLACE INTO inventoryQuantityComprises (name, compriseName)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString(1, name)
          bindString(2, compriseName)
        }
    // Notification comes after the write, so listeners re-read data that already holds the new
    // pair; inside a transaction it waits until the transaction ends.
    notifyQueries(-1_344_820_117) { database.inventoryNameQueries.queries }
  }

  private inner class ByNameQuery<out T : Any>(
    public val name: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1_020_331_675,
        """SELECT compriseName FROM inventoryQuantityComprises WHERE name = ?""", 1) {
          bindString(1, name)
        }

    override fun toString(): String = "InventoryQuantityComprises.sq:selectByName"
  }
}

/*
 * Reads and writes inventoryQuantityName rows, each holding a name, an in-use flag stored as an
 * integer, and an optional display name. The two selects use the library's Query factory, and each
 * is tied to its own listener list. After replacing a row, insertBundle notifies both lists so
 * that live queries re-run.
 */
package app.product

import app.database.InventoryQuantityName2
import app.database.BundleQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class InventoryQuantityNameQueriesImpl(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), BundleQueries {
  public val selectAllQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Holds the queries built by selectActive, whose statement is labelled selectAllInUse.
   */
  public val selectAllInUseQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Column 1 reads as true only when it equals 1, and any other value reads as false; the display
   * name can be null, so it is passed on without a non-null check.
   */
  public fun <T : Any> selectAll(mapper: (
    name: String,
    isInUse: Boolean,
    displayName: String?,
  ) -> T): Query<T> = Query(-844728041, selectAllQueries, driver,
      "InventoryQuantityName.sq", "selectAll",
      "SELECT * FROM inventoryQuantityName") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!! == 1L,
      cursor.getString(2)
    )
  }

  public override fun selectAll(): Query<InventoryQuantityName2> = selectAll { name, isInUse,
      displayName -> InventoryQuantityName2(
    name,
    isInUse,
    displayName
  )
  }

  /**
   * Decodes rows as selectAll does, but returns only rows whose flag is stored as 1.
   */
  public fun <T : Any> selectActive(mapper: (
    name: String,
    isInUse: Boolean,
    displayName: String?,
  ) -> T): Query<T> = Query(1878302539, selectAllInUseQueries, driver,
      "InventoryQuantityName.sq", "selectAllInUse",
      "SELECT * FROM inventoryQuantityName WHERE isInUse = 1") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!! == 1L,
      cursor.getString(2)
    )
  }

  public override fun selectActive(): Query<InventoryQuantityName2> = selectActive { name, isInUse,
      displayName -> InventoryQuantityName2(
    name,
    isInUse,
    displayName
  )
  }

  /**
   * REPLACE overwrites a row that conflicts with an existing key instead of adding a duplicate.
   */
  public override fun insertBundle(inventoryQuantityName: InventoryQuantityName2) {
    driver.execute(1427972139, """
        |REPLACE INTO inventoryQuantityName
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
            bindString(1, inventoryQuantityName.name)
            // The flag is written as 1 or 0, which matches the == 1L check used when reading.
            bindLong(2, if (inventoryQuantityName.isInUse) 1L else 0L)
            bindString(3, inventoryQuantityName.displayName)
          }
    // Both quantity name query lists depend on this table
    notifyQueries(1427972139, {
      database.inventoryQuantityNameQueries.selectAllQueries +
          database.inventoryQuantityNameQueries.selectAllInUseQueries
    })
  }
}

/*
 * Reads and writes inventoryLevel rows through a SqlDriver and turns each row into an
 * InventoryLevel or into any type a caller's mapper builds. Each select returns a Query that
 * registers in one of two listener lists: one for lookups by a set of variants, and one for a
 * single variant at one location. Each write, whether REPLACE or DELETE, notifies both lists so
 * that live queries re-run. The updatedAt value is stored as a Long and goes through the
 * database's adapter in both directions.
 */
package app.product

import app.database.InventoryLevel
import app.database.ImageQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.Instant

internal class InventoryLevelQueriesImpl(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), ImageQueries {
  /**
   * Queries built by selectByIds register here so that writes can tell them to refresh; the
   * copy-on-write list lets a query register while a notification is walking the list.
   */
  public val levelsForVariantsQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Plays the same role for queries built by selectRange.
   */
  public val levelsForLocationQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads columns 0 to 5 by position from SELECT *, so the mapper's parameter order must match the
   * table's column order; the sixth column is decoded from Long to Instant by the adapter.
   */
  public fun <T : Any> selectByIds(variantIds: Collection<Long>,
      mapper: (
    levelId: Long,
    variantId: Long,
    incoming: Long,
    available: Long,
    locationId: Long,
    updatedAt: Instant,
  ) -> T): Query<T> = InventoryLevelsForVariantsQuery(variantIds) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      database.inventoryLevelAdapter.updatedAtAdapter.decode(cursor.getLong(5)!!)
    )
  }

  /**
   * The default mapper builds an InventoryLevel from the six columns in order.
   */
  public override fun selectByIds(variantIds: Collection<Long>): Query<InventoryLevel> =
      selectByIds(variantIds) { levelId, variantId, incoming, available, locationId, updatedAt ->
    InventoryLevel(
      levelId,
      variantId,
      incoming,
      available,
      locationId,
      updatedAt
    )
  }

  public override fun insertImage(inventoryLevel: InventoryLevel) {
    // REPLACE overwrites a row whose key already exists instead of failing, so saving an existing
    // level updates it; values bind by position to the table's columns.
    driver.execute(-913983323, """REPLACE INTO inventoryLevel
        |VALUES (?, ?, ?, ?, ?, ?)""".trimMargin(), 6) {
            bindLong(1, inventoryLevel.levelId)
            bindLong(2, inventoryLevel.variantId)
            bindLong(3, inventoryLevel.incoming)
            bindLong(4, inventoryLevel.available)
            bindLong(5, inventoryLevel.locationId)
            bindLong(6,
        database.inventoryLevelAdapter.updatedAtAdapter.encode(inventoryLevel.updatedAt))
          }
    // Both inventory level query lists depend on this table
    notifyQueries(-913983323, {
      database.inventoryLevelQueries.levelsForLocationQueries +
          database.inventoryLevelQueries.levelsForVariantsQueries
    })
  }

  /**
   * Looks up the levels for one variant at one location and reads the columns by position, as
   * selectByIds does.
   */
  public fun <T : Any> selectRange(variantId: Long, locationId: Long,
      mapper: (
    levelId: Long,
    variantId: Long,
    incoming: Long,
    available: Long,
    locationId: Long,
    updatedAt: Instant,
  ) -> T): Query<T> = InventoryLevelsForVariantInLocationQuery(variantId, locationId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      database.inventoryLevelAdapter.updatedAtAdapter.decode(cursor.getLong(5)!!)
    )
  }

  public override fun selectRange(variantId: Long,
      locationId: Long): Query<InventoryLevel> = selectRange(variantId, locationId) {
      levelId, variantId, incoming, available, locationId, updatedAt ->
    InventoryLevel(
      levelId,
      variantId,
      incoming,
      available,
      locationId,
      updatedAt
    )
  }

  public override fun deleteByIds(variantIds: Collection<Long>) {
    // createArguments makes one placeholder per id: ids [7, 9] give "(?, ?)", and the loop below
    // binds 7 at index 1 and 9 at index 2, because bind indexes start at 1.
    val variantIndexes = createArguments(count = variantIds.size)
    // The identifier is null because the SQL text changes with the number of ids, so no single
    // cached statement fits.
    driver.execute(null,
        """DELETE FROM inventoryLevel WHERE variantId IN $variantIndexes""",
        variantIds.size) {
            variantIds.forEachIndexed { index, variantId ->
              bindLong(index + 1, variantId)
            }
          }
    // Removing rows can change the results of both query kinds, so both lists are notified.
    notifyQueries(836857063, {
      database.inventoryLevelQueries.levelsForLocationQueries +
          database.inventoryLevelQueries.levelsForVariantsQueries
    })
  }

  /**
   * The parameters are kept as fields so that execute can bind them again each time the query
   * re-runs after a notification.
   */
  private inner class InventoryLevelsForVariantInLocationQuery<out T : Any>(
    public val getVariantId: Long,
    public val getLocationId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(levelsForLocationQueries, mapper) {
    public override fun execute(): SqlCursor =
        driver.executeQuery(579223289,
        """SELECT * FROM inventoryLevel WHERE variantId = ? AND locationId = ?""", 2) {
          bindLong(1, getVariantId)
          bindLong(2, getLocationId)
        }

    public override fun toString(): String = "InventoryLevel.sq:inventoryLevelsForVariantInLocation"
  }

  private inner class InventoryLevelsForVariantsQuery<out T : Any>(
    public val getVariantIds: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(levelsForVariantsQueries, mapper) {
    /**
     * Builds the placeholder list again on every run from the stored ids, so the placeholder count
     * always equals the id count.
     */
    public override fun execute(): SqlCursor {
      val getVariantIds = createArguments(count = this@InventoryLevelsForVariantsQuery.getVariantIds.size)
      return driver.executeQuery(null,
          """SELECT * FROM inventoryLevel WHERE variantId IN $getVariantIds""",
          this@InventoryLevelsForVariantsQuery.getVariantIds.size) {
              this@InventoryLevelsForVariantsQuery.getVariantIds.forEachIndexed { index, variantId ->
                bindLong(index + 1, variantId)
              }
            }
    }

    public override fun toString(): String = "InventoryLevel.sq:inventoryLevelsForVariants"
  }
}

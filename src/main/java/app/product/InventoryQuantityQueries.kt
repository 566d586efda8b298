/*
 * Writes, deletes and reads inventoryQuantity rows through a SqlDriver, filtering deletes and
 * reads by a collection of inventoryLevelId values. Both writes finish with notifyQueries on the
 * inventoryQueries list, where InventoryQuantityQuery registers, so any live read re-runs. Reads
 * go from selectComplianceByIds through createQuery, which wraps a row mapper in that query class.
 */
package app.product

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import app.database.ComplianceQueries
import app.database.InventoryQuantity2

internal class InventoryQuantityQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), ComplianceQueries {
  internal val inventoryQueries: MutableList<Query<*>> = copyOnWriteList()

  public override fun insertCompliance(inventoryQuantity: InventoryQuantity2) {
    // The VALUES list names no columns, so the four bindings must follow the table's own column
    // order: name, quantity, inventoryLevelId, locationId. Any row the insert conflicts with is
    // replaced.
    driver.execute(-1620246784, """
        |INSERT OR REPLACE INTO inventoryQuantity
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindString(1, inventoryQuantity.name)
          bindLong(2, inventoryQuantity.quantity)
          bindLong(3, inventoryQuantity.inventoryLevelId)
          bindLong(4, inventoryQuantity.locationId)
        }
    notifyQueries(-1620246784) { database.inventoryQuantityQueries.inventoryQueries }
  }

  public override
      fun selectComplianceByIds(inventoryLevelIds: Collection<Long>): Query<InventoryQuantity2> =
      createQuery(inventoryLevelIds) { name, quantity, inventoryLevelId, locationId ->
        InventoryQuantity2(
          name = name,
          quantity = quantity,
          inventoryLevelId = inventoryLevelId,
          locationId = locationId
        )
      }

  public override fun deleteByIds(inventoryLevelIds: Collection<Long>) {
    val inventoryLevelIdsIndexes = createArguments(count = inventoryLevelIds.size)
    // The statement text changes with the collection size, so it runs with a null identifier. For
    // ids [5, 9, 12] the clause gets three placeholders, bound at positions 1, 2 and 3.
    driver.execute(null, """DELETE FROM inventoryQuantity WHERE inventoryLevelId IN $inventoryLevelIdsIndexes""",
        inventoryLevelIds.size) {
      inventoryLevelIds.forEachIndexed { index, inventoryLevelIds_ ->
        bindLong(index + 1, inventoryLevelIds_)
      }
    }
    notifyQueries(526026743) { database.inventoryQuantityQueries.inventoryQueries }
  }

  /**
   * Columns are read by position from SELECT *, so indexes 0 to 3 must match the table order. A
   * null in any of them makes !! throw.
   */
  public fun <T : Any> createQuery(inventoryLevelIds: Collection<Long>,
      mapper: (
    name: String,
    quantity: Long,
    inventoryLevelId: Long,
    locationId: Long
  ) -> T): Query<T> = InventoryQuantityQuery(inventoryLevelIds) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!
    )
  }

  private inner class InventoryQuantityQuery<out T : Any>(
    public val inventoryLevelIds: Collection<Long>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(inventoryQueries, mapper) {
    public override fun execute(): SqlCursor {
      val inventoryLevelIdsIndexes = createArguments(count = inventoryLevelIds.size)
      // Placeholders are rebuilt on each execution from the inventoryLevelIds collection. Each
      // re-run after a notification therefore binds that collection's current contents.
      return driver.executeQuery(null, """SELECT * FROM inventoryQuantity WHERE inventoryLevelId IN $inventoryLevelIdsIndexes""",
          inventoryLevelIds.size) {
        inventoryLevelIds.forEachIndexed { index, inventoryLevelIds_ ->
          bindLong(index + 1, inventoryLevelIds_)
        }
      }
    }

    public override fun toString(): String = "InventoryQuantity.sq:getWhereInventoryLevelIds"
  }
}

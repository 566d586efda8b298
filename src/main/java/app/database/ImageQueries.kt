/*
 * Stores and reads InventoryLevel rows, either in bulk by variant ids or for one variant at one
 * location.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Query surface for InventoryLevel2 rows.
 */
public interface ImageQueries : Transacter {
  public fun selectByIds(variantIds: Collection<Long>): Query<InventoryLevel>

  public fun insertImage(inventoryLevel: InventoryLevel): Unit

  /**
   * Matches a single variant and location pair; the result is a Query that reads when executed.
   */
  public fun selectRange(variantId: Long, locationId: Long): Query<InventoryLevel>

  public fun deleteByIds(variantIds: Collection<Long>): Unit
}

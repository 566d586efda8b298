/*
 * Reads all, or only the active, inventory quantity name rows and inserts one row at a time.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Query surface for InventoryQuantityName2 bundles.
 */
public interface BundleQueries : Transacter {
  public fun selectAll(): Query<InventoryQuantityName2>

  public fun selectActive(): Query<InventoryQuantityName2>

  /**
   * Takes a whole InventoryQuantityName2 row instead of separate columns.
   */
  public fun insertBundle(inventoryQuantityName: InventoryQuantityName2): Unit
}

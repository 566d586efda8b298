/*
 * Inserts InventoryQuantity2 rows and reads and deletes them in bulk by inventory level id.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * SQLDelight queries for compliance rows; calls can be grouped in a transaction through
 * Transacter.
 */
public interface ComplianceQueries : Transacter {
  public fun selectComplianceByIds(inventoryLevelIds: Collection<Long>): Query<InventoryQuantity2>

  public fun deleteByIds(inventoryLevelIds: Collection<Long>): Unit

  /**
   * Takes a whole row; the select beside it returns a Query that reads only when executed.
   */
  public fun insertCompliance(inventoryQuantity: InventoryQuantity2): Unit
}

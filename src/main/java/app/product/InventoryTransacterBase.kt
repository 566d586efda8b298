/*
 * Provides only TransacterImpl's transaction support over the given driver.
 */
package app.product

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class InventoryTransacterBase(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver)

/*
 * Stores ProductAppOwner rows, reads them by app id and deletes them in bulk by app ids.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * SQLDelight queries for labels owned by a product.
 */
public interface LabelQueries : Transacter {
  public fun insertLabel(productAppOwner: ProductAppOwner): Unit

  public fun selectLabelsByOwner(appId: Long): Query<ProductAppOwner>

  public fun deleteLabels(appIds: Collection<Long>): Unit
}

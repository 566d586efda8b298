/*
 * Declares SQLDelight operations on ProductTranslation rows: whole-row insert, select and delete
 * by product id collections, and an Instant-valued selectLastModified query.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlinx.datetime.Instant

/**
 * Query surface for ProductTranslation rows.
 */
public interface UpdateQueries : Transacter {
  public fun insertUpdate(productTranslation: ProductTranslation): Unit

  public fun selectByIds(productIds: Collection<Long>): Query<ProductTranslation>

  public fun selectLastModified(): Query<Instant>

  public fun deleteByIds(productIds: Collection<Long>): Unit
}

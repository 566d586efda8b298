/*
 * Declares SQLDelight operations on ProductComponentsSection rows, addressed by product id
 * collections. countTagsByIds returns a Query of Long values rather than rows.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * SQLDelight queries for tags.
 */
public interface TagQueries : Transacter {
  public fun selectTagsByIds(productIds: Collection<Long>): Query<ProductComponentsSection>

  public fun deleteTags(productIds: Collection<Long>): Unit

  public fun insertTag(section: ProductComponentsSection): Unit

  public fun countTagsByIds(productIds: Collection<Long>): Query<Long>
}

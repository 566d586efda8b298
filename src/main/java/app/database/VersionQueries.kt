/*
 * Declares SQLDelight operations on Variant rows. It covers insert, lookups by id, parent
 * productId or id collections, bulk delete and markDeleted, three Instant-valued selects and a
 * contextual price update.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlinx.datetime.Instant

/**
 * Query surface for Variant rows with time stamp lookups.
 */
public interface VersionQueries : Transacter {
  public fun selectByIds(productIds: Collection<Long>): Query<Variant>

  public fun selectLastModified(): Query<Instant>

  public fun insertVersion(variant: Variant): Unit

  public fun deleteByIds(ids: Collection<Long>): Unit

  public fun selectCreated(): Query<Instant>

  public fun selectById(id: Long): Query<Variant>

  public fun markDeleted(productIds: Collection<Long>): Unit

  public fun selectMany(ids: Collection<Long>): Query<Variant>

  public fun selectByParent(productId: Long): Query<Variant>

  public fun selectUpdated(): Query<Instant>

  /**
   * id comes last. The two prices may be null, but contextualPricingUpdatedAt may not.
   */
  public fun updateStamp(contextualPrice: String?, contextualCompareAtPrice: String?, contextualPricingUpdatedAt: Instant, id: Long): Unit
}

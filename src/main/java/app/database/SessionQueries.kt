/*
 * Declares the SQLDelight reads and writes for rows mapped to Product2. It has many paged selects,
 * lookups by one id or a collection, Instant-valued selects, and an update of contextual price
 * fields by id.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlinx.datetime.Instant

/**
 * SQLDelight queries for sessions.
 */
public interface SessionQueries : Transacter {
  /**
   * Every paged select here takes limit before offset, so page three of 20 rows is limit 20,
   * offset 40.
   */
  public fun selectSessionsBefore(limit: Long, offset: Long): Query<Product2>

  public fun selectSessionsForRange(limit: Long, offset: Long): Query<Product2>

  public fun selectTimestamps(): Query<Instant>

  public fun selectLastStart(): Query<Instant>

  public fun selectSessionsWithin(limit: Long, offset: Long): Query<Product2>

  public fun selectSessionById(id: Long): Query<Product2>

  public fun selectSessionsAfter(limit: Long, offset: Long): Query<Product2>

  public fun deleteByIds(ids: Collection<Long>): Unit

  public fun insertSession(product: Product2): Unit

  /**
   * id comes last, after the fields it sets. Both prices may be null, but the timestamp may not.
   */
  public fun updateSession(minVariantContextualPrice: String?, maxVariantContextualPrice: String?, variantContextualPricingUpdatedAt: Instant, id: Long): Unit

  public fun selectSessionsInRange(limit: Long, offset: Long): Query<Product2>

  public fun selectLastEnd(): Query<Instant>

  public fun selectSessionsBetweenIds(limit: Long, offset: Long): Query<Product2>

  /**
   * This is the only select here that returns CheckProductsIntegrity rather than Product2.
   */
  public fun selectAllSessions(): Query<CheckProductsIntegrity>

  public fun selectSessionsByOwner(limit: Long, offset: Long): Query<Product2>

  public fun selectSessionsByIds(ids: Collection<Long>): Query<Product2>
}

/*
 * Stores and reads RetailRole2 rows, with paged reads by limit and offset, lookups by id, bulk
 * deletes and a read of timestamps.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlinx.datetime.Instant

/**
 * SQLDelight queries for event rows.
 */
public interface EventQueries : Transacter {
  /**
   * limit and offset page through rows; for example, limit 50 with offset 100 skips 100 rows and
   * reads the third page of 50.
   */
  public fun selectBetween(limit: Long, offset: Long): Query<RetailRole2>

  public fun selectAll(): Query<RetailRole2>

  public fun selectInRange(limit: Long, offset: Long): Query<RetailRole2>

  public fun insertEvent(retailRole: RetailRole2): Unit

  public fun deleteByIds(ids: Collection<Long>): Unit

  public fun selectTimestamps(): Query<Instant>

  public fun selectEventsByIds(ids: Collection<Long>): Query<RetailRole2>
}

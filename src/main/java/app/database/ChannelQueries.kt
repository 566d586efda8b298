/*
 * Stores ProductOption2 rows one at a time and reads and deletes them in bulk by product id.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * SQLDelight queries for channels.
 */
public interface ChannelQueries : Transacter {
  /**
   * Inserts one whole ProductOption2 row per call.
   */
  public fun insertChannel(productOption: ProductOption2): Unit

  public fun selectChannelsByIds(productIds: Collection<Long>): Query<ProductOption2>

  public fun deleteChannels(productIds: Collection<Long>): Unit
}

/*
 * Reads, updates and deletes line item tax rows keyed by line item id, one at a time or in bulk.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Query surface for channel rows mapped to ManagerApprovalLineItemTax.
 */
public interface ChannelQueries2 : Transacter {
  public fun selectById(lineItemId: Long): Query<ManagerApprovalLineItemTax>

  public fun deleteByIds(lineItemIds: Collection<Long>): Unit

  /**
   * Sets enabled, title and rate together; the rate is passed as text, not as a number.
   */
  public fun updateChannel(lineItemId: Long, enabled: Boolean, title: String, rate: String): Unit

  public fun deleteById(lineItemId: Long): Unit
}

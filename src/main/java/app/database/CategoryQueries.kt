/*
 * Reads, updates and deletes refund approval rows keyed by event id.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Query surface for rows mapped to ManagerApprovalRefundDetails.
 */
public interface CategoryQueries : Transacter {
  public fun deleteById(eventId: Long): Unit

  public fun selectByIds(eventIds: Collection<Long>): Query<ManagerApprovalRefundDetails>

  /**
   * Changes only the amount and currency code of the row with this event id.
   */
  public fun updateText(eventId: Long, amount: String, currencyCode: String): Unit
}

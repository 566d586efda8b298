/*
 * Reads, updates and deletes offline payment approval rows keyed by event id.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Query surface for rows mapped to ManagerApprovalOfflinePaymentDetails.
 */
public interface BrandQueries : Transacter {
  public fun deleteById(eventId: Long): Unit

  public fun selectByIds(eventIds: Collection<Long>): Query<ManagerApprovalOfflinePaymentDetails>

  /**
   * Both amount and currencyCode are required, and the amount is passed as text.
   */
  public fun updateText(eventId: Long, amount: String, currencyCode: String): Unit
}

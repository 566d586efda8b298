/*
 * Reads, updates and deletes attribute rows keyed by event id, returning them as
 * ManagerApprovalCartDiscountDetails.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * SQLDelight queries for attribute rows.
 */
public interface AttributeQueries : Transacter {
  public fun selectAttributesByIds(eventIds: Collection<Long>): Query<ManagerApprovalCartDiscountDetails>

  public fun deleteAttribute(eventId: Long): Unit

  /**
   * Percentage, amount, currency code and code may each be null.
   */
  public fun updateAttribute(eventId: Long, percentage: String?, amount: String?, currencyCode: String?, code: String?): Unit

  public fun deleteAttributesByIds(eventIds: Collection<Long>): Unit
}

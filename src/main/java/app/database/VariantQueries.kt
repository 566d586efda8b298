/*
 * Declares SQLDelight operations on rows keyed by eventId: single and bulk deletes, a bulk select
 * and a lookup by uuid. It also has an update in which every field except eventId may be null.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Query surface for variant rows mapped to ManagerApprovalDiscountDetails.
 */
public interface VariantQueries : Transacter {
  public fun updateVariant(eventId: Long, itemTitle: String?, variantId: Long?, percentage: String?, fixedAmountCurrencyCode: String?, fixedAmountAmount: String?, uuid: String?): Unit

  public fun deleteById(eventId: Long): Unit

  public fun selectByIds(eventIds: Collection<Long>): Query<ManagerApprovalDiscountDetails>

  public fun deleteByIds(eventIds: Collection<Long>): Unit

  public fun selectByKey(uuid: String?): Query<ManagerApprovalDiscountDetails>
}

/*
 * Reads, updates and deletes line item tax edit approval rows, either by event id or by uuid, and
 * lists every stored event id.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Query surface for product option rows mapped to ManagerApprovalLineItemTaxEditDetails.
 */
public interface ProductOptionQueries : Transacter {
  public fun selectById(eventId: Long): Query<ManagerApprovalLineItemTaxEditDetails>

  /**
   * itemTitle, variantId and uuid may each be null, so an update can clear any of them.
   */
  public fun updateOption(eventId: Long, itemTitle: String?, variantId: Long?, uuid: String?): Unit

  public fun deleteById(eventId: Long): Unit

  public fun selectByIds(eventIds: Collection<Long>): Query<ManagerApprovalLineItemTaxEditDetails>

  /**
   * Returns a Query of every stored event id, read when executed.
   */
  public fun selectIds(): Query<Long>

  public fun deleteByIds(eventIds: Collection<Long>): Unit

  /**
   * uuid is nullable here too, so the lookup may be called with null.
   */
  public fun selectByKey(uuid: String?): Query<ManagerApprovalLineItemTaxEditDetails>
}

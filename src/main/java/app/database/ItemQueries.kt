/*
 * Reads, updates and deletes cart discount rows keyed by cart id.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlinx.datetime.Instant

/**
 * SQLDelight queries for item rows.
 */
public interface ItemQueries : Transacter {
  public fun selectItemsByIds(cartIds: Collection<Long>): Query<CartDiscount>

  public fun deleteItem(cartId: Long): Unit

  /**
   * Rewrites every column of the row with this cart id; externalId, code, codeType, applicable and
   * nonApplicableReason may be null.
   */
  public fun updateItem(cartId: Long, createdAt: Instant, updatedAt: Instant, title: String, type: String, value: String, externalId: String?, amount: String, code: String?, codeType: String?, applicable: Boolean?, nonApplicableReason: String?): Unit
}

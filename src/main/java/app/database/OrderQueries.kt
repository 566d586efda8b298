/*
 * Stores, reads and deletes LineItem2 rows keyed by cart id and can list every stored id.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlinx.datetime.Instant

/**
 * SQLDelight queries for orders.
 */
public interface OrderQueries : Transacter {
  public fun selectAllOrderIds(): Query<Long>

  public fun deleteOrder(cartId: Long): Unit

  public fun selectOrdersByIds(cartIds: Collection<Long>): Query<LineItem2>

  /**
   * productId, variantId, title, code and attributedUserId may be null; the price is passed as
   * text.
   */
  public fun insertOrder(cartId: Long, createdAt: Instant, updatedAt: Instant, productId: Long?, variantId: Long?, quantity: Long, title: String?, price: String, isGiftCard: Boolean, code: String?, taxable: Boolean, attributedUserId: String?): Unit
}

/*
 * Holds one cart line item row, linked to its cart by cartId, with price as a string, an optional
 * variant and product, and Instant timestamps stored as Long via the nested adapters.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

data class LineItem2(
    val id: Long,
    val cartId: Long,
    val createdAt: Instant,
    val updatedAt: Instant,
    val variantId: Long?,
    val quantity: Long,
    val title: String?,
    val price: String,
    val isGiftCard: Boolean,
    val code: String?,
    val taxable: Boolean,
    val attributedUserId: String?,
    val productId: Long?
) {
    /**
     * The printed header reads LineItem; trimMargin strips each line up to its bar.
     */
    override fun toString(): String = """
  |LineItem [
  |  id: $id
  |  cartId: $cartId
  |  createdAt: $createdAt
  |  updatedAt: $updatedAt
  |  variantId: $variantId
  |  quantity: $quantity
  |  title: $title
  |  price: $price
  |  isGiftCard: $isGiftCard
  |  code: $code
  |  taxable: $taxable
  |  attributedUserId: $attributedUserId
  |  productId: $productId
  |]
  """.trimMargin()

    class LineItemAdapters(
        val createdAtAdapter: ColumnAdapter<Instant, Long>,
        val updatedAtAdapter: ColumnAdapter<Instant, Long>
    )
}

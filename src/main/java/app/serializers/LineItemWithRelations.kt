/*
 * Holds a line item's columns together with its discounts and tax lines in one serializable
 * object. fromLineItem copies a LineItem2 and leaves both relation lists empty, so callers fill
 * discounts and taxLines afterwards through their mutable properties. toLineItem converts back to
 * a LineItem2. The format in use must have contextual serializers registered for Instant,
 * LineItemDiscount and LineItemTaxLine.
 */
package app.serializers

import app.database.LineItem2
import app.database.LineItemDiscount
import app.database.LineItemTaxLine
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the Kotlin class name, is what the descriptor and any polymorphic type tag
 * carry, so changing it changes encoded data.
 */
@Serializable
@SerialName("k.o")
data class LineItemWithRelations(
    val id: Long,
    @Contextual
    val updatedAt: Instant,
    @Contextual
    val createdAt: Instant,
    val cartId: Long,
    val variantId: Long?,
    val quantity: Long,
    val title: String?,
    val price: String,
    val isGiftCard: Boolean,
    val code: String?,
    val taxable: Boolean,
    var discounts: List<@Contextual LineItemDiscount> = emptyList(),
    val attributedUserId: String?,
    val productId: Long?,
    var taxLines: List<@Contextual LineItemTaxLine> = emptyList()
) {
    companion object {
        /**
         * Never loads relations; the two lists start empty and must be set by the caller.
         */
        fun fromLineItem(lineItem: LineItem2): LineItemWithRelations {
            return LineItemWithRelations(
                id = lineItem.id,
                updatedAt = lineItem.updatedAt,
                createdAt = lineItem.createdAt,
                cartId = lineItem.cartId,
                variantId = lineItem.variantId,
                quantity = lineItem.quantity,
                title = lineItem.title,
                price = lineItem.price,
                isGiftCard = lineItem.isGiftCard,
                code = lineItem.code,
                taxable = lineItem.taxable,
                discounts = emptyList(),
                taxLines = emptyList(),
                attributedUserId = lineItem.attributedUserId,
                productId = lineItem.productId,
            )
        }
    }
    /**
     * Drops discounts and taxLines, so fromLineItem(x.toLineItem()) equals x only when both lists
     * are empty.
     */
    fun toLineItem(): LineItem2 {
        return LineItem2(
            id = this.id,
            updatedAt = this.updatedAt,
            createdAt = this.createdAt,
            cartId = this.cartId,
            variantId = this.variantId,
            quantity = this.quantity,
            title = this.title,
            price = this.price,
            isGiftCard = this.isGiftCard,
            code = this.code,
            taxable = this.taxable,
            attributedUserId = this.attributedUserId,
            productId = this.productId
        )
    }
}

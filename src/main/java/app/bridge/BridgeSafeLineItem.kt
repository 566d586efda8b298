/*
 * Holds a line item in a serializable form built from plain types and converts it with toLineItem
 * into a LineItemWithRelations for a given cart, turning timestamps into instants and mapping
 * nested discounts and tax lines through their own converters.
 */
package app.bridge

import app.serializers.LineItemWithRelations
import kotlinx.serialization.Serializable

@Serializable
data class BridgeSafeLineItem(
    val createdAt: Double,
    val updatedAt: Double,
    val variantId: Long? = null,
    val quantity: Long,
    val title: String? = null,
    val price: String,
    val isGiftCard: Boolean,
    val code: String? = null,
    val taxable: Boolean,
    val discounts: List<LineItemDiscount>,
    val attributedUserId: String? = null,
    val productId: Long? = null,
    val taxLines: List<BridgeSafeTaxLine>

) {
    fun toLineItem(cartId: Long) : LineItemWithRelations{
        // Timestamps are epoch seconds stored as Double; toLong truncates toward zero, so 1.9
        // becomes 1 and any sub-second part is lost.
        val createdAt = kotlinx.datetime.Instant.fromEpochSeconds(createdAt.toLong())
        val updatedAt = kotlinx.datetime.Instant.fromEpochSeconds(updatedAt.toLong())
        // Each nested discount and tax line is converted with 1L, the same value passed as the
        // item id below.
        val discounts = discounts.map { it.toRecord(1L) }
        val taxLines = taxLines.map { it.toTaxLine(1L) }
        return LineItemWithRelations(
            id = 1L,
            createdAt = createdAt,
            updatedAt = updatedAt,
            cartId = cartId,
            variantId = variantId ,
            quantity = quantity ,
            title = title,
            price = price ,
            isGiftCard = isGiftCard ,
            code = code,
            taxable = taxable ,
            discounts = discounts,
            attributedUserId = attributedUserId,
            productId = productId,
            taxLines = taxLines
        )
    }
}

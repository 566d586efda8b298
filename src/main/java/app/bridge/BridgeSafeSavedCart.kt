package app.bridge

import app.serializers.SavedCartWithRelations
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Serializable shape of a saved cart for the bridge; toBridge turns it into
 * SavedCartWithRelations.
 */
@Serializable
data class BridgeSafeSavedCart(
    val id: Long? = null,
    val legacyLocalNumber: Long? = null,
    val updatedAt: Double,
    val createdAt: Double,
    val customerId: String? = null,
    val customerName: String? = null,
    val customerPhone: String? = null,
    val customerEmail: String? = null,
    val customerTaxExempt: Boolean? = null,
    val note: String? = null,
    val autoFulfill: Boolean,
    val totalPrice: String,
    val allowAutomaticDiscounts: Boolean,
    var cartDiscounts: List<CartDiscount> = mutableListOf(),
    var noteAttributes: HashMap<String, String>,
    var lineItems: List<BridgeSafeLineItem> = mutableListOf(),
) {
    /**
     * Timestamps arrive as seconds in a Double and are cut to whole seconds by toLong, so
     * 1700000000.9 becomes 1700000000. The id field is not passed on: the record is always built
     * with id 1, and every line item and cart discount gets cart id 1, so the children stay
     * linked to that same fixed parent.
     */
    fun toBridge(): SavedCartWithRelations = SavedCartWithRelations(
        id = 1,
        legacyLocalNumber = legacyLocalNumber,
        updatedAt = Instant.fromEpochSeconds(updatedAt.toLong()),
        createdAt = Instant.fromEpochSeconds(createdAt.toLong()),
        customerId = customerId,
        customerName = customerName,
        customerPhone = customerPhone,
        customerEmail = customerEmail,
        customerTaxExempt = customerTaxExempt,
        note = note,
        autoFulfill = autoFulfill,
        totalPrice = totalPrice,
        allowAutomaticDiscounts = allowAutomaticDiscounts,
        noteAttributes = noteAttributes,
        lineItems = lineItems.map { it.toLineItem(cartId = 1) }.toMutableList(),
        cartDiscounts = cartDiscounts.map { it.toRecord(cartId = 1) }.toMutableList()
    )
}

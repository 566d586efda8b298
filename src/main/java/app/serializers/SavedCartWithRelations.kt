/*
 * Carries a saved cart together with its note attributes, line items and cart discounts as one
 * serializable object, and converts it to and from the SavedCart database row. fromSavedCart
 * copies only the scalar columns and leaves the three collections empty for the caller to fill;
 * toSavedCart drops the collections.
 */
package app.serializers

import app.database.CartDiscount
import app.database.SavedCart
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The Contextual fields serialize only if the serializers module in use registers serializers for
 * Instant, LineItemWithRelations and CartDiscount.
 */
@Serializable
data class SavedCartWithRelations(
    val id: Long,
    val legacyLocalNumber: Long? = null,
    @Contextual val updatedAt: Instant,
    @Contextual val createdAt: Instant,
    val customerId: String?,
    val customerName: String?,
    val customerPhone: String?,
    val customerEmail: String?,
    val customerTaxExempt: Boolean?,
    val note: String?,
    val autoFulfill: Boolean,
    val totalPrice: String,
    val allowAutomaticDiscounts: Boolean,
    var noteAttributes: HashMap<String, String> = hashMapOf(),
    var lineItems: MutableList<@Contextual LineItemWithRelations> = mutableListOf(),
    var cartDiscounts: MutableList<@Contextual CartDiscount> = mutableListOf(),
){
    /**
     * The row id is legacyLocalNumber when set, else id: legacyLocalNumber 42 with id 7 gives a
     * SavedCart with id 42. migrationRetryCount always starts at zero.
     */
    fun toSavedCart() =
        SavedCart(
            id = legacyLocalNumber ?: id,
            createdAt = createdAt,
            updatedAt = updatedAt,
            customerId = customerId,
            customerPhone = customerPhone,
            customerEmail = customerEmail,
            customerTaxExempt = customerTaxExempt,
            customerName = customerName,
            note = note,
            autoFulfill = autoFulfill,
            totalPrice = totalPrice,
            allowAutomaticDiscounts = allowAutomaticDiscounts,
            migrationRetryCount = 0L,
        )

    companion object {

        // legacyLocalNumber stays null here, so converting the result back with toSavedCart keeps
        // the original id.
        fun fromSavedCart(savedCart: SavedCart) = SavedCartWithRelations(
            id = savedCart.id,
            createdAt = savedCart.createdAt,
            updatedAt = savedCart.updatedAt,
            customerId = savedCart.customerId,
            customerPhone = savedCart.customerPhone,
            customerEmail = savedCart.customerEmail,
            customerTaxExempt = savedCart.customerTaxExempt,
            customerName = savedCart.customerName,
            note = savedCart.note,
            autoFulfill = savedCart.autoFulfill,
            totalPrice = savedCart.totalPrice,
            allowAutomaticDiscounts = savedCart.allowAutomaticDiscounts,
        )
    }
}

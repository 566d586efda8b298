/*
 * Models a checkout delivery group as a serializable sealed hierarchy with two variants, tagged
 * "Retail" and "Shipping" in serialized form. Both variants hold an id, an optional handle, the
 * ids of their line items and their tax lines. The shared copy lets callers update any variant
 * without knowing which one it is, and an instance built without an id gets a fresh random
 * delivery-line gid.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.kmmshared.models.toGid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class DeliveryGroup {
    abstract val id: String

    abstract val handle: String?

    abstract val lineItemIds: List<String>

    abstract val taxLines: List<TaxLine>

    /**
     * Returns a copy in which every non-null argument replaces the current value.
     */
    abstract fun copy(
        id: String? = null,
        handle: String? = null,
        lineItemIds: List<String>? = null,
        taxLines: List<TaxLine>? = null,
        price: Money? = null,
    ): DeliveryGroup

    @Serializable
    @SerialName("Retail")
    data class Retail constructor(
        override val id: String = GidType.DELIVERY_LINE.toGid(UUID.randomUUID().toString()),
        override val handle: String? = null,
        override val lineItemIds: List<String>,
        override var taxLines: List<TaxLine> = emptyList(),
    ) : DeliveryGroup() {
        /**
         * Retail has no price, so the price argument is ignored. Because null means "keep",
         * copy(handle = null) leaves an existing handle in place, and no field can be cleared
         * through this method.
         */
        override fun copy(
            id: String?,
            handle: String?,
            lineItemIds: List<String>?,
            taxLines: List<TaxLine>?,
            price: Money?,
        ): DeliveryGroup {
            // The named arguments here are all non-null, so this calls the data class's generated
            // copy rather than recursing into this override.
            return copy(
                id = id ?: this.id,
                handle = handle ?: this.handle,
                lineItemIds = lineItemIds ?: this.lineItemIds,
                taxLines = taxLines ?: this.taxLines,
            )
        }
    }

    @Serializable
    @SerialName("Shipping")
    data class Shipping constructor(
        val isCustomShippingMethod: Boolean,
        val destination: MailingAddress? = null,
        val price: Money? = null,
        override val id: String = GidType.DELIVERY_LINE.toGid(UUID.randomUUID().toString()),
        val title: String? = null,
        override val handle: String? = null,
        override val lineItemIds: List<String>,
        override var taxLines: List<TaxLine> = emptyList(),
    ) : DeliveryGroup() {
        override fun copy(
            id: String?,
            handle: String?,
            lineItemIds: List<String>?,
            taxLines: List<TaxLine>?,
            price: Money?,
        ): DeliveryGroup {
            // isCustomShippingMethod, destination and title always carry over unchanged, so price
            // is the only Shipping-specific field this copy can change.
            return Shipping(
                isCustomShippingMethod = isCustomShippingMethod,
                destination = destination,
                title = title,
                id = id ?: this.id,
                price = price ?: this.price,
                handle = handle ?: this.handle,
                lineItemIds = lineItemIds ?: this.lineItemIds,
                taxLines = taxLines ?: this.taxLines,
            )
        }
    }
}

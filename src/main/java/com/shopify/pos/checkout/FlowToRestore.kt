/*
 * Models the checkout flows that can be saved and resumed as a sealed set of variants, each
 * holding the domain objects it needs. When serialized, each variant is tagged with its
 * SerialName, and decoding uses that tag to rebuild the matching subclass.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.ClientPaymentAttributes
import com.shopify.pos.checkout.domain.ClientPaymentAttributesSerializer
import com.shopify.pos.checkout.domain.DraftOrder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName strings are what gets stored, so renaming one stops flows saved under the old
 * name from decoding.
 */
@Serializable
public sealed class FlowToRestore {

    @Serializable
    @SerialName("Checkout")
    public data class Checkout(
        val checkout: com.shopify.pos.checkout.domain.Checkout
    ): FlowToRestore()

    @Serializable
    @SerialName("CheckoutPayment")
    public data class CheckoutPayment(
        val checkout: com.shopify.pos.checkout.domain.Checkout,
        @Serializable(with = ClientPaymentAttributesSerializer::class)
        val clientPaymentAttributes: ClientPaymentAttributes
    ): FlowToRestore()

    @Serializable
    @SerialName("DraftCheckout")
    public data class DraftCheckout(
        val draftCheckout: com.shopify.pos.checkout.domain.DraftCheckout
    ): FlowToRestore()

    @SerialName("ShopPayCheckout")
    @Serializable
    public data class ShopPayCheckout(
        val checkout: com.shopify.pos.checkout.domain.Checkout,
        val draftOrder: DraftOrder?,
        val draftOrderInvoiceUrl: String?
    ): FlowToRestore()

    @SerialName("OfflineCheckout")
    @Serializable
    public data class OfflineCheckout(
        val checkout: com.shopify.pos.checkout.domain.Checkout
    ): FlowToRestore()
}

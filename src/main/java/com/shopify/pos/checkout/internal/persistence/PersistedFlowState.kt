/*
 * Defines the checkout flow states that are saved and restored through kotlinx.serialization. They
 * form one sealed hierarchy: a draft-checkout state, plus payment states that each carry a
 * checkout. Every state stores a version number and a fixed serial name that tells the decoder
 * which subclass to rebuild.
 */
package com.shopify.pos.checkout.internal.persistence

import com.shopify.pos.checkout.domain.ClientPaymentAttributes
import com.shopify.pos.checkout.domain.ClientPaymentAttributesSerializer
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.DraftOrder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed class PersistedFlowState {
    /**
     * Each subclass overrides this with a parameter defaulting to SERIAL_VERSION, so JSON lacking
     * a version field decodes as the current version.
     */
    abstract val version: Int

    companion object {
        // Default version written with each persisted flow state
        internal const val SERIAL_VERSION = 9

        /**
         * These names match the version property and the "type" discriminator that kotlinx uses by
         * default for sealed classes.
         */
        internal enum class JsonKeys(val key: String) {
            VERSION("version"),
            TYPE("type");
        }
    }

    @Serializable
    @SerialName("DraftCheckoutFlow")
    internal data class DraftCheckoutFlow(
        val draftCheckout: DraftCheckout,
        override val version: Int = SERIAL_VERSION,
    ) : PersistedFlowState()

    @Serializable
    internal sealed class PaymentFlow : PersistedFlowState() {
        /**
         * Every payment state shares this, so callers can read the checkout without matching the
         * subtype.
         */
        abstract val checkout: com.shopify.pos.checkout.domain.Checkout

        /**
         * The stored tag is the SerialName, not the class name; Checkout is written as
         * "CheckoutFlow", so changing a tag stops saved states from decoding.
         */
        @Serializable
        @SerialName("CheckoutFlow")
        internal data class Checkout(
            override val checkout: com.shopify.pos.checkout.domain.Checkout,
            override val version: Int = SERIAL_VERSION,
        ) : PaymentFlow()

        @Serializable
        @SerialName("CheckoutPaymentFlow")
        internal data class CheckoutPayment(
            override val checkout: com.shopify.pos.checkout.domain.Checkout,
            @Serializable(with = ClientPaymentAttributesSerializer::class)
            val clientPaymentAttributes: ClientPaymentAttributes,
            override val version: Int = SERIAL_VERSION,
        ) : PaymentFlow()

        @Serializable
        @SerialName("OfflineCheckoutFlow")
        internal data class OfflineCheckout(
            override val checkout: com.shopify.pos.checkout.domain.Checkout,
            override val version: Int = SERIAL_VERSION,
        ) : PaymentFlow()

        /**
         * Both draft fields are nullable, so this state can be saved without them.
         */
        @Serializable
        @SerialName("ShopPayInstallmentsCheckoutFlow")
        internal data class ShopPayInstallmentsCheckout(
            override val checkout: com.shopify.pos.checkout.domain.Checkout,
            val draftOrder: DraftOrder?,
            val draftOrderInvoiceUrl: String?,
            override val version: Int = SERIAL_VERSION
        ) : PaymentFlow()
    }
}

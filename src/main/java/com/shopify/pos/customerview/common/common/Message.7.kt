/*
 * A sealed, serializable hierarchy of messages with a version number, in which each concrete
 * message names its kind through payloadType(). Server messages are parameterless objects that
 * only signal a mode change or reset. Client messages carry data and fall into two groups:
 * configuration, such as shop, settings, language and payment modes, and checkout state, such as
 * the checkout, cart and payment results. Because the classes are sealed and marked @Serializable,
 * kotlinx.serialization can encode each subclass polymorphically and decode it back into the right
 * subclass.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
sealed class Message(
    open val version: Int = VERSION_ONE,
) {
    /**
     * The returned tag is fixed per class rather than per instance, so it never depends on the
     * message's field values.
     */
    abstract fun payloadType(): PayloadType

    @Serializable
    sealed class Server : Message() {

        @Serializable
        sealed class Config : Server() {
            @Serializable
            object SetPaymentMode : Config() {
                override fun payloadType(): PayloadType = PayloadType.SET_PAYMENT_MODE
            }

            @Serializable
            object ResetToDefault : Config() {
                override fun payloadType(): PayloadType = PayloadType.RESET_TO_DEFAULT
            }
        }
    }

    @Serializable
    sealed class Client : Message() {
        @Serializable
        sealed class Config : Client() {

            @Serializable
            data class InitialConfig(
                val shop: Shop,
                val posDefaultSettings: PosUserSettings,
            ) : Config() {
                override fun payloadType(): PayloadType = PayloadType.INITIAL_CONFIG
            }

            @Serializable
            data class ShowQRCodeForPaymentMode(
                val paymentModeOptions: List<PaymentMode>,
                val qRCodeForDefaultPaymentMode: OrderPayment?,
            ) : Config() {
                override fun payloadType(): PayloadType = PayloadType.SHOW_QR_CODE_FOR_PAYMENT_MODE
            }

            @Serializable
            data class SetUserConfig(
                val languageIsoCode: String?,
            ) : Config() {
                override fun payloadType(): PayloadType = PayloadType.SET_USER_CONFIG
            }
        }

        @Serializable
        sealed class Checkout : Client() {
            @Serializable
            data class SyncCheckout(
                val shouldSelectCheckout: Boolean,
                val checkout: Checkout?
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.SYNC_CHECKOUT
            }

            @Serializable
            object ClearAllCheckouts : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.CLEAR_ALL_CHECKOUTS
            }

            @Serializable
            data class DeliverPaymentResults(
                val checkoutIds: List<String>
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.DELIVER_PAYMENT_RESULTS
            }

            /**
             * Most fields have defaults: null, or false for taxesIncluded. When decoding,
             * kotlinx.serialization treats them as optional, so input with only storeInfo,
             * products, subtotal and total still decodes.
             */
            @Serializable
            data class Cart(
                val storeInfo: StoreInfo,
                val products: List<Product>,
                val subtotal: String,
                val discountPercentage: String? = null,
                val discountAmount: String? = null,
                val taxes: List<TaxLine>? = null,
                val taxesIncluded: Boolean? = false,
                val total: String,
                val totalTax: String? = null,
                val changeDue: String? = null,
                var customer: Customer? = null,
                val discountName: String? = null,
                val shippingRateAmount: String? = null,
                val shippingRateName: String? = null,
                val shippingDiscountName: String? = null,
                val shippingDiscountAmount: String? = null,
                val combinedDiscountNames: List<String>? = null,
                val combinedDiscountAmount: String? = null
            ): Checkout(){
                override fun payloadType() = PayloadType.CART
            }
            @Serializable
            data class Cart(val payload: CartPayload? = null) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.CART
            }

            @Serializable
            data class Cart(
                val cart: com.shopify.pos.customerview.common.models.main.Cart
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.CART
            }

        }
    }
}

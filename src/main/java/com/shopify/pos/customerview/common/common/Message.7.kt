package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * Sealed so kotlinx.serialization can encode each subclass polymorphically, and each concrete
 * message reports its own PayloadType.
 */
@Serializable
sealed class Message {

    @Serializable
    sealed class Server : Message() {

        @Serializable
        sealed class Config : Server() {
            /**
             * Carries no fields, so it serializes with no payload data.
             */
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

        sealed class Checkout : Client() {
            @Serializable
            data class Cart(
                val cart: com.shopify.pos.customerview.common.models.main.Cart
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.CART
            }

            @Serializable
            data class ShowErrorScreen(
                val cart: Cart,
                val cardError: CardError,
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.SHOW_ERROR_SCREEN
            }

            @Serializable
            data class SplitPaymentComplete(
                val amountRemaining: String,
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.SPLIT_PAYMENT_COMPLETE
            }
        }
    }
}

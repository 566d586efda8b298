package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
sealed class Message {
    /**
     * Each concrete message reports a fixed PayloadType tag.
     */
    abstract fun payloadType(): PayloadType

    @Serializable
    sealed class Client : Message() {

        sealed class Checkout : Client() {

            /**
             * Defaulted fields may be omitted when encoding and decode to null or false when
             * absent.
             */
            @Serializable
            data class Receipt(
                val storeName: String,
                val orderNumber: String,
                val cart: Cart,
                val partialPayment: PartialPayment? = null,
                val receiptOptions: List<ReceiptOption>? = null,
                val defaultReceiptInputValidationCountryCode: String? = null,
                val isBuyerLed: Boolean = false,
                val receiptCustomer: ReceiptCustomer? = null,
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.RECEIPT
            }

            /**
             * Carries no fields; its type alone signals the failure.
             */
            @Serializable
            object ReceiptDeliveryFailure : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.RECEIPT_DELIVERY_FAILURE
            }
        }
    }
}

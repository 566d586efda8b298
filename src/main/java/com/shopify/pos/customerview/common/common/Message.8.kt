package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
sealed class Message {
    /**
     * Each concrete message returns one fixed PayloadType for its kind.
     */
    abstract fun payloadType(): PayloadType

    @Serializable
    sealed class Client : Message() {

        sealed class Checkout : Client() {

            /**
             * Fields defaulting to null may be absent from the serialized form; total and
             * paymentType must always be present.
             */
            @Serializable
            data class StartPayment(
                val total: String,
                val includedTip: String? = null,
                val paymentType: PaymentType,
                val paymentTypeName: String? = null,
                val splitPayment: SplitPayment? = null,
            ) : Checkout() {

                override fun payloadType(): PayloadType {
                    return PayloadType.START_PAYMENT
                }

            }
        }

    }
}

package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * Sealed and serializable, so kotlinx serializes subclasses polymorphically; every concrete
 * subclass must also be marked serializable.
 */
@Serializable
sealed class Message {

    abstract fun payloadType(): PayloadType

    @Serializable
    sealed class Server : Message() {


        @Serializable
        sealed class Infrastructure : Server() {
        }

        @Serializable
        sealed class Checkout : Server() {

            /**
             * Only receiptType is required; missing fieldValue or acceptsMarketing decode as null.
             */
            @Serializable
            data class ReceiptSelected(
                val receiptType: ReceiptOptionType,
                val fieldValue: String? = null,
                val acceptsMarketing: Boolean? = null,
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.RECEIPT_SELECTED_SERVER
            }

            @Serializable
            data class TipSelected(
                val amount: String,
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.TIP_SELECTED
            }
        }
    }
}

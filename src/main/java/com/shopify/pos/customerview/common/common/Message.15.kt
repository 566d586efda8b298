package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

// Checkout server messages for a card reader error, an email opt-in and a pending receipt input.
@Serializable
sealed class Message {
    @Serializable
    sealed class Server : Message() {
        /**
         * Each concrete message returns one fixed PayloadType, so the type tag follows from the
         * instance alone.
         */
        abstract fun payloadType(): PayloadType

        @Serializable
        sealed class Checkout : Server() {
            @Serializable
            data class CardReaderError(
                val cardError: CardError
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.CARD_READER_ERROR
            }

            /**
             * receiptType defaults to null, so this message can be built, or decoded from input
             * lacking that field, without a receipt type.
             */
            @Serializable
            data class ReceiptInputPending(
                val receiptType: ReceiptOptionType? = null,
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.RECEIPT_INPUT_PENDING_SERVER
            }

            @Serializable
            data class EmailOptIn(
                val customer: Customer
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.EMAIL_OPT_IN
            }

        }
    }
}

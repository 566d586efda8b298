package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
sealed class Message {

    @Serializable
    sealed class Server : Message() {

        @Serializable
        sealed class CardReader : Server() {
            /**
             * plaintext and swipeCount default to null and may be omitted from input; decoding
             * fails if any other field is missing.
             */
            @Serializable
            data class SwipeCardData(
                val plaintext: String? = null,
                val ciphertext: String,
                val maskedPan: String,
                val cardHasChip: Boolean,
                val serialNumber: String,
                val swipeCount: String? = null,
                val hardwareType: String,
                val fallbackReason: FallbackReason,
            ) : CardReader() {
                override fun payloadType() = PayloadType.SWIPE_CARD_DATA
            }
        }

        @Serializable
        sealed class Checkout : Server() {
        }

    }

}

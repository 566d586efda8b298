package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
sealed class Message {

    @Serializable
    sealed class Server : Message() {

        @Serializable
        sealed class CardReader : Server() {

            @Serializable
            data class AwaitingAppSelection(val apps: List<String>) : CardReader() {
                override fun payloadType(): PayloadType {
                    return PayloadType.AWAITING_APP_SELECTION
                }
            }

            @Serializable
            object AwaitingPinEntry : CardReader() {
                override fun payloadType(): PayloadType {
                    return PayloadType.AWAITING_PIN_ENTRY
                }
            }
        }
    }
}

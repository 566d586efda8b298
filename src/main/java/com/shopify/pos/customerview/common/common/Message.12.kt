package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
sealed class Message {
    fun type(): MessageType {
        // No else branch: a new direct subclass of Message stops compiling until it is mapped
        // here.
        return when (this) {
            is Client -> MessageType.CLIENT_MESSAGE
            is Server -> MessageType.SERVER_MESSAGE
        }
    }

    @Serializable
    sealed class Server : Message() {
        /**
         * Every concrete server message must name its payload type.
         */
        abstract fun payloadType(): PayloadType

        @Serializable
        sealed class CardReader : Message.Server() {
            /**
             * Fields with defaults may be absent when decoding and then read as null or false;
             * entry modes go through EntryModeSerializer.
             */
            @Serializable
            data class CardReaderDeviceInfo(
                val deviceName: String,
                val serialNumber: String,
                val cardReaderType: CardReaderType,
                val supportedEntryModes: Set<@Serializable(with = EntryModeSerializer::class) EntryMode>,
                val batteryLevel: Int? = null,
                val firmwareVersion: String? = null,
                val configVersion: String? = null,
                val nfcSupported: Boolean = false,
                val magstripeSupported: Boolean = false,
                val productId: String? = null,
            ) : Message.Server.CardReader() {
                override fun payloadType() = PayloadType.CARD_READER_DEVICE_INFO
            }
        }
    }
}

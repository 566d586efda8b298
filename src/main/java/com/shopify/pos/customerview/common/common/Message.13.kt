package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
sealed class Message {

    @Serializable
    sealed class Server : Message() {

        @Serializable
        sealed class CardReader : Server() {
            @Serializable
            data class EmvCardData(
                val rawTlv: String,
                val hardwareType: String,
                val serialNumber: String? = null,
                val maskedPan: String? = null,
                val isSignatureRequired: Boolean,
                val cardHasChip: Boolean,
                val cryptogramType: CryptogramType,
                val transactionMode: TransactionMode
            ) : CardReader() {
                override fun payloadType() = PayloadType.EMV_CARD_DATA

                /**
                 * Overridden so logging never prints rawTlv. Every other field, including
                 * maskedPan, is printed exactly as given.
                 */
                override fun toString(): String =
                    "EmvCardData(rawTlv=***, hardwareType=$hardwareType, " +
                    "serialNumber=$serialNumber, maskedPan=$maskedPan, " +
                    "isSignatureRequired=$isSignatureRequired, cardHasChip=$cardHasChip, " +
                    "cryptogramType=$cryptogramType, transactionMode=$transactionMode)"
            }

            @Serializable
            object CardReaderDisconnected : CardReader() {
                override fun payloadType() = PayloadType.CARD_READER_DISCONNECTED
            }

            @Serializable
            object PinAttemptsExhausted : CardReader() {
                override fun payloadType() = PayloadType.PIN_ATTEMPTS_EXHAUSTED
            }
        }

    }
}

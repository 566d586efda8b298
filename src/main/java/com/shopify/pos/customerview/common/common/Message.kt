package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
sealed class Message {

    /**
     * Each concrete message returns its own constant, so the payload type can be read without
     * inspecting fields. A new subclass must override this with a distinct value.
     */
    abstract fun payloadType(): PayloadType

    @Serializable
    sealed class Client : Message() {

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
        }

        @Serializable
        sealed class CardReader : Client() {
            @Serializable
            object RequestPinEntry : CardReader() {
                override fun payloadType(): PayloadType = PayloadType.REQUEST_PIN_ENTRY
            }

            @Serializable
            data class RequestAppSelection(val apps: List<String>) : CardReader() {
                override fun payloadType(): PayloadType = PayloadType.REQUEST_APP_SELECTION
            }

            @Serializable
            object CardReaderReading : CardReader() {
                override fun payloadType(): PayloadType = PayloadType.CARD_READER_READING
            }

            @Serializable
            data class CardReaderError(
                val cardError: CardError
            ) : CardReader() {
                /**
                 * Reports under SHOW_CARD_READER_ERROR, not a name matching the class.
                 */
                override fun payloadType(): PayloadType = PayloadType.SHOW_CARD_READER_ERROR
            }
        }
    }
}

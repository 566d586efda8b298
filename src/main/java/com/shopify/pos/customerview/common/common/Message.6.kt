package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * Every message carries VERSION_ONE unless a subclass overrides version.
 */
@Serializable
sealed class Message(
    open val version: Int = VERSION_ONE,
) {

    // Identifies the kind of payload carried by this message.
    abstract fun payloadType(): PayloadType

    @Serializable
    sealed class Client : Message() {


        sealed class Checkout : Client() {

            @Serializable
            data class ReceiptInputPending(
                val receiptType: ReceiptOptionType? = null,
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.RECEIPT_INPUT_PENDING_CLIENT
            }

            /**
             * Unlike ReceiptInputPending, receiptType is required here; fieldValue may be omitted.
             */
            @Serializable
            data class ReceiptSelected(
                val receiptType: ReceiptOptionType,
                val fieldValue: String? = null,
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.RECEIPT_SELECTED_CLIENT

            }

            /**
             * Carries no fields, so a single shared instance stands for every delivery success.
             */
            @Serializable
            object ReceiptDeliverySuccess : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.RECEIPT_DELIVERY_SUCCESS
            }
        }
    }
}

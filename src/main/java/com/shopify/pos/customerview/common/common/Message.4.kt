package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * As a sealed serializable hierarchy, each subclass is encoded with a type discriminator set to
 * its serial name, so renaming or moving a subclass changes the wire format.
 */
@Serializable
sealed class Message {

     @Serializable
    sealed class Client : Message() {

        sealed class Checkout : Client() {
            @Serializable
            data class Cart(override val payload: CartPayload? = null) : Checkout()

            @Serializable
            data class CompletingTransaction(val paymentNumber: Int? = null) : Checkout() {
                override fun payloadType() = PayloadType.COMPLETING_TRANSACTION
            }

            @Serializable
            data class Processing(val paymentNumber: Int? = null) : Checkout() {
                override fun payloadType() = PayloadType.PROCESSING
            }

            @Serializable
            object PaymentUnsuccessful : Checkout() {
                override fun payloadType() = PayloadType.PAYMENT_UNSUCCESSFUL
            }

            @Serializable
            object PleaseWait : Checkout() {
                override fun payloadType() = PayloadType.PLEASE_WAIT
            }

            @Serializable
            object Payment : Checkout() {
                override fun payloadType() = PayloadType.PAYMENT
            }

            @Serializable
            object CheckoutCompleted : Checkout() {
                override fun payloadType() = PayloadType.CHECKOUT_COMPLETED
            }
        }
    }

}

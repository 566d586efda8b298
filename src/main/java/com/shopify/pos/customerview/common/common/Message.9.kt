package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
sealed class Message {
    /**
     * Every concrete message must report its own payload type.
     */
    abstract fun payloadType(): PayloadType

    @Serializable
    sealed class Client : Message() {

        sealed class Checkout : Client() {
            /**
             * subTotal defaults to null, so decoding accepts input that leaves it out.
             */
            @Serializable
            data class TipSelection(
                val currencyCode: String,
                val amount: String,
                val options: List<TipOption>,
                val subTotal: String? = null,
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.TIP_SELECTION
            }


        }

    }


}

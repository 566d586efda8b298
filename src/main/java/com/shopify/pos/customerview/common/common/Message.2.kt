package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
sealed class Message(){

    /**
     * Each concrete message returns the PayloadType that identifies it.
     */
    abstract fun payloadType(): PayloadType

    @Serializable
    sealed class Client: Message(){

        sealed class Checkout: Client(){

            @Serializable
            data class Authorising( val authData: String ): Checkout(){
                override fun payloadType() = PayloadType.AUTHORISING
            }

            /**
             * Only storeInfo, products, subtotal and total are required. Every other field has a
             * default, so kotlinx.serialization can decode a cart without them and, under default
             * settings, leaves fields equal to their defaults out when encoding. customer is the
             * only mutable field.
             */
            @Serializable
            data class Cart(
                val storeInfo: StoreInfo,
                val products: List<Product>,
                val subtotal: String,
                val discountPercentage: String? = null,
                val discountAmount: String? = null,
                val taxes: List<TaxLine>? = null,
                val taxesIncluded: Boolean? = false,
                val total: String,
                val totalTax: String? = null,
                val changeDue: String? = null,
                var customer: Customer? = null,
                val discountName: String? = null,
                val shippingRateAmount: String? = null,
                val shippingRateName: String? = null,
                val shippingDiscountName: String? = null,
                val shippingDiscountAmount: String? = null,
                val combinedDiscountNames: List<String>? = null,
                val combinedDiscountAmount: String? = null
            ): Checkout(){
                override fun payloadType() = PayloadType.CART
            }
        }

    }


}

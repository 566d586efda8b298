package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * As a sealed serializable class, subclasses are encoded with a type discriminator whose default
 * value is the fully qualified class name, so renaming or moving a subclass changes its wire form.
 */
@Serializable
sealed class Message {

    abstract fun payloadType(): PayloadType

    @Serializable
    sealed class Client : Message() {

        sealed class Checkout : Client() {
            /**
             * Optional fields default to null, so a payload that omits them still decodes.
             */
            @Serializable
            data class Cart(
                val storeInfo: StoreInfo,
                val products: List<Product>,
                val subtotal: String,
                val discountPercentage: String? = null,
                val discountAmount: String? = null,
                val taxes: List<TaxLine>? = null,
                val taxesIncluded: Boolean? = null,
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
                val combinedDiscountAmount: String? = null,
            ) : Checkout() {
                /**
                 * Cart always reports CART, whatever its contents.
                 */
                override fun payloadType(): PayloadType = PayloadType.CART
            }
        }

    }
    
}

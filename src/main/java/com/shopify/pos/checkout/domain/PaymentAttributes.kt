/*
 * Holds the shop, user, location and optional device behind a payment, plus an offline flag and
 * client attributes, which default to false and ClientPaymentAttributes.empty; its companion
 * builds one from CheckoutAttributes.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.checkout.CheckoutAttributes
import kotlinx.serialization.Serializable

/**
 * Attributes that identify who took a payment and where.
 */
@Serializable
data class PaymentAttributes(
    val shopId: Long,
    val userId: Long,
    val locationId: Long,
    val deviceId: Long?,
    val offline: Boolean = false,
    @Serializable(with = ClientPaymentAttributesSerializer::class)
    val clientAttributes: ClientPaymentAttributes = ClientPaymentAttributes.empty
) {
    companion object {
        /**
         * Copies shop, user and device ids from the checkout and reads the location id from its
         * nested location, while offline and clientAttributes come only from the caller.
         */
        fun CheckoutAttributes.toPaymentAttributes(
            clientAttributes: ClientPaymentAttributes = ClientPaymentAttributes.empty,
            offline: Boolean = false
        ): PaymentAttributes {
            return PaymentAttributes(
                shopId =  shopId,
                userId = userId,
                locationId = location.locationId,
                deviceId = globalDeviceId,
                offline = offline,
                clientAttributes = clientAttributes
            )
        }
    }
}

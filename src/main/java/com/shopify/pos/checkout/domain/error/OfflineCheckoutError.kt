/*
 * Defines six serializable singleton kinds of offline checkout error. Each SerialName becomes the
 * type tag that kotlinx.serialization writes when a value is encoded as the sealed parent.
 */
package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class OfflineCheckoutError
{
    @Serializable
    @SerialName("OfflineCheckoutError.Customer")
    object Customer: OfflineCheckoutError()

    @Serializable
    @SerialName("OfflineCheckoutError.ShippingAddress")
    object ShippingAddress: OfflineCheckoutError()

    @Serializable
    @SerialName("OfflineCheckoutError.ShippingLine")
    object ShippingLine: OfflineCheckoutError()

    @Serializable
    @SerialName("OfflineCheckoutError.AutomaticDiscount")
    object AutomaticDiscount: OfflineCheckoutError()

    @Serializable
    @SerialName("OfflineCheckoutError.CodeDiscount")
    object CodeDiscount: OfflineCheckoutError()

    @Serializable
    @SerialName("OfflineCheckoutError.GiftCard")
    object GiftCard: OfflineCheckoutError()
}

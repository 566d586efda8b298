package com.shopify.pos.customerview.common.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the payment method used to pay for the order
 *
 * [Unknown] - A payment method that isn't one of the known types
 * [ShopPay] - The user paid with ShopPay
 * [GiftCard] - The user paid with a gift card
 * [Cash] - The user paid with Cash
 * [Custom] - The user paid using a custom payment method
 * [CreditCard] - The user paid using a credit card
 *
 */
@Serializable
sealed class PaymentMethod {

    /**
     * Collected amount of this payment, as a formatted string.
     */
    abstract val collectedAmount: String

    /**
     * The SerialName values are written as the class discriminator in polymorphic JSON, so
     * renaming one breaks decoding of payloads from the other side; the Kotlin class names can
     * change freely.
     */
    @Serializable
    @SerialName("Unknown")
    data class Unknown(override val collectedAmount: String) : PaymentMethod()

    @Serializable
    @SerialName("ShopPay")
    data class ShopPay(override val collectedAmount: String) : PaymentMethod()

    @Serializable
    @SerialName("GiftCard")
    data class GiftCard(override val collectedAmount: String) : PaymentMethod()

    /**
     * Only Cash carries changeAmount; it is required, so a Cash payload without it fails to decode
     * rather than defaulting.
     */
    @Serializable
    @SerialName("Cash")
    data class Cash(override val collectedAmount: String, val changeAmount: String) : PaymentMethod()

    @Serializable
    @SerialName("Custom")
    data class Custom(override val collectedAmount: String) : PaymentMethod()

    @Serializable
    @SerialName("CreditCard")
    data class CreditCard(override val collectedAmount: String) : PaymentMethod()
}

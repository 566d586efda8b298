package com.shopify.pos.checkout.domain

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigDecimal

/**
 * A discount on one line item: a fixed amount or a percentage off.
 */
@Serializable
sealed class CheckoutLineItemDiscount {
    abstract val title: String
    abstract val value: BigDecimal
    abstract val amount: Money
    abstract val isAutomatic: Boolean

    @Serializable
    @SerialName("FixedAmount")
    data class FixedAmount(
        override val title: String,
        @Contextual override val value: BigDecimal,
        override val amount: Money,
        override val isAutomatic: Boolean = false,
    ) : CheckoutLineItemDiscount()

    @Serializable
    @SerialName("Percentage")
    data class Percentage(
        override val title: String,
        @Contextual override val value: BigDecimal,
        override val amount: Money,
        override val isAutomatic: Boolean = false,
    ) : CheckoutLineItemDiscount()
}

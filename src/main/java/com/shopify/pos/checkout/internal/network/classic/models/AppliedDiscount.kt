/*
 * Carries discount data in classic checkout JSON; SerialName maps the snake_case keys, and every
 * field is optional, so partial payloads decode.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire model for a discount applied to a checkout or a line item. Amounts and values stay strings
 * as sent and received.
 */
@Serializable
internal data class AppliedDiscount(
    val value: String? = null,
    val title: String? = null,
    @SerialName("value_type") val valueType: String? = null,
    val amount: String? = null,
    val currency: String? = null,
    val description: String? = null,
    @SerialName("application_type") val applicationType: String? = null,
    val applicable: Boolean? = null,
    @SerialName("non_applicable_reason") val nonApplicableReason: String? = null,
) {
    /**
     * Builds a fresh instance on each call; as a data class, any two results are equal.
     */
    companion object {
        /**
         * A discount with every field null: sent to clear the checkout's discount.
         */
        fun empty() = AppliedDiscount()
    }
}

/*
 * Serializable tip choice with a required type plus optional percentage and amount strings that
 * default to null.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
data class TipOption(
    val type: TipOptionType,
    val percentage: String? = null,
    val amount: String? = null,
)

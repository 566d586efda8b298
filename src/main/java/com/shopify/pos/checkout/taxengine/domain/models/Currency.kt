/*
 * Serializable pairing of a currency code with its minor-unit count.
 */
package com.shopify.pos.checkout.taxengine.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Currency(
    val code: String,
    val minorUnits: Short
)

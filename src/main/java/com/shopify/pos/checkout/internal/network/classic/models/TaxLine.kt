/*
 * Price and rate stay strings, so no numeric parsing or rounding happens here.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.Serializable

@Serializable
internal data class TaxLine(
    val price: String,
    val rate: String,
    val title: String,
)

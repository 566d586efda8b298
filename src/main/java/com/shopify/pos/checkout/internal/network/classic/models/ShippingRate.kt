/*
 * Decodes one shipping rate from JSON, reading the price through BigDecimalSerializer and mapping
 * the snake_case transit-time key to a property.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import com.shopify.pos.checkout.internal.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ShippingRate(
    val handle: String,
    @Serializable(with = BigDecimalSerializer::class)
    val price: BigDecimal,
    val title: String,
    @SerialName("estimated_time_in_transit")
    val estimatedTimeInTransit: List<Long>?,
)

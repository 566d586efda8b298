/*
 * Wraps the list of shipping rates decoded from the response's shipping_rates JSON key.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ShippingRateResponse(
    @SerialName("shipping_rates")
    val shippingRates: List<ShippingRate>,
)

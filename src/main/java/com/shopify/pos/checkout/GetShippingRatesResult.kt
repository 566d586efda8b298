/*
 * Represents the outcome of a shipping-rate request as a serializable sealed result that holds
 * either the returned rates or a checkout error.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.ShippingRate
import com.shopify.pos.checkout.domain.error.CheckoutError

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class GetShippingRatesResult {
    /**
     * The SerialName strings tag each subclass in serialized form, so renaming them breaks
     * decoding of data already stored.
     */
    @Serializable
    @SerialName("Success")
    data class Success(
        val shippingRates: List<ShippingRate>
    ) : GetShippingRatesResult()

    @Serializable
    @SerialName("Failure")
    data class Failure(
        val error: CheckoutError
    ) : GetShippingRatesResult()
}

/*
 * Represents the outcome of starting an offline checkout as a serializable sealed result that
 * holds either a draft checkout or a checkout error.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.error.CheckoutError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class StartOfflineCheckoutResult {
    /**
     * These serial names are the type tags written to the serialized form, so renaming a subclass
     * keeps its encoding unchanged.
     */
    @SerialName("Success")
    @Serializable
    data class Success(val checkout: DraftCheckout): StartOfflineCheckoutResult()

    @SerialName("Failure")
    @Serializable
    data class Failure(val error: CheckoutError): StartOfflineCheckoutResult()
}

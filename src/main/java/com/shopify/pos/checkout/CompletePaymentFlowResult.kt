/*
 * Represents a completed payment flow's outcome as a serializable sealed type, either success or
 * failure, each carrying the payable.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.error.CheckoutError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class CompletePaymentFlowResult {

    /**
     * The SerialName values tag each subtype when the sealed class is serialized polymorphically.
     */
    @Serializable
    @SerialName("Success")
    class Success<T: Payable.Target, P: Payable<T>>(
        val payable: P,
    ) : CompletePaymentFlowResult()

    /**
     * A failure keeps the payable alongside the checkout error.
     */
    @Serializable
    @SerialName("Failure")
    class Failure<T: Payable.Target, P: Payable<T>>(
        val payable: P,
        val error: CheckoutError,
    ) : CompletePaymentFlowResult()
}

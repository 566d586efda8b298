/*
 * A serializable outcome of aborting a payment flow. Each case carries the affected payable, and a
 * failure also carries a CheckoutError.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.error.CheckoutError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class AbortPaymentFlowResult {
    @Serializable
    @SerialName("Success")
    class Success<T : Payable.Target, P : Payable<T>>(val payable: P) : AbortPaymentFlowResult()

    /**
     * The SerialName values become the type discriminators in serialized output.
     */
    @Serializable
    @SerialName("Failure")
    class Failure<T : Payable.Target, P : Payable<T>>(val payable: P, val error: CheckoutError) : AbortPaymentFlowResult()
}

/*
 * Represents the outcome of adding a payment as a serializable sealed type with a success case and
 * a failure case, each tied to the payable it was for.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.payment.ProcessPaymentFailure
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed, a `when` over Success and Failure is exhaustive.
 */
@Serializable
public sealed class AddPaymentResult {
    /**
     * The SerialName tags which case a serialized value holds, and the internal constructor limits
     * creation to this module.
     */
    @SerialName("Success")
    @Serializable
    public class Success<T : Payable.Target, P : Payable<T>> internal constructor(
        public val payable: P,
        public val payment: ProcessedPayment,
    ) : AddPaymentResult()

    /**
     * Unlike Success, the payment here is nullable, and the failure also carries its error and a
     * retry flag.
     */
    @SerialName("Failure")
    @Serializable
    public class Failure<T : Payable.Target, P : Payable<T>> internal constructor(
        public val payable: P,
        public val payment: ProcessedPayment?,
        public val error: CheckoutError,
        public val retry: Boolean,
        public val attemptedPaymentMethod: ProcessPaymentFailure.PaymentMethod?,
    ) : AddPaymentResult()
}

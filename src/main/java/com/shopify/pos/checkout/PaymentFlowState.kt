package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.ClientPaymentAttributes
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.payment.ProcessPaymentFailure

/**
 * State of a payment while it is being processed.
 *
 * Every [PaymentFlowState] carries the current [Payable] and [ClientPaymentAttributes] for the data being processed.
 */
sealed class PaymentFlowState<T: Payable.Target, P: Payable<T>> {

    /**
     * The current [Payable] data being processed.
     */
    abstract val payable: P

    /**
     * The [ClientPaymentAttributes] data defined by the client.
     */
    abstract val clientPaymentAttributes: ClientPaymentAttributes

    /**
     * Initial state for a Payable
     */
    class Idle<T: Payable.Target, P: Payable<T>>(
        override val payable: P,
        override val clientPaymentAttributes: ClientPaymentAttributes
    ) : PaymentFlowState<T, P>()

    /**
     * The [payment] is ready to be processed.
     */
    class ProcessPayment<T: Payable.Target, P: Payable<T>>(
        override val payable: P,
        val payment: Payment,
        override val clientPaymentAttributes: ClientPaymentAttributes
    ) : PaymentFlowState<T, P>()

    /**
     * The payment was processed successfully; the result is in [processedPayment].
     */
    class PaymentSuccess<T: Payable.Target, P: Payable<T>>(
        override val payable: P,
        override val clientPaymentAttributes: ClientPaymentAttributes,
        val processedPayment: ProcessedPayment
    ) : PaymentFlowState<T, P>()

    /**
     * The [payment] failed with [error].
     */
    class PaymentFailure<T: Payable.Target, P: Payable<T>>(
        override val payable: P,
        override val clientPaymentAttributes: ClientPaymentAttributes,
        val payment: Payment,
        val error: CheckoutError,
    ) : PaymentFlowState<T, P>()

    /**
     * The payment has been completed.
     */
    class Completed<T: Payable.Target, P: Payable<T>>(
        override val payable: P,
        override val clientPaymentAttributes: ClientPaymentAttributes
    ) : PaymentFlowState<T, P>()

    /**
     * The payment has been aborted.
     */
    class Aborted<T: Payable.Target, P: Payable<T>>(
        override val payable: P,
        override val clientPaymentAttributes: ClientPaymentAttributes
    ) : PaymentFlowState<T, P>()

    /**
     * The last payment must be retried; the details are in [processPaymentFailure].
     */
    class RetryLastPaymentRequired<T: Payable.Target, P: Payable<T>>(
        override val payable: P,
        override val clientPaymentAttributes: ClientPaymentAttributes,
        val processPaymentFailure: ProcessPaymentFailure,
    ) : PaymentFlowState<T, P>()

}

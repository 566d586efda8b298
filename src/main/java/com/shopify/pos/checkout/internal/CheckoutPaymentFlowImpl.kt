package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.CheckoutPaymentFlow
import com.shopify.pos.checkout.IdleFlow
import com.shopify.pos.checkout.PayableReducer
import com.shopify.pos.checkout.PaymentFlowState
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.setSignatureUploadState
import com.shopify.pos.checkout.domain.updatePaymentByTransactionId
import com.shopify.pos.checkout.internal.payment.PaymentManager
import com.shopify.pos.checkout.internal.queue.checkout.CheckoutCompletionQueue
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Payment flow for a checkout that already stands on the server (exchanges): payments go through
 * the given payment manager; aborting abandons the checkout through the completion queue; leaving
 * the flow (Aborted or Completed) starts the idle flow.
 */
internal class CheckoutPaymentFlowImpl(
    checkout: Checkout,
    checkoutReducer: PayableReducer<Payable.Target.Checkout, Checkout>,
    onlinePaymentManager: PaymentManager<Payable.Target.Checkout>,
    paymentAttributes: PaymentAttributes,
    startIdleFlow: suspend () -> IdleFlow,
    signatureUploadQueue: SignatureUploadQueue,
    mainCoroutineDispatcher: CoroutineDispatcher,
    checkoutCompletionQueue: CheckoutCompletionQueue,
) : BasePaymentFlow<Payable.Target.Checkout, Checkout>(
    payable = checkout,
    reducer = checkoutReducer,
    abortPaymentFlowDelegate = { it.also { checkoutCompletionQueue.abort(it) } },
    startFlowDelegate = { state ->
        when (state) {
            is PaymentFlowState.Aborted, is PaymentFlowState.Completed -> startIdleFlow()
            else -> throw CheckoutException(CheckoutError.Unknown("Unsupported flow state to perform navigation `${state::class.simpleName}`"))
        }
    },
    paymentManager = onlinePaymentManager,
    paymentAttributes = paymentAttributes,
    signatureUploadQueue = signatureUploadQueue,
    mainCoroutineDispatcher = mainCoroutineDispatcher,
    markSignatureRequested = checkoutSignatureRequested,
), CheckoutPaymentFlow

/** Sets the signature upload state of the checkout payment whose transaction id matches. */
internal val checkoutSignatureRequested: (Checkout, String, com.shopify.pos.checkout.domain.Transaction.SignatureUploadState) -> Checkout =
    { checkout, transactionId, state ->
        checkout.copy(payments = checkout.payments.updatePaymentByTransactionId(transactionId) { it.setSignatureUploadState(state) })
    }

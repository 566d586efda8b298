/*
 * Builds the offline flow on BasePaymentFlow with a completion lambda that stamps the paid
 * checkout and queues it for import. Unlike the online flows, no abort lambda is passed, so
 * nothing is sent to a server on abort from this class. The checkout handed to the import queue is
 * the same copy the lambda returns, so the flow's completed state and the upload carry the same
 * order name and completion time. The completion time is the current instant as text, an ISO-8601
 * string from kotlinx-datetime.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.CheckoutAttributes
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.IdleFlow
import com.shopify.pos.checkout.OfflineCheckoutFlow
import com.shopify.pos.checkout.PayableReducer
import com.shopify.pos.checkout.PaymentFlowState
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.payment.PaymentManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.datetime.Clock

/**
 * Payment flow for a checkout taken while offline: no server checkout exists, so completing gives
 * the checkout its order name (fixed when the flow began, in the payment attributes) and local
 * completion time and hands it to the order import queue, which uploads it later. Completed goes
 * to the idle flow; Aborted goes back to the cart (a draft rebuilt from the checkout).
 */
internal class OfflineCheckoutFlowImpl(
    checkout: Checkout,
    checkoutAttributes: CheckoutAttributes,
    checkoutReducer: PayableReducer<Payable.Target.Checkout, Checkout>,
    startIdleFlow: suspend () -> IdleFlow,
    startDraftCheckoutFlow: suspend (DraftCheckout?) -> DraftCheckoutFlow,
    onlinePaymentManager: PaymentManager<Payable.Target.Checkout>,
    paymentAttributes: PaymentAttributes,
    signatureUploadQueue: SignatureUploadQueue,
    mainCoroutineDispatcher: CoroutineDispatcher,
    orderImportQueue: OrderImportQueue,
) : BasePaymentFlow<Payable.Target.Checkout, Checkout>(
    payable = checkout,
    reducer = checkoutReducer,
    completePaymentFlowDelegate = { paid ->
        paid.copy(
            orderName = paymentAttributes.clientAttributes[ORDER_NAME] ?: generateOrderName(checkoutAttributes, paid.sourceIdentifier),
            localCompletedAt = Clock.System.now().toString(),
        ).also { orderImportQueue.add(it) }
    },
    startFlowDelegate = { state ->
        when (state) {
            is PaymentFlowState.Completed -> startIdleFlow()
            is PaymentFlowState.Aborted -> startDraftCheckoutFlow(DraftCheckout(state.payable))
            else -> throw CheckoutException(CheckoutError.Unknown("Unsupported flow state to perform navigation `${state::class.simpleName}`"))
        }
    },
    paymentManager = onlinePaymentManager,
    paymentAttributes = paymentAttributes,
    signatureUploadQueue = signatureUploadQueue,
    mainCoroutineDispatcher = mainCoroutineDispatcher,
    markSignatureRequested = checkoutSignatureRequested,
), OfflineCheckoutFlow {
    // generateOrderName joins with no separator: prefix "#", identifier "1001" and an empty suffix
    // give "#1001"; a null identifier leaves just prefix plus suffix, here "#".
    companion object {
        /**
         * Client attribute key read on completion; when present, its value becomes the order name
         * unchanged and no name is generated.
         */
        private const val ORDER_NAME = "order_name"

        /** The shop's order number format around the checkout's source identifier. */
        fun generateOrderName(checkoutAttributes: CheckoutAttributes, sourceIdentifier: String?): String =
            checkoutAttributes.orderNumberFormatPrefix + sourceIdentifier.orEmpty() + checkoutAttributes.orderNumberFormatSuffix
    }
}

/*
 * Builds the card-present refund flow by configuring BasePaymentFlow for an order payable. The
 * reducer, payment manager, attributes, signature queue and dispatcher are passed through
 * unchanged. Two lambdas supply the refund-specific behaviour: which next flow to start from a
 * terminal state, and how to record a transaction's signature upload state on the order.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.CardPresentRefundFlow
import com.shopify.pos.checkout.IdleFlow
import com.shopify.pos.checkout.PayableReducer
import com.shopify.pos.checkout.PaymentFlowState
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.setSignatureUploadState
import com.shopify.pos.checkout.domain.updatePaymentByTransactionId
import com.shopify.pos.checkout.internal.payment.OnlinePaymentManager

import kotlinx.coroutines.CoroutineDispatcher

/**
 * startIdleFlowDelegate is not kept as a field; it is only invoked from inside the navigation
 * lambda. markSignatureRequested returns order.copy with the payment for the given transaction id
 * updated, rather than changing the order it receives.
 */
internal class CardPresentRefundFlowImpl(
    order: Order,
    reducer: PayableReducer<Payable.Target.Order, Order>,
    paymentManager: OnlinePaymentManager<Payable.Target.Order>,
    paymentAttributes: PaymentAttributes,
    startIdleFlowDelegate: suspend () -> IdleFlow,
    signatureUploadQueue: SignatureUploadQueue,
    mainCoroutineDispatcher: CoroutineDispatcher
) : BasePaymentFlow<Payable.Target.Order, Order>(
    payable = order,
    reducer = reducer,
    startFlowDelegate = { state ->
        when (state) {
            is PaymentFlowState.Aborted -> {
                // Aborted and Completed both end the refund, so each hands control back to a new
                // idle flow.
                startIdleFlowDelegate()
            }
            is PaymentFlowState.Completed -> {
                startIdleFlowDelegate()
            }
            else -> {
                // Any other state reaching navigation is rejected. The domain CheckoutException is
                // fully qualified because this package declares its own CheckoutException with the
                // same simple name, which takes only a String.
                throw com.shopify.pos.checkout.domain.error.CheckoutException(
                    CheckoutError.Unknown("Unsupported flow state to perform navigation `${state::class.simpleName}`")
                )
            }
        }
    },
    paymentManager = paymentManager,
    paymentAttributes = paymentAttributes,
    signatureUploadQueue = signatureUploadQueue,
    mainCoroutineDispatcher = mainCoroutineDispatcher,
    markSignatureRequested = { order, transactionId: String, signatureUploadState: Transaction.SignatureUploadState ->
        order.copy(
            payments = order.payments.updatePaymentByTransactionId(transactionId) { it.setSignatureUploadState(signatureUploadState) }
        )
    }
), CardPresentRefundFlow

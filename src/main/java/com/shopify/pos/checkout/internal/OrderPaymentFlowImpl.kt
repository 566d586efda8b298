/*
 * Configures the shared payment flow for paying an Order by handing all its arguments to
 * BasePaymentFlow and adding two lambdas. The navigation lambda accepts only Aborted or Completed
 * states, which start an idle flow through startIdleFlowDelegate. Any other state throws a
 * CheckoutException whose message names the state's class. The signature lambda returns a new
 * Order with that transaction's payment updated.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.IdleFlow
import com.shopify.pos.checkout.OrderPaymentFlow
import com.shopify.pos.checkout.PayableReducer
import com.shopify.pos.checkout.PaymentFlowState
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.setSignatureUploadState
import com.shopify.pos.checkout.domain.updatePaymentByTransactionId
import com.shopify.pos.checkout.internal.payment.OnlinePaymentManager
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Adds no members of its own, so every behaviour comes from BasePaymentFlow and is exposed through
 * OrderPaymentFlow.
 */
internal class OrderPaymentFlowImpl(
    order: Order,
    reducer: PayableReducer<Payable.Target.Order, Order>,
    paymentManager: OnlinePaymentManager<Payable.Target.Order>,
    paymentAttributes: PaymentAttributes,
    startIdleFlowDelegate: suspend () -> IdleFlow,
    signatureUploadQueue: SignatureUploadQueue,
    mainCoroutineDispatcher: CoroutineDispatcher,
) : BasePaymentFlow<Payable.Target.Order, Order>(
    payable = order,
    reducer = reducer,
    startFlowDelegate = { state ->
        when (state) {
            is PaymentFlowState.Aborted, is PaymentFlowState.Completed -> startIdleFlowDelegate()
            else -> throw CheckoutException(CheckoutError.Unknown("Unsupported flow state to perform navigation `${state::class.simpleName}`"))
        }
    },
    paymentManager = paymentManager,
    paymentAttributes = paymentAttributes,
    signatureUploadQueue = signatureUploadQueue,
    markSignatureRequested = { order, transactionId, signatureUploadState ->
        order.copy(
            payments = order.payments.updatePaymentByTransactionId(transactionId) {
                // Sets the upload state on the payment chosen by transactionId; copy builds a new
                // Order, so the order passed in keeps its old payments.
                it.setSignatureUploadState(signatureUploadState)
            }
        )
    },
    mainCoroutineDispatcher = mainCoroutineDispatcher,
), OrderPaymentFlow

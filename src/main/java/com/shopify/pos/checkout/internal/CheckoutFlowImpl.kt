/*
 * Builds the cart checkout's payment flow on BasePaymentFlow by handing it lambdas: the base class
 * drives the payments and calls back into them when the flow completes, is abandoned or must
 * navigate. The completion lambda returns the repository's completed checkout rather than the paid
 * one it was given. It also passes that result's client token and the polling interval the
 * repository returned straight to the completion queue. Signature requests go through the shared
 * checkoutSignatureRequested lambda, which updates the matching payment's upload state. Apart from
 * the base class, the type keeps its own coroutine scope so callback-style callers can start the
 * installments switch.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.CheckoutFlow
import com.shopify.pos.checkout.CheckoutInstallmentsFlow
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.IdleFlow
import com.shopify.pos.checkout.PayableReducer
import com.shopify.pos.checkout.PaymentFlowState
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.payment.PaymentManager
import com.shopify.pos.checkout.internal.queue.checkout.CheckoutCompletionQueue
import com.shopify.pos.checkout.internal.repository.checkoutOne.C1CheckoutRepository
import com.shopify.pos.checkout.internal.repository.classic.CheckoutRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Payment flow of a checkout made from the cart: completing asks the checkout's repository
 * (classic or checkout-one) to complete it and queues the order's creation with the completion
 * queue; aborting abandons the checkout there. Completed goes to the idle flow, Aborted back to
 * the cart (a draft rebuilt from the checkout). From here a checkout may move to Shop Pay
 * installments.
 */
internal class CheckoutFlowImpl(
    checkout: Checkout,
    checkoutReducer: PayableReducer<Payable.Target.Checkout, Checkout>,
    checkoutCompletionQueue: CheckoutCompletionQueue,
    startIdleFlow: suspend () -> IdleFlow,
    startDraftCheckoutFlow: suspend (DraftCheckout?) -> DraftCheckoutFlow,
    private val startShopPayCheckoutFlow: suspend (Checkout) -> CheckoutInstallmentsFlow,
    onlinePaymentManager: PaymentManager<Payable.Target.Checkout>,
    paymentAttributes: PaymentAttributes,
    signatureUploadQueue: SignatureUploadQueue,
    mainCoroutineDispatcher: CoroutineDispatcher,
    checkoutRepository: CheckoutRepository,
    c1CheckoutRepository: C1CheckoutRepository,
) : BasePaymentFlow<Payable.Target.Checkout, Checkout>(
    payable = checkout,
    reducer = checkoutReducer,
    completePaymentFlowDelegate = { paid ->
        val repository = if (paid.isClassicCheckout) checkoutRepository else c1CheckoutRepository
        val (pollingInterval, completed) = repository.complete(paid, paymentAttributes)
        checkoutCompletionQueue.complete(completed, pollingInterval, completed.clientToken)
        completed
    },
    abortPaymentFlowDelegate = { it.also { checkoutCompletionQueue.abort(it) } },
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
), CheckoutFlow {
    // Runs on the main dispatcher; with a SupervisorJob one failed launch does not cancel the
    // scope, so later launches still start.
    private val scope = CoroutineScope(mainCoroutineDispatcher + SupervisorJob())

    // Bridges the suspending switch to a callback: success(true) once startShopPayCheckoutFlow
    // returns, or a failure holding the CheckoutException; only that exception type is turned into
    // a result.
    override fun startCheckoutInstallmentsFlow(startShopPayInstallmentsFlowCallback: (Result<Boolean>) -> Unit) {
        scope.launch {
            startShopPayInstallmentsFlowCallback(
                try {
                    // Passes payable as the base class holds it when the coroutine runs, not
                    // necessarily the checkout given to the constructor.
                    startShopPayCheckoutFlow(payable)
                    // The Boolean is always true; failure is signalled by the Result itself, never
                    // by false.
                    Result.success(true)
                } catch (exception: CheckoutException) {
                    Result.failure(exception)
                }
            )
        }
    }
}

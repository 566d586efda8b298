/*
 * Runs a Shop Pay installments payment for a checkout. It creates or updates a draft order through
 * the admin repository and returns the order's invoice URL with Shop Pay query parameters added.
 * It then polls for the order made from that draft and records the captured payment as a success.
 * Each step replaces the base flow's currentState with a new Idle or PaymentSuccess state that
 * holds a copied payable. Network work runs in a scope on the main dispatcher, and the latest
 * request is kept in requestJob so that cancelDraftOrder and backgroundCheckout can cancel it.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.AbortPaymentFlowResult
import com.shopify.pos.checkout.CheckoutFlow
import com.shopify.pos.checkout.CheckoutInstallmentsFlow
import com.shopify.pos.checkout.CompletePaymentFlowResult
import com.shopify.pos.checkout.IdleFlow
import com.shopify.pos.checkout.PayableReducer
import com.shopify.pos.checkout.PaymentFlowState
import com.shopify.pos.checkout.Result as CheckoutResult
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutDiscount
import com.shopify.pos.checkout.domain.CustomerInfo
import com.shopify.pos.checkout.domain.DraftOrder
import com.shopify.pos.checkout.domain.Location
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.ShopPayInstallments
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.payment.OnlinePaymentManager
import com.shopify.pos.checkout.internal.queue.checkout.CheckoutCompletionQueue
import com.shopify.pos.checkout.internal.queue.installments.CheckoutInstallmentsAbortMode
import com.shopify.pos.checkout.internal.queue.installments.CheckoutInstallmentsQueue
import com.shopify.pos.checkout.internal.repository.admin.AdminRepository
import com.shopify.pos.checkout.internal.repository.classic.CheckoutRepository
import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.toGid
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Builds its payable from the checkout, the optional draft order and the session token. The
 * startFlowDelegate passed to the base class decides which flow starts after this one ends.
 */
internal class CheckoutInstallmentsFlowImpl(
    checkout: Checkout,
    reducer: PayableReducer<Payable.Target.Checkout, ShopPayInstallments>,
    private val startIdleFlowDelegate: suspend () -> IdleFlow,
    startCheckoutFlowDelegate: suspend (Checkout) -> CheckoutFlow,
    paymentManager: OnlinePaymentManager<Payable.Target.Checkout>,
    private val paymentAttributes: PaymentAttributes,
    signatureUploadQueue: SignatureUploadQueue,
    private val completionQueue: CheckoutCompletionQueue,
    private val installmentsQueue: CheckoutInstallmentsQueue,
    mainCoroutineDispatcher: CoroutineDispatcher,
    private val adminRepository: AdminRepository,
    private val checkoutRepository: CheckoutRepository,
    private val location: Location,
    order: DraftOrder?,
    sessionToken: String?
) : BasePaymentFlow<Payable.Target.Checkout, ShopPayInstallments>(
    ShopPayInstallments(checkout, order, sessionToken),
    reducer,
    startFlowDelegate = { state ->
        // An aborted installments payment goes back to paying its checkout; a completed one ends.
        val nextCheckout = (state as? PaymentFlowState.Aborted)?.payable?.checkout
        if (nextCheckout != null) startCheckoutFlowDelegate(nextCheckout) else startIdleFlowDelegate()
    },
    paymentManager = paymentManager,
    paymentAttributes = paymentAttributes,
    signatureUploadQueue = signatureUploadQueue,
    mainCoroutineDispatcher = mainCoroutineDispatcher
), CheckoutInstallmentsFlow {
    // The SupervisorJob keeps a failed launched request from cancelling the scope, so later
    // launches in the scope still run.
    private val scope = CoroutineScope(mainCoroutineDispatcher + SupervisorJob())
    // Holds the request most recently launched by appendShopQueryParamsUsing or
    // startPollingForOrderDetail. It is nulled after cancelDraftOrder or backgroundCheckout
    // cancels it.
    private var requestJob: Job? = null

    // A blank URL yields an empty string instead of a bare query. For example, "u" becomes
    // "u?payment=shop_pay&retail_shop_pay=true".
    fun appendShopQueryParams(url: String): String =
        if (url.isBlank()) "" else "$url?payment=shop_pay&retail_shop_pay=true"

    private fun appendShopQueryParamsUsing(
        onResponse: (Result<String>) -> Unit,
        operation: suspend () -> CheckoutResult<DraftOrder, CheckoutError>
    ) {
        // A stored invoice URL short-circuits the call: onResponse runs synchronously and no
        // request is made, so repeated calls reuse the same draft order.
        payable.draftOrderInvoiceUrl?.let { draftOrderInvoiceUrl ->
            onResponse(Result.success(appendShopQueryParams(draftOrderInvoiceUrl)))
        } ?: run {
            requestJob = scope.launch {
                when (val result = operation()) {
                    is CheckoutResult.Success -> {
                        // Saving the draft order and its invoice URL in a new Idle state lets
                        // later calls take the cached path above, and it lets cancelDraftOrder
                        // find the draft order to abort.
                        currentState =
                            PaymentFlowState.Idle(
                                payable.copy(draftOrder = result.value, draftOrderInvoiceUrl = result.value.invoiceUrl),
                                paymentAttributes.clientAttributes
                            )
                        // The URL is read back from the new payable. A null invoiceUrl becomes ""
                        // through orEmpty and stays "" after appending, and it is still reported
                        // as a success.
                        onResponse(Result.success(appendShopQueryParams(payable.draftOrderInvoiceUrl.orEmpty())))
                    }
                    is CheckoutResult.Error -> onResponse(Result.failure(CheckoutException(result.error)))
                }
            }
        }
    }

    // Aborts the checkout's queued completion by its token, so the original checkout is not
    // completed as well. Nothing happens when the checkout has no token.
    private fun cancelExistingCheckout() {
        payable.target.checkoutToken?.let { token ->
            completionQueue.abort(token)
        }
    }

    private suspend fun complete(): CompletePaymentFlowResult {
        return suspendCancellableCoroutine { continuation ->
            complete { result -> continuation.resume(result) }
        }
    }

    // Runs in the caller's context, so it is cancelled together with the polling job. mapCatching
    // turns anything thrown in its block into a failed Result, and on success the result is the
    // order id as a string.
    private suspend fun completeShopPayFlow(
        order: Order,
        context: CoroutineContext
    ): Result<String> =
        withContext(context) {
            adminRepository.ensureCapturedPayment(order)
                .mapCatching {
                    val capturedPayment = it.getCapturedPayment()
                    // The installments flow counts as paid only after the admin API reports a
                    // captured payment. Only then is the checkout's completion aborted and the
                    // payment added to the payable.
                    if (capturedPayment != null) {
                        cancelExistingCheckout()
                        currentState =
                            PaymentFlowState.PaymentSuccess(
                                payable = payable.copy(
                                    checkout = payable.checkout.copy(
                                        customerInfo = it.customerId?.let {
                                            // Parses the customer id with toLong. A non-numeric id
                                            // throws, and mapCatching turns that into a failure
                                            // instead of a PaymentSuccess state.
                                            CustomerInfo.Customer(it.toLong())
                                        }
                                    )
                                ).plus(capturedPayment),
                                clientPaymentAttributes = paymentAttributes.clientAttributes,
                                processedPayment = capturedPayment
                            )
                    } else {
                        // Thrown inside mapCatching, so the caller receives it as a failed Result
                        // and it does not propagate out.
                        throw CheckoutException(
                            CheckoutError.Network.Deserialization("Order with id `${it.id}` expected to have its payment captured.")
                        )
                    }
                }.map { "${order.id}" }
        }

    // Attribution fields sent with every draft order create or update. The trace id uses the
    // session token and falls back to the checkout token. The store address is sent as JSON, and
    // the shipping flag is true whenever a shipping line exists.
    private fun getAttributionInformation(): Map<String, String> {
        val attributionInfo = mutableMapOf(
            "retail_source" to "pos",
            "location_id" to "${payable.locationId}",
            "device_id" to "${payable.globalDeviceId}",
            "user_id" to "${payable.userId}",
            "retail_shop_pay_trace_id" to (payable.sessionToken ?: "${payable.checkoutToken?.value}"),
            "store_address" to Json.encodeToString(location.address),
            "is_ship_to_customer" to if (payable.shippingLine == null) "false" else "true"
        )
        // Only code discounts add a discount_code entry. Other kinds of discount are left out of
        // the map.
        if (payable.checkoutDiscount is CheckoutDiscount.Code) {
            attributionInfo["discount_code"] = "${payable.checkoutDiscount?.title}"
        }
        return attributionInfo
    }

    // Releases or resets the draft order before the base abort, so the abort leaves no draft order
    // behind.
    override fun abort(callback: (AbortPaymentFlowResult) -> Unit) {
        cancelDraftOrder()
        super.abort(callback)
    }

    // Cancels any in-flight request, hands the payable to the installments queue to finish outside
    // this flow, and then starts the idle flow.
    override fun backgroundCheckout() {
        scope.launch {
            requestJob?.cancel()
            requestJob = null
            installmentsQueue.background(payable)
            startIdleFlowDelegate()
        }
    }

    override fun cancelDraftOrder() {
        requestJob?.cancel()
        requestJob = null
        payable.draftOrder?.let {
            // A draft order that this flow created is deleted. A pre-existing one is kept and only
            // has its attributes reset.
            val draftOrderAbortMode = if (payable.preExistingDraftOrderId == null) {
                CheckoutInstallmentsAbortMode.Delete
            } else {
                CheckoutInstallmentsAbortMode.ResetAttributes
            }

            installmentsQueue.abort(it.id, draftOrderAbortMode)
        }
        // Clearing the draft order and its invoice URL makes the next createOrUpdateDraftOrder
        // call build a new one instead of reusing the cache.
        currentState = PaymentFlowState.Idle(payable.copy(draftOrder = null, draftOrderInvoiceUrl = null), paymentAttributes.clientAttributes)
    }

    override fun createOrUpdateDraftOrder(callback: (Result<String>) -> Unit) {
        appendShopQueryParamsUsing(callback) {
            // A pre-existing id such as "123" is turned into a draft order GID, and the order is
            // updated instead of created.
            val draftOrderId = payable.preExistingDraftOrderId?.let {
                toGid(GidType.DRAFT_ORDER, it.toLong())
            }
            if (draftOrderId == null) {
                adminRepository.createDraftOrder(payable.checkout, getAttributionInformation())
            } else {
                adminRepository.updateDraftOrder(draftOrderId, getAttributionInformation())
            }
        }
    }

    override fun startPollingForOrderDetail(callback: (Result<String>) -> Unit) {
        // Polling needs a draft order from createOrUpdateDraftOrder. Without one, the callback
        // fails synchronously.
        payable.draftOrder?.let { draftOrder ->
            requestJob = scope.launch {
                checkoutRepository.fetchOrderFromDraftOrder(draftOrder.id)
                    .onSuccess {
                        // Passes the polling coroutine's context so that completion runs inside
                        // requestJob and can be cancelled along with it.
                        callback(completeShopPayFlow(it, this.coroutineContext))
                    }
                    .onFailure { exception ->
                        callback(Result.failure(exception))
                    }
            }
        } ?: run {
            callback(Result.failure(CheckoutException(CheckoutError.Unknown("Unexpected polling error: there is no draft order"))))
        }
    }
}

/*
 * Runs a persisted work queue that finishes checkouts after payment: it polls for the resulting
 * order, sends abort requests, and auto-refunds or cancels orders. complete and abort turn a
 * Checkout into a CheckoutCompletionRequest, choosing the classic token path or the session-token
 * path, and enqueue it. process then dispatches each request by its subtype to a handler that
 * calls the classic, C1 or admin repository. On success a handler deletes the persisted request
 * and notifies the registered callbacks. On failure it either re-sends the request after a backoff
 * delay with a raised retry counter, or gives up, notifies a failure and deletes the request only
 * for errors that shouldDelete accepts.
 */
package com.shopify.pos.checkout.internal.queue.checkout

import bridge.shopify.pos.instrumentation.BaseManualAttribute
import bridge.shopify.pos.instrumentation.MetricName
import com.shopify.pos.checkout.CheckoutAttributes
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.TransactionDetails
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.error.DataValidationError
import com.shopify.pos.checkout.internal.BaseQueue
import com.shopify.pos.checkout.internal.FileSystem
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.NetworkManager
import com.shopify.pos.checkout.internal.repository.admin.AdminRepository
import com.shopify.pos.checkout.internal.repository.checkoutOne.C1CheckoutRepository
import com.shopify.pos.checkout.internal.repository.classic.CheckoutRepository
import com.shopify.pos.checkout.internal.repository.classic.PollingInterval
import com.shopify.pos.instrumentation.metrics.kmm.Meter
import com.shopify.pos.kmmshared.coroutines.safeTrySend
import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.kmmshared.models.extractId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds the repositories used by the per-request handlers and two callback lists shared by every
 * handler. The lists are changed only from coroutines in the base queue's scope, under
 * callbackMutex. fileSystem and backgroundDispatcher are not kept as fields; they are used only to
 * build the persistence service.
 */
internal class CheckoutCompletionQueueImpl(

    private val networkManager: NetworkManager,
    private val classicCheckoutRepository: CheckoutRepository,
    private val c1CheckoutRepository: C1CheckoutRepository,
    private val adminRepository: AdminRepository,
    private val checkoutAttributes: CheckoutAttributes,
    fileSystem: FileSystem,
    mainCoroutineDispatcher: CoroutineDispatcher,
    backgroundDispatcher: CoroutineDispatcher
) : BaseQueue<CheckoutCompletionRequest>(
    mainCoroutineDispatcher = mainCoroutineDispatcher
),
    CheckoutCompletionQueue {
    override val name: String = "Checkout Completion"

    /**
     * Stores queued requests so that restore can return them later. Every handler deletes its
     * request from here once it succeeds or gives up on an error that shouldDelete accepts.
     */
    internal val persistenceService: CompleteCheckoutPersistenceService =
        CompleteCheckoutPersistenceServiceImpl(fileSystem, backgroundDispatcher)

    /**
     * Guards changes to both callback lists, so adds and removes from different callers are
     * applied one at a time.
     */
    private val callbackMutex = Mutex()

    /**
     * Listeners for order creation and refund outcomes. They are fed by the PollCheckout,
     * PollReceipt and RefundCheckout handlers.
     */
    private val onCreateOrderResultCallbacks = arrayListOf<(CreateOrderResult) -> Unit>()
    /**
     * Listeners for abort outcomes. They are fed only by the AbortCheckout handler.
     */
    private val onAbortCheckoutResultCallbacks = arrayListOf<(AbortCheckoutResult) -> Unit>()

    /**
     * Calls each create-order listener in turn on the calling coroutine. A listener that throws
     * stops the loop, so later listeners are not called.
     */
    internal fun notify(event: CreateOrderResult) {
        onCreateOrderResultCallbacks.forEach {
            it(event)
        }
    }

    /**
     * Same as the create-order overload, but for abort results.
     */
    internal fun notify(event: AbortCheckoutResult) {
        onAbortCheckoutResultCallbacks.forEach {
            it(event)
        }
    }

    /**
     * Enqueues an abort for a classic checkout token and returns the request's uuid at once. The
     * abort result arrives later through the abort callbacks under that same uuid.
     */
    override fun abort(
        checkoutToken: CheckoutToken
    ): UUID {
        val request = CheckoutCompletionRequest.AbortCheckout(
            checkoutToken = checkoutToken
        )
        enqueue(request)
        return request.uuid
    }

    /**
     * A classic checkout is aborted by token through the queue, while a C1 checkout is handed to
     * CheckoutCompletionQueueAbortLambda with this queue, and that call's result is returned. If
     * the checkout has neither token, validateCheckoutRequest throws a CheckoutException instead
     * of returning null.
     */
    override fun abort(
        checkout: Checkout
    ): UUID? {
        return checkout.validateCheckoutRequest(
            checkoutToken = { checkoutToken ->
                val request = CheckoutCompletionRequest.AbortCheckout(
                    checkoutToken = checkoutToken,
                )
                enqueue(request)
                request.uuid
            },
            sessionToken = { sessionToken ->
                return@validateCheckoutRequest CheckoutCompletionQueueAbortLambda(checkout, this)(sessionToken)
            }
        )
    }

    /**
     * Returns a persisted copy of the request, or the request itself when it was already persisted
     * or saving failed.
     */
    override suspend fun persist(request: CheckoutCompletionRequest): CheckoutCompletionRequest {
        // The persisted flag keeps a request from being written again each time it passes through
        // the queue.
        if (request.persisted) return request

        // If save returns null, the !! throws inside this try, so that case is also logged and the
        // request is returned unpersisted.
        try {
            // Persist then return the persisted request
            return persistenceService.save(request.markAsPersisted())!!
        } catch (e: Exception) {
            Logger.error(
                "CheckoutCompletionQueueImpl",
                "Failed to persist request ",
                error = e
            )
            // The caller gets back the unmarked request, so a later persist call will try to save
            // it again.
            return request
        }
    }

    /**
     * Each subtype goes to its own private overload. Because the when is exhaustive, a new request
     * subtype must get a branch here.
     */
    override suspend fun process(request: CheckoutCompletionRequest) {
        when (request) {
            is CheckoutCompletionRequest.AbortCheckout -> process(request)
            is CheckoutCompletionRequest.PollCheckout -> process(request)
            is CheckoutCompletionRequest.PollReceipt -> process(request)
            is CheckoutCompletionRequest.RefundCheckout -> process(request)
        }
    }

    private suspend fun process(
        checkout: CheckoutCompletionRequest.AbortCheckout
    ) {
        try {
            // Uses a fixed 5000 ms polling delay, whatever interval the caller had. Any exception
            // goes to the catch block below.
            classicCheckoutRepository.abort(
                checkoutToken = checkout.checkoutToken,
                interval = PollingInterval.Delay(5000L)
            )
            Logger.info(
                "CheckoutCompletionQueueImpl",
                "Request to abort checkout `${checkout.checkoutToken.value}` has been sent"
            )
            // Listeners are notified before the persisted request is deleted. If delete throws,
            // the catch block runs for a request whose success was already reported.
            notify(
                AbortCheckoutResult.Success(
                    uuid = checkout.uuid,
                    checkoutToken = checkout.checkoutToken,
                )
            )
            persistenceService.delete(checkout)
        } catch (e: Exception) {
            // Retries or gives up through the shared failure path. The Failure notification in the
            // trailing lambda runs only when no retry will follow.
            handleFailedRequest(
                request = checkout,
                e = e,
                s = "Retrying checkout `${checkout.checkoutToken.value}` to abort",
                s1 = "Failed to abort checkout `${checkout.checkoutToken.value}`",
                s2 = "Deleting persisted checkout `${checkout.checkoutToken.value}`"
            ) {
                // A CheckoutException keeps its own error. Any other exception is wrapped as
                // Unknown with the cause attached.
                notify(
                    AbortCheckoutResult.Failure(
                        uuid = checkout.uuid,
                        checkoutToken = checkout.checkoutToken,
                        error = (e as? CheckoutException)?.error
                            ?: CheckoutError.Unknown("Failed to abort checkout", e)
                    )
                )
            }
        }
    }

    private suspend fun process(
        receipt: CheckoutCompletionRequest.PollReceipt
    ) {
        Logger.info(
            tag = "CheckoutCompletionQueueImpl",
            message = "Polling for order from receipt `${receipt.receiptId}` ..."
        )
        // Order lookup prefers the order GID with the receipt id as fallback. If orderId is null,
        // or that lookup yields null, the receipt is polled using the request's polling interval
        // and session identifier.
        try {
            //retrieve order from the order GID if it exists (with fallback to the receiptId), otherwise retrieve it from the receiptId
            val order = receipt.orderId?.let {
                // extractId takes the id from the GID string, and the receipt id is passed as well
                // so the lookup can fall back to it.
                c1CheckoutRepository.fetchOrder(
                    it.extractId(),
                    receipt.sessionToken,
                    receipt.receiptId?.extractId()
                )
            } ?: c1CheckoutRepository.fetchOrder(
                receipt.sessionToken,
                receipt.receiptId?.extractId(),
                receipt.pollingInterval,
                receipt.sessionIdentifier
            )

            Logger.info(
                tag = "CheckoutCompletionQueueImpl",
                message = "Order `${order.id}` has been created from receipt `${receipt.receiptId}`"
            )

            // Each poll outcome is counted under the same metric, with a success or failed status
            // attribute.
            Meter.counter(MetricName.CHECKOUT_SDK_CHECKOUT_COMPLETION_QUEUE_POLL_RECEIPT)
                .increment(
                    listOf(
                        BaseManualAttribute.Status("success")
                    )
                )

            // The persisted request is removed before listeners hear about the order. A request
            // without a clientToken completes with no notification at all.
            persistenceService.delete(receipt)
            receipt.clientToken?.let { clientToken ->
                notify(
                    CreateOrderResult.Success(
                        uuid = receipt.uuid,
                        draftCheckoutId = receipt.draftCheckoutId,
                        draftOrderId = receipt.draftOrderId,
                        fulfillmentType = receipt.fulfillmentType,
                        checkoutSessionIdentifier = receipt.sessionIdentifier,
                        clientToken = clientToken,
                        order = order,
                        isOffline = false
                    )
                )
            }
        } catch (e: Exception) {
            // NotFound is retried on a fixed schedule only while retryCounter is below 5. For
            // example, at counter 4 it retries after 2000 ms; at counter 5 it falls through to the
            // general shouldRetry policy.
            val notFoundAndRetry = e is CheckoutException
                    && e.error is CheckoutError.Network.NotFound && receipt.retryCounter < 5
            // Precedence matters here: the NotFound rule is checked first, a WaitingStateTimeout
            // is never retried, and every other error uses shouldRetry with the current retry
            // counter and network manager.
            val (shouldRetry, delayInMillis) = when {
                // Retry on Error.Network.NotFound
                notFoundAndRetry -> true to 2000L
                e is CheckoutException && e.error is CheckoutError.CompletionQueue.WaitingStateTimeout -> false to 0L
                else -> shouldRetry(
                    e = e,
                    receipt.retryCounter,
                    networkManager = networkManager
                )
            }

            // The failure reason is the exception message, or "unknown" when there is none, so
            // distinct messages show up as distinct attribute values.
            Meter.counter(MetricName.CHECKOUT_SDK_CHECKOUT_COMPLETION_QUEUE_POLL_RECEIPT)
                .increment(
                    listOf(
                        BaseManualAttribute.Status("failed"),
                        BaseManualAttribute.Reason(e.message ?: "unknown")
                    )
                )

            if (!shouldRetry) {
                Logger.error(
                    tag = "CheckoutCompletionQueueImpl",
                    message = "Failed to create order from receipt `${receipt.receiptId}` `${e.message}`",
                    error = e
                )

                // Unlike the success path, the failure result carries a null draftCheckoutId even
                // though the request holds one.
                receipt.clientToken?.let { clientToken ->
                    val checkoutError = (e as? CheckoutException)?.error ?: CheckoutError.Unknown(
                        "Failed to create order",
                        e
                    )

                    notify(
                        CreateOrderResult.Failure(
                            uuid = receipt.uuid,
                            draftCheckoutId = null,
                            clientToken = clientToken,
                            checkoutSessionIdentifier = receipt.sessionIdentifier,
                            error = checkoutError
                        )
                    )
                }

                // A request whose error shouldDelete rejects stays persisted after giving up, so
                // restore can return it again.
                if (e.shouldDelete()) {
                    Logger.info(
                        tag = "CheckoutCompletionQueueImpl",
                        message = "Deleting persisted poll receipt operation `${receipt.uuid}` with receipt `${receipt.receiptId}`"
                    )
                    persistenceService.delete(receipt)
                }
            } else {
                // The retry path skips listeners and deletion. The request stays in storage while
                // it waits to be re-sent.
                Logger.info(
                    tag = "CheckoutCompletionQueueImpl",
                    message = "Retrying polling for order from receiptId `${receipt.receiptId}` in ${delayInMillis}ms"
                )
                // Backoff delay is used for setting the time before requeue
                delay(delayInMillis)
                // The retried copy goes back into the base queue's channel, and process receives
                // it again. safeTrySend does not suspend, so the handler returns right after the
                // delay.
                requestsToProcess.safeTrySend(receipt.increaseRetryCounter())
            }
        }
    }

    private suspend fun process(
        checkout: CheckoutCompletionRequest.PollCheckout
    ) {
        Logger.info(
            tag = "CheckoutCompletionQueueImpl",
            message = "Polling for order from `${checkout.checkoutToken.value}` checkout ..."
        )
        try {
            // Polls the classic checkout at the request's own interval until an order exists. Any
            // exception, including a timeout raised by the repository, goes to the catch block
            // below.
            val completedCheckout = classicCheckoutRepository.fetchOrder(
                checkoutToken = checkout.checkoutToken,
                interval = checkout.pollingInterval
            )

            Logger.info(
                tag = "CheckoutCompletionQueueImpl",
                message = "Order `${completedCheckout.id}` has been created from `${checkout.checkoutToken.value}` checkout"
            )

            // Same order as the receipt path: delete first, then notify only when a clientToken is
            // present. draftOrderId is always null for classic checkouts.
            persistenceService.delete(checkout)
            checkout.clientToken?.let { clientToken ->
                notify(
                    CreateOrderResult.Success(
                        uuid = checkout.uuid,
                        draftCheckoutId = checkout.draftCheckoutId,
                        draftOrderId = null,
                        fulfillmentType = checkout.fulfillmentType,
                        checkoutSessionIdentifier = checkout.sessionIdentifier,
                        clientToken = clientToken,
                        order = completedCheckout,
                        isOffline = false
                    )
                )
            }
        } catch (e: Exception) {
            // Failure handling here follows the same retry-or-give-up rules as abort. The Failure
            // notification again runs only once retrying stops.
            handleFailedRequest(
                request = checkout,
                e = e,
                s = "Retrying polling for order from `${checkout.checkoutToken.value}` checkout",
                s1 = "Failed to create order from `${checkout.checkoutToken.value}` checkout",
                s2 = "Deleting persisted checkout `${checkout.checkoutToken.value}`"
            ) {
                checkout.clientToken?.let { clientToken ->
                    notify(
                        CreateOrderResult.Failure(
                            uuid = checkout.uuid,
                            draftCheckoutId = checkout.draftCheckoutId,
                            clientToken = clientToken,
                            checkoutSessionIdentifier = checkout.sessionIdentifier,
                            error = (e as? CheckoutException)?.error
                                ?: CheckoutError.Unknown("Failed to create order", e)
                        )
                    )
                }
            }
        }
    }

    private suspend fun process(
        checkout: CheckoutCompletionRequest.RefundCheckout
    ) {
        Logger.info(
            tag = "CheckoutCompletionQueueImpl",
            message = "Starting to process refund for checkout with token: `${checkout.sessionToken}`.",
        )
        try {
            // Same order lookup as the receipt path, but the fallback always polls every 2000 ms
            // rather than using a stored interval.
            val order =
                checkout.orderId?.let {
                    c1CheckoutRepository.fetchOrder(
                        it.extractId(),
                        checkout.sessionToken,
                        checkout.receiptId?.extractId()
                    )
                } ?: c1CheckoutRepository.fetchOrder(
                    checkout.sessionToken,
                    checkout.receiptId?.extractId(),
                    PollingInterval(2000L),
                    checkout.sessionIdentifier
                )

            Logger.info(
                tag = "CheckoutCompletionQueueImpl",
                message = "Retrieved order with id `${order.id}` for refund."
            )
            // refundResult is Success holding an action, Success holding null when there is
            // nothing to refund, or Error. The uncaptured-authorization branch never yields a
            // value: both of its paths return early.
            val refundResult = when {
                // An order still holding successful, uncaptured authorizations is cancelled
                // instead of refunded.
                order.hasUncapturedAuthTransactions() -> {
                    Logger.info(
                        tag = "CheckoutCompletionQueueImpl",
                        message = "Order with id `${order.id}` had authorization transactions that were not captured. Cancelling the order."
                    )
                    // Cancelling needs the global device id and passes the user id from
                    // checkoutAttributes. Without a device id, the run block below reports a
                    // failure.
                    checkoutAttributes.globalDeviceId?.let { pointOfSaleDeviceId ->
                        val cancelOrderResult = adminRepository.cancelOrder(
                            order.id,
                            pointOfSaleDeviceId,
                            checkoutAttributes.userId
                        )

                        // The cancel result is only logged. Neither outcome notifies listeners or
                        // triggers a retry.
                        when (cancelOrderResult) {
                            is Result.Error -> {
                                Logger.error(
                                    tag = "CheckoutCompletionQueueImpl",
                                    message = "Order cancellation failed while auto refunding order",
                                    error = cancelOrderResult.error,
                                    params = hashMapOf("orderId " to order.id.toString())
                                )
                            }
                            is Result.Success -> {
                                Logger.info(
                                    tag = "CheckoutCompletionQueueImpl",
                                    message = "Order cancellation succeeded"
                                )
                            }
                        }
                        // Deleted and returned whatever the cancel outcome, so a failed
                        // cancellation is not attempted again by this queue.
                        persistenceService.delete(checkout)
                        return
                    } ?: run {
                        // The exception is never thrown; it only becomes the cause inside the
                        // failure error sent to listeners.
                        val exception = IllegalArgumentException("pointOfSaleDeviceId is null")
                        Logger.error(
                            tag = "CheckoutCompletionQueueImpl",
                            message = "Unable to refund Order as the point of sale device id is null",
                            error = CheckoutError.Unknown(
                                "Failed to refund order as the point of sale device id is null"
                            ),
                            params = hashMapOf("orderId " to order.id.toString())
                        )
                        notifyRefundFailure(
                            checkout = checkout,
                            checkoutError = CheckoutError.Unknown(
                                "Failed to refund order as the point of sale device id is null",
                                exception
                            )
                        )
                        persistenceService.delete(checkout)
                        return
                    }
                }

                else -> {
                    // An Error from the suggested-refund lookup becomes the refund result
                    // directly, and is reported through notifyRefundFailure below.
                    when (val suggestedRefund = adminRepository.getSuggestedRefund(order)) {
                        is Result.Success -> {
                            suggestedRefund.value?.let { suggestedRefundPayload ->
                                when {
                                    // Ship-to-customer orders, and orders with Interac card
                                    // payments, are not refunded here. They yield an Unverified
                                    // action carrying the session token.
                                    checkout.isShipToCustomer || order.hasCardPresentRefundPayments() -> {
                                        Logger.info(
                                            tag = "CheckoutCompletionQueueImpl",
                                            message = "Order with id `${order.id}` can't be auto-refunded."
                                        )
                                        Result.Success<CreateOrderResult.Success.Action, CheckoutError>(
                                            CreateOrderResult.Success.Action.Unverified(
                                                sessionToken = checkout.sessionToken
                                            )
                                        )
                                    }

                                    else -> {
                                        // Only a successful refundOrder call carries a value. That
                                        // Boolean records whether the refund went through, and a
                                        // false value is still reported as a Success Refund action
                                        // with successful set to false.
                                        when (val refundOrderResult = adminRepository.refundOrder(
                                            suggestedRefund = suggestedRefundPayload,
                                            attributes = checkoutAttributes
                                        )) {
                                            is Result.Error -> Result.Error(
                                                refundOrderResult.error
                                            )

                                            is Result.Success -> {
                                                val refundSucceeded = refundOrderResult.value
                                                Logger.info(
                                                    tag = "CheckoutCompletionQueueImpl",
                                                    message = "Order with id `${order.id}` has ${if (!refundSucceeded) "not " else ""}been refunded."
                                                )
                                                Result.Success(
                                                    CreateOrderResult.Success.Action.Refund(
                                                        successful = refundSucceeded,
                                                        sessionToken = checkout.sessionToken
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            } ?: run {
                                // No suggested refund gives Success with a null action. Listeners
                                // then get neither a success nor a failure, and the request is
                                // still deleted below.
                                Logger.info(
                                    tag = "CheckoutCompletionQueueImpl",
                                    message = "Order with id `${order.id}` did not have any suggested refunds."
                                )
                                Result.Success<CreateOrderResult.Success.Action?, CheckoutError>(null)
                            }
                        }

                        is Result.Error -> Result.Error(suggestedRefund.error)
                    }
                }
            }

            // notify listeners operation succeeded
            if (refundResult is Result.Success && refundResult.value != null) {
                // Built with positional arguments: the uuid, the draft checkout id, three nulls,
                // the clientToken, the action, the order, and false. The order must match the
                // constructor's parameter list.
                checkout.clientToken?.let { clientToken ->
                    notify(
                        CreateOrderResult.Success(
                            checkout.uuid,
                            checkout.draftCheckoutId,
                            null,
                            null,
                            null,
                            clientToken,
                            refundResult.value,
                            order,
                            false
                        )
                    )
                }
            }

            // notify listeners operation failed
            if (refundResult is Result.Error) {
                // A repository Error is reported once and not retried, because it never reaches
                // the catch block.
                val checkoutError = refundResult.error
                Logger.info(
                    tag = "CheckoutCompletionQueueImpl",
                    message = "Failed to refund order with id `${order.id}` with error:\n$checkoutError"
                )
                notifyRefundFailure(checkout, checkoutError = checkoutError)
            }

            // Deletion runs in a new coroutine, so process can return before the request is
            // removed from storage. Unlike the early returns above, this path does not wait for
            // the delete.
            scope.launch {
                persistenceService.delete(checkout)
            }
        } catch (e: Exception) {
            // Only exceptions reach this path, for example from the order lookup. Errors returned
            // as Result values are handled above without retry.
            handleFailedRequest(
                request = checkout,
                e = e,
                s = "Retrying refunding order with id `${checkout.orderId}`",
                s1 = "Failed to refund order with id `${checkout.orderId}`",
                s2 = "Deleting persisted refund request for order with id `${checkout.orderId}`"
            ) {
                notifyRefundFailure(
                    checkout = checkout,
                    checkoutError = (e as? CheckoutException)?.error
                        ?: CheckoutError.Unknown("Failed to refund order", e)
                )
            }
        }
    }

    /**
     * Shared give-up-or-retry logic for the abort, classic poll and refund handlers. s is the
     * retry log prefix, s1 the give-up message, s2 the deletion message, and invoke the
     * notification run only on giving up.
     */
    private suspend fun handleFailedRequest(
        request: CheckoutCompletionRequest,
        e: Exception,
        s: String,
        s1: String,
        s2: String,
        invoke: (() -> Unit)? = null,
    ) {
        val retryCounter = request.retryCounter
        // shouldRetry returns a pair of whether to retry and how long to wait, based on the
        // exception, the current retry counter and the network manager.
        val (shouldRetry, delayInMillis) = shouldRetry(
            e = e,
            retryCounter,
            networkManager = networkManager
        )

        if (!shouldRetry) {
            Logger.error(
                tag = "CheckoutCompletionQueueImpl",
                message = s1,
                error = e
            )
            // Listeners are notified before any deletion, and even when the request stays
            // persisted because shouldDelete returns false.
            invoke?.invoke()
            if (e.shouldDelete()) {
                Logger.info(
                    tag = "CheckoutCompletionQueueImpl",
                    message = s2
                )
                persistenceService.delete(request)
            }
        } else {
            Logger.info(
                tag = "CheckoutCompletionQueueImpl",
                message = "$s in ${delayInMillis}ms"
            )
            // Backoff delay is used for setting the time before requeue
            delay(delayInMillis)
            // The wait happens inside the handler coroutine, so process does not return until the
            // delay is over.
            requestsToProcess.safeTrySend(request.increaseRetryCounter())
        }
    }

    /**
     * True when any transaction in any payment is a credit or Stripe card charge whose brand
     * matches isCardPresentRefundBrand. That makes such orders unfit for auto-refund.
     */
    private fun Order.hasCardPresentRefundPayments(): Boolean {
        return this.payments.any { payment ->
            payment.transactions.any { transaction ->
                when (val details = transaction.details) {
                    is TransactionDetails.CreditCard -> details.brand.isCardPresentRefundBrand()
                    is TransactionDetails.StripeCreditCard -> details.brand.isCardPresentRefundBrand()
                    else -> false
                }
            }
        }
    }

    /**
     * The brand match ignores case, so "Interac" and "INTERAC" both match.
     */
    private fun String.isCardPresentRefundBrand(): Boolean =
        lowercase() == "interac"

    /**
     * A payment counts when it has a successful AUTHORIZATION whose id is not the parent of any
     * CAPTURE or VOID. For example, auths 1 and 2 with one capture whose parent is 1 make the
     * result true because of auth 2. If auth 2 is also voided, that payment is false.
     */
    private fun Order.hasUncapturedAuthTransactions(): Boolean {
        // Payments with Interac transactions are skipped; any other payment with an uncaptured authorization decides the result
        return this.payments.any { payment ->
            payment.transactions.run {
                // Any Interac transaction, card or Stripe, makes this payment count as false,
                // whatever its authorizations.
                if (any { it.details is TransactionDetails.CreditCard && isInterac(it.details.brand) }) {
                    false
                } else if (any {
                        it.details is TransactionDetails.StripeCreditCard && isInterac(
                            it.details.brand
                        )
                    }) {
                    false
                } else {
                    // parentTransactionId values of captures and voids are gathered. Each matching
                    // authorization is treated as settled and excluded from the check below.
                    val captureAuthTransactionParentIds =
                        filter { it.kind == Transaction.Kind.CAPTURE }
                            .map { it.parentTransactionId }
                    val voidAuthTransactionParentIds =
                        filter { it.kind == Transaction.Kind.VOID }
                            .map { it.parentTransactionId }
                    val interactionsToBeIgnored =
                        captureAuthTransactionParentIds + voidAuthTransactionParentIds
                    if (interactionsToBeIgnored.isNotEmpty()) {
                        if (isNotEmpty()) {
                            any { transaction ->
                                transaction.kind == Transaction.Kind.AUTHORIZATION
                                        && transaction.status == Transaction.Status.SUCCESS
                                        && !interactionsToBeIgnored.contains(transaction.id)
                            }
                        } else {
                            false
                        }
                    } else {
                        // With no captures or voids, any successful authorization is enough to
                        // count the payment as uncaptured.
                        any { transaction ->
                            transaction.kind == Transaction.Kind.AUTHORIZATION
                                    && transaction.status == Transaction.Status.SUCCESS
                        }
                    }
                }
            }
        }
    }

    /**
     * Same case-insensitive brand test as isCardPresentRefundBrand, used inside
     * hasUncapturedAuthTransactions.
     */
    private fun isInterac(brand: String) = brand.lowercase() == "interac"

    /**
     * Sends a refund Failure only when the request has a clientToken. The session identifier is
     * always null here, unlike the poll failure paths.
     */
    internal fun notifyRefundFailure(
        checkout: CheckoutCompletionRequest.RefundCheckout,
        checkoutError: CheckoutError
    ) {
        checkout.clientToken?.let { clientToken ->
            notify(
                CreateOrderResult.Failure(
                    uuid = checkout.uuid,
                    draftCheckoutId = checkout.draftCheckoutId,
                    clientToken = clientToken,
                    checkoutSessionIdentifier = null,
                    error = checkoutError
                )
            )
        }
    }

    /**
     * Chooses which give-up errors remove the request from storage. WaitingStateTimeout, NotFound
     * and FailedReceipt always do. A DataValidation error does only when its list contains
     * ReceiptNotFound, and a null list counts as false. Every other exception keeps the request
     * persisted.
     */
    private fun Exception.shouldDelete(): Boolean =
        when (this) {
            is CheckoutException -> when (error) {
                is CheckoutError.CompletionQueue.WaitingStateTimeout,
                is CheckoutError.Network.NotFound,
                is CheckoutError.FailedReceipt -> true

                is CheckoutError.DataValidation -> (this.error as? CheckoutError.DataValidation)?.errors?.any { it is DataValidationError.ReceiptNotFound }
                    ?: false

                else -> false
            }

            else -> false
        }

    /**
     * Picks the classic branch when the checkout is classic and has a token; otherwise it picks
     * the C1 branch when the checkout has a session token. Classic wins if both hold. A checkout
     * with neither makes this throw, so callers of complete and abort must expect a
     * CheckoutException.
     */
    private fun <T> Checkout.validateCheckoutRequest(
        checkoutToken: (CheckoutToken) -> T,
        sessionToken: (String) -> T
    ):
            T {
        return when {
            isClassicCheckout && token != null -> {
                checkoutToken(token)
            }

            isCheckoutOne() && this.sessionToken != null -> {
                // A C1 checkout without a session identifier is only logged as an anomaly and
                // still proceeds.
                if (sessionIdentifier == null) Logger.anomaly(
                    "CheckoutCompletionQueueImpl",
                    "C1 checkout request without a session identifier"
                )
                sessionToken(this.sessionToken)
            }

            else -> {
                Logger.debug(
                    tag = "CheckoutCompletionQueueImpl",
                    message = "Missing checkoutToken or sessionToken, skipping request"
                )
                throw CheckoutException(
                    CheckoutError.Unknown(
                        "Missing checkoutToken, sessionToken - skipping request"
                    )
                )
            }
        }
    }

    override fun addOnAbortCheckoutResultCallback(callback: (AbortCheckoutResult) -> Unit) {
        // Registration runs in a launched coroutine, so it takes effect later, not on return. An
        // event delivered just after this call may not reach the new callback.
        scope.launch {
            callbackMutex.withLock {
                onAbortCheckoutResultCallbacks.add(callback)
            }
        }
    }

    override fun addOnCreateOrderResultCallback(callback: (CreateOrderResult) -> Unit) {
        // Same delayed registration as the abort callback above.
        scope.launch {
            callbackMutex.withLock {
                onCreateOrderResultCallbacks.add(callback)
            }
        }
    }

    /**
     * Clears only the persisted store, not the callback lists.
     */
    override suspend fun clear() {
        persistenceService.clear()
    }

    /**
     * The choice between the two request kinds comes from validateCheckoutRequest. It throws for a
     * checkout that has neither a classic token nor a session token.
     */
    override fun complete(
        checkout: Checkout,
        pollingInterval: PollingInterval,
        clientToken: String
    ) {
        // Classic checkouts become PollCheckout requests. C1 checkouts become PollReceipt
        // requests, with receiptId and orderId stored as strings so the handler can extract their
        // ids later.
        checkout.validateCheckoutRequest(
            checkoutToken = { checkoutToken ->
                enqueue(
                    CheckoutCompletionRequest.PollCheckout(
                        checkoutToken = checkoutToken,
                        draftCheckoutId = checkout.draftCheckoutId,
                        pollingInterval = pollingInterval,
                        clientToken = clientToken,
                        fulfillmentType = checkout.fulfillmentType
                    )
                )
            },
            sessionToken = { sessionToken ->
                enqueue(
                    CheckoutCompletionRequest.PollReceipt(
                        sessionToken = sessionToken,
                        sessionIdentifier = checkout.sessionIdentifier,
                        draftCheckoutId = checkout.draftCheckoutId,
                        draftOrderId = checkout.draftOrderId,
                        fulfillmentType = checkout.fulfillmentType,
                        receiptId = checkout.receiptId?.toString(),
                        orderId = checkout.orderId?.toString(),
                        pollingInterval = pollingInterval,
                        clientToken = clientToken
                    )
                )
            }
        )
    }

    override fun removeOnAbortCheckoutResultCallback(callback: (AbortCheckoutResult) -> Unit) {
        // Removal is also delayed, so the callback may still receive events sent before this
        // coroutine runs. Matching follows the lambda's equals, so the same instance that was
        // added must be passed.
        scope.launch {
            callbackMutex.withLock {
                onAbortCheckoutResultCallbacks.remove(callback)
            }
        }
    }

    override fun removeOnCreateOrderResultCallback(callback: (CreateOrderResult) -> Unit) {
        scope.launch {
            callbackMutex.withLock {
                onCreateOrderResultCallbacks.remove(callback)
            }
        }
    }

    /**
     * Returns every request still held by the persistence service. If the service returns null,
     * the !! throws NullPointerException to the caller.
     */
    override suspend fun restore(): List<CheckoutCompletionRequest> {
        return persistenceService.restore()!!
    }
}

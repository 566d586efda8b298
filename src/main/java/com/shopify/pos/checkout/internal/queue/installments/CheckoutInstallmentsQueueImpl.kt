/*
 * Runs Shop Pay Installments background work as a queue of Poll, Abort and Completed requests.
 * Each enqueued request is added to the in-flight list and handed to the base queue. A Poll
 * fetches the order made from its draft order and ensures payment capture, then on success swaps
 * itself for a Completed request. An Abort deletes or updates a draft order and retries on
 * failure. Poll and Completed entries in the in-flight list make up the backgrounded checkouts,
 * which restore(checkoutId) looks up, invalidates and releases before returning the flow to
 * resume.
 */
package com.shopify.pos.checkout.internal.queue.installments

import com.shopify.pos.checkout.FlowToRestore
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.CustomerInfo
import com.shopify.pos.checkout.domain.DraftOrder
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.ShopPayInstallments
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.CancellableBaseQueue
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.NetworkManager
import com.shopify.pos.checkout.internal.queue.checkout.CheckoutCompletionQueue
import com.shopify.pos.checkout.internal.repository.admin.AdminRepository
import com.shopify.pos.checkout.internal.repository.classic.CheckoutRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.serialization.serializer
import java.util.concurrent.CancellationException

internal class CheckoutInstallmentsQueueImpl(
    coroutineDispatcher: CoroutineDispatcher,
    private val networkManager: NetworkManager,
    private val adminRepository: AdminRepository,
    private val checkoutRepository: CheckoutRepository,
    private val completionQueue: CheckoutCompletionQueue,
    private val persistenceService: CheckoutInstallmentsPersistenceService,
) : CancellableBaseQueue<CheckoutInstallmentsRequest>(coroutineDispatcher), CheckoutInstallmentsQueue {

    override val name = "Checkout Installments"
    /**
     * Holds every request enqueued through this class and not yet released or replaced; it is the
     * only source for the backgrounded checkouts flow.
     */
    private val requestsInFlight = MutableStateFlow(listOf<CheckoutInstallmentsRequest>())

    override suspend fun restore(): List<CheckoutInstallmentsRequest> =
        persistenceService.restore().apply { requestsInFlight.update { it } }

    override suspend fun persist(request: CheckoutInstallmentsRequest): CheckoutInstallmentsRequest {
        // Requests already marked persisted are returned untouched, so they are not written twice.
        if (request.persisted) {
            return request
        }
        // A persistence failure is only logged; the request is still returned and queued, just not
        // marked as persisted.
        try {
            persistenceService.persist(request)
            request.markAsPersisted()
        } catch (e: Exception) {
            Logger.error(
                tag = "CheckoutInstallmentsQueueImpl",
                message = "Failed to persist request `$request`",
                error = e,
            )
        }
        return request
    }

    override suspend fun process(request: CheckoutInstallmentsRequest) {
        // Completed requests need no work, but they stay in the in-flight list and so keep
        // counting as backgrounded until released.
        when (request) {
            is CheckoutInstallmentsRequest.Poll -> process(request)
            is CheckoutInstallmentsRequest.Abort -> process(request)
            is CheckoutInstallmentsRequest.Completed -> return
        }
    }

    override fun enqueue(job: CheckoutInstallmentsRequest) {
        // The in-flight list is updated before the base queue gets the job, so the job is already
        // listed when processing starts.
        requestsInFlight.update { it + job }
        super.enqueue(job)
    }

    /**
     * Each call builds a new eagerly started StateFlow in scope. The initial
     * value is taken from the current list so that value is correct straight away.
     */
    override fun getBackgroundedCheckouts(): StateFlow<List<ShopPayInstallments>> =
        requestsInFlight
            .map { requests -> requests.filterBackgroundedCheckouts() }
            .distinctUntilChanged()
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = requestsInFlight.value.filterBackgroundedCheckouts(),
            )

    override fun abort(id: String, mode: CheckoutInstallmentsAbortMode) {
        enqueue(CheckoutInstallmentsRequest.Abort(id, mode))
    }

    override fun background(shopPayInstallments: ShopPayInstallments) {
        // Equality against the current backgrounded list stops the same installments from being
        // polled twice.
        if (backgroundedCheckouts.value.contains(shopPayInstallments)) {
            return
        }
        enqueue(CheckoutInstallmentsRequest.Poll(shopPayInstallments))
    }

    override suspend fun clear() {
        persistenceService.clear()
        Logger.debug(tag = "CheckoutInstallmentsQueueImpl", message = "All Installments information has been deleted")
    }

    override fun restore(checkoutId: String): FlowToRestore.ShopPayCheckout {
        Logger.info("CheckoutInstallmentsQueueImpl", "Looking to restore checkout with id:  `$checkoutId`")
        // A checkout matches on either its checkout token value or its session token; with no
        // match a Persistence.Restore error is thrown and nothing is released.
        val backgroundedCheckout =
            backgroundedCheckouts.value.find { it.checkoutToken?.value == checkoutId || it.sessionToken == checkoutId }
                ?: throw CheckoutException(
                    CheckoutError.Persistence.Restore(message = "Can't restore installments checkout with id `$checkoutId`.")
                )
        // Invalidating and releasing drops the matching request from the queue, the in-flight list
        // and persistence, so restoring it a second time fails.
        invalidateRequest(backgroundedCheckout)
        Logger.info(
            "CheckoutInstallmentsQueueImpl",
            "Successfully retrieved the Shop Pay Installments for checkout with id `$checkoutId`"
        )
        return FlowToRestore.ShopPayCheckout(
            checkout = backgroundedCheckout.checkout,
            draftOrder = backgroundedCheckout.draftOrder,
            draftOrderInvoiceUrl = backgroundedCheckout.draftOrderInvoiceUrl,
        )
    }

    fun List<CheckoutInstallmentsRequest>.filterBackgroundedCheckouts(): List<ShopPayInstallments> =
        mapNotNull {
            // Abort requests carry no installments and are dropped; list order is kept.
            when (it) {
                is CheckoutInstallmentsRequest.Abort -> null
                is CheckoutInstallmentsRequest.Completed -> it.shopPayInstallments
                is CheckoutInstallmentsRequest.Poll -> it.shopPayInstallments
            }
        }

    private fun invalidateRequest(installments: ShopPayInstallments) {
        // Only the first equal Poll or Completed request is invalidated; if none matches, nothing
        // happens.
        requestsInFlight.value.firstOrNull {
            when (it) {
                is CheckoutInstallmentsRequest.Abort -> false
                is CheckoutInstallmentsRequest.Completed -> it.shopPayInstallments == installments
                is CheckoutInstallmentsRequest.Poll -> it.shopPayInstallments == installments
            }
        }?.also {
            invalidate(it)
            release(it)
        }
    }

    private suspend fun process(poll: CheckoutInstallmentsRequest.Poll) {
        val draftOrder = poll.shopPayInstallments.draftOrder
        Logger.info(
            tag = "CheckoutInstallmentsQueueImpl",
            message = "Polling for order from draft order with id ${draftOrder?.id}...",
        )
        // A missing draft order becomes a failure here; getOrThrow then throws it inside the next
        // try, so it reaches the retry handling like any fetch error.
        val draftOrderResult: kotlin.Result<DraftOrder> = if (draftOrder != null) {
            kotlin.Result.success(draftOrder)
        } else {
            kotlin.Result.failure(
                CheckoutException(CheckoutError.Persistence.Persist("Can't process Installments without a draft order"))
            )
        }
        // Errors thrown by the fetch are wrapped as failures too, so orderResult always holds a
        // Result.
        val orderResult: kotlin.Result<Order> = try {
            checkoutRepository.fetchOrderFromDraftOrder(
                draftOrderResult.getOrThrow().id,
                poll.pollingInterval,
            )
        } catch (e: Exception) {
            kotlin.Result.failure(e)
        }
        // When orderResult is a failure, getOrThrow rethrows it and capturedResult carries the
        // same error.
        val capturedResult: kotlin.Result<Order> = try {
            adminRepository.ensureCapturedPayment(orderResult.getOrThrow())
        } catch (e: Exception) {
            kotlin.Result.failure(e)
        }
        capturedResult
            .onSuccess { order ->
                poll.shopPayInstallments.checkout.token?.let { completionQueue.abort(it) }
                // The customer is rebuilt from the order's customer id as a Long, or set to null
                // when the order has none; the captured payment is added when present, and the
                // draft order is marked COMPLETED with the order attached.
                val completed = poll.shopPayInstallments.copy(
                    checkout = poll.shopPayInstallments.checkout
                        .copy(customerInfo = order.customerId?.let { CustomerInfo.Customer(it.toLong()) })
                        .let { checkout -> order.getCapturedPayment()?.let { checkout.plus(it) } ?: checkout },
                    draftOrder = draftOrder?.copy(
                        status = DraftOrder.Status.COMPLETED,
                        order = order,
                    )
                )
                // Replacing keeps the in-flight position, so the checkout stays backgrounded while
                // its state moves from Poll to Completed.
                replaceWith(poll, CheckoutInstallmentsRequest.Completed(completed))
                Logger.info(
                    tag = "CheckoutInstallmentsQueueImpl",
                    message = "Successfully got an order for draft order with filename `${poll.filename}`",
                )
            }
            .onFailure(poll)
    }

    private suspend fun process(abort: CheckoutInstallmentsRequest.Abort) {
        val result = adminRepository.run {
            // Delete mode deletes the draft order; any other mode updates it with an empty map.
            if (abort.mode == CheckoutInstallmentsAbortMode.Delete) {
                deleteDraftOrder(abort.draftOrderId)
            } else {
                updateDraftOrder(abort.draftOrderId, emptyMap())
            }
        }
        if (result is Result.Success) {
            Logger.info(
                tag = "CheckoutInstallmentsQueueImpl",
                message = "Successfully aborted draft order with id `${abort.draftOrderId}`",
            )
            // Only a successful abort is released from the in-flight list and persistence.
            release(abort)
        }
        if (result is Result.Error) {
            val error = result.error
            // The returned backoff is passed to delay, which counts milliseconds.
            val (shouldRetry, backoffSeconds) = shouldRetry(
                CheckoutException(error),
                abort.retryCounter,
                networkManager,
            )
            if (!shouldRetry) {
                // With no retry left the failure is only logged and the abort is not released.
                Logger.error(
                    "CheckoutInstallmentsQueueImpl",
                    "Failed to abort draft order with id `${abort.draftOrderId}`",
                    error
                )
            } else {
                Logger.info(
                    "CheckoutInstallmentsQueueImpl",
                    "Retrying to abort draft order with id `${abort.draftOrderId}` in ${backoffSeconds}ms"
                )
                delay(backoffSeconds)
                abort.increaseRetryCounter()
                // Going through this class's enqueue appends the abort to the in-flight list
                // again; release later removes every equal entry.
                enqueue(abort)
            }
        }
    }

    // Re-enqueues the request after a backoff when the result failed and a retry is allowed.
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    private suspend fun <T> kotlin.Result<T>.onFailure(request: CheckoutInstallmentsRequest): kotlin.Result<T> = apply {
        // A successful result is returned unchanged.
        val throwable = exceptionOrNull() ?: return@apply
        // Cancellations, whether coroutine cancellation or a cancelled network error, are neither
        // logged nor retried.
        if (throwable is CancellationException ||
            (throwable is CheckoutException && throwable.error is CheckoutError.Network.Cancelled)
        ) {
            return@apply
        }
        val (shouldRetry, backoffSeconds) = shouldRetry(
            throwable,
            request.retryCounter,
            networkManager,
        )
        // The serial name from the request's serializer names the request type in the log lines.
        val requestType = request::class.serializer().descriptor.serialName
        // A poll that is not retried stays in the in-flight list, so it still shows as
        // backgrounded.
        if (!shouldRetry) {
            Logger.error(
                "CheckoutInstallmentsQueueImpl",
                "Failed to process request of type `$requestType` with name `${request.filename}`",
                throwable
            )
            return@apply
        }
        Logger.info(
            "CheckoutInstallmentsQueueImpl",
            "Retrying request of type `$requestType` with name `${request.filename}` in ${backoffSeconds}ms"
        )
        delay(backoffSeconds)
        request.increaseRetryCounter()
        // The retry counter grows before re-enqueueing, so the retry policy sees one more attempt
        // each time.
        enqueue(request)
    }

    private fun release(request: CheckoutInstallmentsRequest) {
        // Every entry equal to the request is removed, including copies added by retries.
        requestsInFlight.update { it.filterNot { request == it } }
        persistenceService.release(request)
    }

    private fun replaceWith(toDelete: CheckoutInstallmentsRequest, replace: CheckoutInstallmentsRequest) {
        persistenceService.release(toDelete)
        // Every entry equal to the old request is swapped in place for the new one.
        requestsInFlight.update { it.map { r -> if (r == toDelete) replace else r } }
        // The base enqueue is called directly because the in-flight list already holds the
        // replacement; this class's enqueue would add it twice.
        super.enqueue(replace)
    }
}

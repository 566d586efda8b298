/*
 * Queues offline checkouts and turns each into an order, keeping requests in persisted storage
 * until their order is created. persist saves each request once. process opens a cash tracking
 * session if the device has none, creates the order, notifies every registered callback with a
 * success result and deletes the stored request. On failure, shouldRetry chooses between two
 * paths. One waits the returned delay and re-enqueues the request with a higher retry counter. The
 * other reports analytics, logs the error and notifies callbacks of the failure. Callbacks are
 * added and removed in coroutines on the queue's scope under a mutex, and notify reads the list
 * without taking it.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.AnalyticsReporter
import com.shopify.pos.checkout.OfflineOrderCreationFailure
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.queue.checkout.CreateOrderResult
import com.shopify.pos.checkout.internal.repository.admin.AdminRepository
import com.shopify.pos.checkout.internal.repository.classic.OrderRepository
import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.toGid
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class OrderImportQueueImpl(
    private val isCashTrackingEnabled: Boolean,
    private val networkManager: NetworkManager,
    private val orderRepository: OrderRepository,
    private val adminRepository: AdminRepository,
    private val secureStorageManager: SecureStorageManager,
    fileSystem: FileSystem,
    mainCoroutineDispatcher: CoroutineDispatcher,
    backgroundDispatcher: CoroutineDispatcher,
    private val analyticsReporter: AnalyticsReporter,
) : BaseQueue<OrderUploadRequest>(mainCoroutineDispatcher = mainCoroutineDispatcher), OrderImportQueue {

    /**
     * Guards additions and removals on the callback list; both run in launched coroutines, so a
     * registration takes effect asynchronously rather than before the add or remove call returns.
     */
    private val callbackMutex = Mutex()
    private val onOrderImportCallbacks = ArrayList<(CreateOrderResult) -> Unit>()
    /**
     * Handles saving, deleting, restoring and clearing stored requests, and looks up the stored
     * payments for an order name.
     */
    private val persistenceService = OrderImportPersistenceService(fileSystem, backgroundDispatcher, secureStorageManager)

    override val name: String = "Order import"

    /**
     * Items marked by an earlier save are returned as they are, so they are not saved again. If
     * the save fails, the error is logged and the unmarked item is returned, so the queue goes on
     * without a stored copy.
     */
    override suspend fun persist(item: OrderUploadRequest): OrderUploadRequest {
        if (item.persisted) {
            return item
        }

        return try {
            persistenceService.save(item.markAsPersisted())
        } catch (exception: Exception) {
            Logger.error(this::class.java.simpleName, "Failed to persist request `$item`", exception)
            item
        }
    }

    override suspend fun process(item: OrderUploadRequest) {
        try {
            val checkout = item.checkout

            // Runs before order creation; if fetching the active session fails, the error is only
            // logged and the order is still created.
            checkAndOpenCashTrackingSession(checkout, isCashTrackingEnabled)

            val order = orderRepository.createOrder(item.checkout)
            notify(
                CreateOrderResult.Success(
                    uuid = item.uuid,
                    draftCheckoutId = item.checkout.draftCheckoutId,
                    order = order,
                    checkoutSessionIdentifier = item.checkout.sessionIdentifier,
                    clientToken = item.checkout.clientToken,
                    isOffline = true,
                )
            )
            // The stored request is deleted only after order creation and notification both
            // complete; an exception from either goes to the retry logic below, and the stored
            // request stays.
            persistenceService.delete(item)
        } catch (exception: Exception) {
            // The returned delay is in milliseconds, as the retry log message states.
            val (shouldRetry, delay) = shouldRetry(exception, item.retryCounter, networkManager)
            if (!shouldRetry) {
                analyticsReporter.send(OfflineOrderCreationFailure(exception.message ?: exception.toString(), item.checkout.clientToken))
                Logger.error(
                    this::class.java.simpleName,
                    "Failed to create order from `${item.checkout.clientToken}` checkout",
                    exception
                )
                // Errors that are not a CheckoutException are wrapped in CheckoutError.Unknown,
                // which keeps the original exception.
                notify(
                    CreateOrderResult.Failure(
                        uuid = item.uuid,
                        clientToken = item.checkout.clientToken,
                        error = (exception as? CheckoutException)?.error ?: CheckoutError.Unknown("Failed to create order", exception),
                    )
                )
            } else {
                Logger.info(
                    this::class.java.simpleName,
                    "Retrying order creation from `${item.checkout.clientToken}` checkout in $delay ms"
                )
                delay(delay)
                // The request goes back through enqueue with its retry counter raised by one, and
                // shouldRetry receives that count on the next failure.
                enqueue(item.incrementRetryCounter())
            }
        }
    }

    // Starts a cash tracking session for the checkout's device when none is active.
    private suspend fun checkAndOpenCashTrackingSession(checkout: Checkout, isCashTrackingEnabled: Boolean) {
        // Without a global device id no session is checked. The id is parsed with toLong, which
        // throws for non-numeric text, so process then takes its retry path.
        val locationId = checkout.globalDeviceId ?: return

        val locationGid = GidType.DEVICE.toGid(locationId.toLong())
        val userGid = GidType.STAFF_MEMBER.toGid(checkout.userId)

        val sessionResult = adminRepository.fetchActiveCashTrackingSession(locationId = locationGid)

        if (sessionResult is Result.Success) {
            // The instant returned with the fetch result is passed on to startCashTrackingSession.
            val (session, instant) = sessionResult.value
            if (session == null) {
                adminRepository.startCashTrackingSession(locationGid, userGid, isCashTrackingEnabled, instant)
            }
        }

        if (sessionResult is Result.Error) {
            Logger.error(this::class.java.simpleName, "Failed to fetch active cash tracking session", sessionResult.error)
        }
    }

    /**
     * Called from process without taking callbackMutex.
     */
    private fun notify(result: CreateOrderResult) {
        onOrderImportCallbacks.forEach { it(result) }
    }

    override fun add(checkout: Checkout) {
        enqueue(OrderUploadRequest(checkout = checkout))
    }

    override fun addOrderImportCallback(callback: (CreateOrderResult) -> Unit) {
        scope.launch {
            callbackMutex.withLock {
                onOrderImportCallbacks.add(callback)
            }
        }
    }

    override suspend fun restore(): List<OrderUploadRequest> {
        return persistenceService.restore()
    }

    override suspend fun clear() {
        persistenceService.clear()
    }

    /**
     * Reads from persisted storage, so only requests that have been saved appear in the list.
     */
    override fun fetchCheckouts(callback: (List<Checkout>) -> Unit) {
        scope.launch {
            callback(persistenceService.restore().map { it.checkout })
        }
    }

    override fun fetchOfflineOrderPayments(orderName: String, callback: (List<ProcessedPayment>) -> Unit) {
        scope.launch {
            callback(persistenceService.restorePaymentsForOrder(orderName))
        }
    }

    /**
     * remove matches by lambda equality, so the same instance that was registered must be passed.
     */
    override fun removeOrderImportCallback(callback: (CreateOrderResult) -> Unit) {
        scope.launch {
            callbackMutex.withLock {
                onOrderImportCallbacks.remove(callback)
            }
        }
    }
}

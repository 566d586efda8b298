package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.CheckoutDiscount
import com.shopify.pos.checkout.domain.CustomerInfo
import com.shopify.pos.checkout.domain.DeliveryGroup
import com.shopify.pos.checkout.domain.FulfillmentType
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.queue.checkout.CheckoutCompletionQueue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Not a part of public API.
 */
internal class DraftCheckoutFlowImpl internal constructor(
    internal val draftCheckoutCdn: DraftCheckoutCdn,
    internal val checkoutRepository: CheckoutRepository,
    internal val checkoutId: String,
    private val callback: ManualCheckoutCallback? = null,
    private val coroutineScope: CoroutineScope,
    private val syncInterval: Long,
    private val completionQueue: CheckoutCompletionQueue,
    private val crashRecoveryMode: Boolean = false,
    private val syncDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val analyticsService: AnalyticsService,
    internal val analyticsEventBroadcaster: AnalyticsEventBroadcaster,
    internal val checkoutCacheDataSource: CheckoutCacheDataSource,
) : DraftCheckoutFlow,
    CoroutineScope by coroutineScope {

    private val syncFlow = SyncFlow(
        checkoutId = checkoutId,
        checkoutCdn = draftCheckoutCdn,
        syncDispatcher = syncDispatcher,
        crashRecoveryMode = crashRecoveryMode,
        coroutineScope = coroutineScope,
        syncInterval = syncInterval,
        callback = callback,
        checkoutRepository = checkoutRepository,
        draftCheckoutAnalyticsTracker = DraftCheckoutAnalyticsTracker(analyticsService),
        checkoutCacheDataSource = checkoutCacheDataSource,
    )

    private val stateMutex = Mutex()
    lateinit var currentState: DraftCheckoutFlowState
        private set

    /**
     * Sets whether the merchant accepts payment if they aren't able to fulfill an order.
     * For example, if the shopper orders an item that is sold out.
     *
     * The outcome is passed to [callback]. When the draft checkout is in checkout or completed,
     * it fails with [CheckoutError.DraftCheckoutFlow.Completed].
     *
     * @param allowOversell If true, the merchant accepts payment even if the shopper orders an item that is sold out.
     * If false, the merchant does not accept payment and shopper should assume the item is available.
     *
     */
    override fun setAllowOversell(allowOversell: Boolean, callback: (Result<Unit, CheckoutError>) -> (Unit)) {
        Logger.debug("DraftCheckoutFlowImpl", "Setting allowOversell - $allowOversell")
        coroutineScope.launch {
            // The whole read-modify-write of currentState runs under stateMutex, so concurrent
            // setters cannot overwrite each other's edits. Callbacks are invoked only after the
            // lock is released, so a callback that calls back into this flow does not deadlock on
            // the non-reentrant Mutex.
            val result = stateMutex.withLock {
                val updateResult = when (val state = currentState) {
                    is DraftCheckoutFlowState.Idle, is DraftCheckoutFlowState.Sync -> {
                        try {
                            // Any edit zeroes lastSyncedTimestamp and stamps
                            // lastModifiedInMemoryTimestamp with the current nanoTime, which marks
                            // the checkout as changed in memory since its last sync.
                            val checkout = state.checkout.copy(
                                allowOversell = allowOversell
                            ).copy(
                                lastModifiedInMemoryTimestamp = System.nanoTime(),
                                lastSyncedTimestamp = 0L
                            )
                            // The previous state is returned alongside the new one so that, after
                            // the lock, a Sync it replaces can have its pending result callbacks
                            // failed.
                            Result.success(Pair(state, DraftCheckoutFlowState.Idle(checkout)))
                        } catch (checkoutException: CheckoutException) {
                            Logger.error("DraftCheckoutFlowImpl", "DraftCheckout update failed with error", checkoutException)
                            Result.error(checkoutException.error)
                        }
                    }

                    is DraftCheckoutFlowState.Checkout, is DraftCheckoutFlowState.Completed -> {
                        Logger.error(
                            "DraftCheckoutFlowImpl",
                            "DraftCheckout update failed due to invalid state `${currentState::class.simpleName}`",
                            IllegalStateException("Draft checkout is Checkout or Completed")
                        )
                        Result.error(
                            CheckoutError.DraftCheckoutFlow.Completed(
                                "This operation is not allowed when draft checkout is completed"
                            )
                        )
                    }
                }
                when (updateResult) {
                    is Result.Success -> {
                        // The Pair carries the state as read inside the lock, so the comparison
                        // below uses the state this edit actually replaced.
                        val (previousState, newState) = updateResult.value
                        currentState = newState
                        val previousToken = previousState.checkout.checkoutToken
                        // If the edit leaves the checkout without a token that it had before, the
                        // queued completion for the old token is aborted so it cannot complete a
                        // checkout that has since changed.
                        if (newState.checkout.checkoutToken == null && previousToken != null) {
                            completionQueue.abort(previousToken)
                        }
                    }

                    else -> Unit
                }
                updateResult
            }
            when (result) {
                is Result.Success -> {
                    val (previousState, newState) = result.value
                    // Replacing a Sync state with Idle abandons that sync. Each waiter gets a
                    // Failure with SyncCancelled and the checkout as it was before the edit, so no
                    // waiter is left hanging.
                    val syncInProgress = previousState is DraftCheckoutFlowState.Sync
                    if (syncInProgress) {
                        (previousState as DraftCheckoutFlowState.Sync).resultCallbacks.forEach {
                            val error = CheckoutError.DraftCheckoutFlow.Completed(
                                "DraftCheckout is modified while sync was in progress"
                            )
                            Logger.info("DraftCheckoutFlowImpl", "Sync failure $error")
                            it.invoke(
                                SyncResult.Failure(
                                    checkout = previousState.checkout,
                                    error = CheckoutError.DraftCheckoutFlow.SyncCancelled(
                                        "DraftCheckout is modified while sync was in progress"
                                    )
                                )
                            )
                        }
                    }
                    // Update listeners are notified only on success and after any cancelled-sync
                    // waiters.
                    notifyCheckoutUpdateCallbacks(newState)
                }

                else -> Unit
            }
            // The Pair of states is internal, so the caller only sees Unit on success or the same
            // CheckoutError on failure.
            val completionResult = when (result) {
                is Result.Success -> Result.Success(Unit)
                is Result.Error -> Result.Error(result.error)
            }
            // The caller's callback runs last, on the coroutine launched in coroutineScope rather
            // than on the calling thread.
            callback.invoke(completionResult)
        }
    }

    /**
     * Enables or disables autofulfill for the draft checkout.
     *
     * @param autoFulfill If True orders are autofulfilled
     * If False, the order is not autofulfilled.
     *
     */
    override fun setAutoFulfill(autoFulfill: Boolean, callback: (Result<Unit, CheckoutError>) -> (Unit)) {
        Logger.debug("DraftCheckoutFlowImpl", "Setting autoFulfill - $autoFulfill")
        coroutineScope.launch {
            // Same locking and ordering as setAllowOversell: the state is replaced under
            // stateMutex, and callbacks run after the lock is released.
            val result = stateMutex.withLock {
                val updateResult = when (val state = currentState) {
                    is DraftCheckoutFlowState.Idle, is DraftCheckoutFlowState.Sync -> {
                        try {
                            // isAutoFulfilledOverridden always records the requested value, even
                            // when isAutoFulfilled is forced to false. For example, autoFulfill =
                            // true on a SHIPPING checkout with shipping as delivery method enabled
                            // gives isAutoFulfilled = false and isAutoFulfilledOverridden = true.
                            val checkout = state.checkout.copy(
                                // Shipping checkouts with shipping as delivery method are never auto fulfilled
                                isAutoFulfilled = if (state.checkout.fulfillmentType == FulfillmentType.SHIPPING &&
                                    state.checkout.isShippingAsDeliveryMethodEnabled
                                ) {
                                    false
                                } else {
                                    autoFulfill
                                },
                                isAutoFulfilledOverridden = autoFulfill
                            ).copy(
                                lastModifiedInMemoryTimestamp = System.nanoTime(),
                                lastSyncedTimestamp = 0L
                            )
                            Result.success(Pair(state, DraftCheckoutFlowState.Idle(checkout)))
                        } catch (checkoutException: CheckoutException) {
                            Logger.error("DraftCheckoutFlowImpl", "DraftCheckout update failed with error", checkoutException)
                            Result.error(checkoutException.error)
                        }
                    }

                    is DraftCheckoutFlowState.Checkout, is DraftCheckoutFlowState.Completed -> {
                        Logger.error(
                            "DraftCheckoutFlowImpl",
                            "DraftCheckout update failed due to invalid state `${currentState::class.simpleName}`",
                            IllegalStateException("Draft checkout is Checkout or Completed")
                        )
                        Result.error(
                            CheckoutError.DraftCheckoutFlow.Completed(
                                "This operation is not allowed when draft checkout is completed"
                            )
                        )
                    }
                }
                when (updateResult) {
                    is Result.Success -> {
                        val (previousState, newState) = updateResult.value
                        currentState = newState
                        val previousToken = previousState.checkout.checkoutToken
                        if (newState.checkout.checkoutToken == null && previousToken != null) {
                            // This aborts the pending completion when the edit drops the checkout
                            // token, as in setAllowOversell.
                            completionQueue.abort(previousToken)
                        }
                    }

                    else -> Unit
                }
                updateResult
            }
            when (result) {
                is Result.Success -> {
                    val (previousState, newState) = result.value
                    val syncInProgress = previousState is DraftCheckoutFlowState.Sync
                    // A sync in flight when this edit lands is cancelled for its waiters with
                    // SyncCancelled, carrying the pre-edit checkout.
                    if (syncInProgress) {
                        (previousState as DraftCheckoutFlowState.Sync).resultCallbacks.forEach {
                            val error = CheckoutError.DraftCheckoutFlow.Completed(
                                "DraftCheckout is modified while sync was in progress"
                            )
                            Logger.info("DraftCheckoutFlowImpl", "Sync failure $error")
                            it.invoke(
                                SyncResult.Failure(
                                    checkout = previousState.checkout,
                                    error = CheckoutError.DraftCheckoutFlow.SyncCancelled(
                                        "DraftCheckout is modified while sync was in progress"
                                    )
                                )
                            )
                        }
                    }
                    notifyCheckoutUpdateCallbacks(newState)
                }

                else -> Unit
            }
            val completionResult = when (result) {
                is Result.Success -> Result.Success(Unit)
                is Result.Error -> Result.Error(result.error)
            }
            callback.invoke(completionResult)
        }
    }

    override fun setCustomer(
        info: CustomerInfo?,
        callback: (Result<Unit, CheckoutError>) -> (Unit)
    ) {
        Logger.debug("DraftCheckoutFlowImpl", "Setting customer information - $info")
        coroutineScope.launch {
            // The state change, locking and notification happen in setCustomerAndNotify. This
            // method only logs and launches, so it returns before the change is applied.
            setCustomerAndNotify(this@DraftCheckoutFlowImpl, callback, info)
        }
    }

    /**
     * Sets the delivery groups of the draft checkout.
     *
     * @param deliveryGroups DeliveryGroup list to be used in Checkout
     */
    override fun setDeliveryGroups(
        deliveryGroups: List<DeliveryGroup>,
        callback: (Result<Unit, CheckoutError>) -> (Unit)
    ) {
        // The logging context is set on the calling thread before launching.
        withLoggingContext(deliveryGroups.deliveryGroupsLogger())
        coroutineScope.launch {
            setDeliveryGroupsAndNotify(this@DraftCheckoutFlowImpl, callback, deliveryGroups)
        }
    }

    /**
     * Sets the checkout discount for the entire checkout.
     *
     * @param discount Discount object to be used in Checkout
     */
    override fun setDiscount(
        discount: CheckoutDiscount?,
        callback: (Result<Unit, CheckoutError>) -> (Unit)
    ) {
        Logger.debug("DraftCheckoutFlowImpl", "Setting checkout discount - $discount")
        coroutineScope.launch {
            // Passing a null discount is allowed by the signature. It is handed through unchanged
            // to setDiscountAndNotify.
            setDiscountAndNotify(this@DraftCheckoutFlowImpl, callback, discount)
        }
    }

    override fun setDraftCheckoutAttributes(
        isAutoFulfilled: Boolean,
        receiptNumber: Long?,
        allowOversell: Boolean,
        pendingFailureErrorMessage: String?,
        fulfillmentType: FulfillmentType?,
        callback: (Result<Unit, CheckoutError>) -> (Unit),
    ) {
        Logger.debug(
            "DraftCheckoutFlowImpl",
            "Setting draftCheckout attributes with autoFulfill - $isAutoFulfilled and receiptNumber - $receiptNumber"
        )
        coroutineScope.launch {
            // All five attributes are passed in one call, so they are applied together as a single
            // update rather than as separate edits.
            setDraftCheckoutAttributesAndNotify(
                this@DraftCheckoutFlowImpl,
                callback,
                isAutoFulfilled,
                receiptNumber,
                allowOversell,
                pendingFailureErrorMessage,
                fulfillmentType,
            )
        }
    }
}

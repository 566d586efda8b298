package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.FulfillmentType
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.queue.checkout.CheckoutCompletionQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DraftCheckoutFlowImpl(
    private val coroutineScope: CoroutineScope,
    private val stateMutex: Mutex,
    private val completionQueue: CheckoutCompletionQueue,
) : DraftCheckoutFlow {

    private lateinit var currentState: DraftCheckoutFlowState

    override fun setFulfillmentType(
        fulfillmentType: FulfillmentType,
        callback: (Result<Unit, CheckoutError>) -> Unit
    ) {
        Logger.debug(TAG, "Setting fulfillment type - $fulfillmentType")
        coroutineScope.launch {
            // The state transition runs under stateMutex, and callbacks run after the lock is
            // released. This keeps slow or re-entrant callbacks from holding or re-acquiring the
            // mutex.
            val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> = run {
                stateMutex.withLock {
                    // Only Idle and Sync accept edits. Either way the result is Idle, so any
                    // pending sync is dropped and its callbacks are failed below.
                    when (val state = currentState) {
                        is DraftCheckoutFlowState.Idle,
                        is DraftCheckoutFlowState.Sync -> {
                            try {
                                // True only when moving into SHIPPING from another type. Calling
                                // it again with SHIPPING gives false, so originalAutoFulfill keeps
                                // the first saved value instead of being overwritten with the
                                // forced false.
                                val fulfillmentTypeDidChange =
                                    fulfillmentType == FulfillmentType.SHIPPING && state.checkout.fulfillmentType != FulfillmentType.SHIPPING
                                // Shipping turns auto-fulfill off; the previous value is kept so it can be restored later.
                                val checkout = state.checkout.copy(
                                    fulfillmentType = fulfillmentType,
                                    autoFulfill = if (fulfillmentType == FulfillmentType.SHIPPING) false else state.checkout.originalAutoFulfill,
                                    originalAutoFulfill = if (fulfillmentTypeDidChange) state.checkout.autoFulfill else state.checkout.originalAutoFulfill
                                ).updateTimestamp()

                                Result.success(
                                    Pair(
                                        state, DraftCheckoutFlowState.Idle(checkout)
                                    )
                                )
                            } catch (e: CheckoutException) {
                                Logger.error(TAG, "DraftCheckout update failed with error", e)
                                Result.error(error = e.error)
                            }
                        }
                        is DraftCheckoutFlowState.Checkout,
                        is DraftCheckoutFlowState.Completed -> {
                            // The simpleName of the rejected state becomes `this` for the log
                            // message.
                            with(state::class.simpleName) {
                                Logger.error(
                                    tag = TAG,
                                    message = "DraftCheckout update failed due to invalid state `$this`",
                                    exception = IllegalStateException("Draft checkout is Checkout or Completed"),
                                )
                            }
                            // Checkout and Completed are both reported as Completed to the caller.
                            Result.error(
                                error = CheckoutError.DraftCheckoutFlow.Completed(
                                    "This operation is not allowed when draft checkout is completed",
                                )
                            )
                        }
                    }.also { draftCheckoutUpdateResult ->
                        if (draftCheckoutUpdateResult is Result.Success) {
                            val (oldState, newState) = draftCheckoutUpdateResult.value
                            // currentState is assigned inside the lock, so concurrent setters see
                            // each other's changes in order. It is lateinit, so calling a setter
                            // before it is assigned throws UninitializedPropertyAccessException
                            // inside the coroutine.
                            currentState = newState

                            // Only a null token in the new state triggers an abort. None of the
                            // updates here touch checkoutToken, so abort runs only if the copied
                            // checkout or updateTimestamp() clears it. When that happens, the
                            // completion queue must drop the old token so it can't finish a
                            // checkout that no longer matches this draft.
                            if (newState.checkout.checkoutToken == null) {
                                oldState.checkout.checkoutToken?.let { checkoutToken ->
                                    completionQueue.abort(checkoutToken)
                                }
                            }
                        }
                    }
                }
            }
            if (result is Result.Success) {
                val (oldState, newState) = result.value
                // A running sync is cancelled because the checkout changed underneath it.
                if (oldState is DraftCheckoutFlowState.Sync) {
                    // Each waiting sync caller gets a SyncCancelled failure carrying the pre-edit
                    // checkout. Otherwise they would never hear back, because the Sync state has
                    // been replaced.
                    for (syncCallback in oldState.resultCallbacks) {
                        Logger.info(
                            TAG,
                            "Sync failure " + CheckoutError.DraftCheckoutFlow.Completed("DraftCheckout is modified while sync was in progress")
                        )
                        syncCallback(
                            SyncResult.Failure(
                                oldState.checkout,
                                CheckoutError.DraftCheckoutFlow.SyncCancelled("DraftCheckout is modified while sync was in progress")
                            )
                        )
                    }
                }
                // Listeners only hear about successful updates. A rejected or failed update leaves
                // state and listeners unchanged and only reaches the caller's callback.
                notifyCheckoutUpdateCallbacks(newState)
            }
            // This always runs last, after sync failures and update notifications. The success
            // value is reduced to Unit.
            callback(
                when (result) {
                    is Result.Success -> Result.Success(Unit)
                    is Result.Error -> Result.Error(result.error)
                }
            )
        }
    }

    override fun setLineItems(
        lineItems: List<CheckoutLineItem>,
        callback: (Result<Unit, CheckoutError>) -> Unit
    ) {
        Logger.debug(TAG, "Setting line items $lineItems")
        // This takes the shared update path. Unlike setFulfillmentType, it does not change
        // autoFulfill.
        updateCheckoutAndNotify(callback) { checkout ->
            checkout.copy(lineItems = lineItems)
        }
    }

    override fun setLocationId(locationId: Long, callback: (Result<Unit, CheckoutError>) -> Unit) {
        Logger.debug(TAG, "Setting locationId - $locationId")
        updateCheckoutAndNotify(callback) { checkout ->
            checkout.copy(locationId = locationId)
        }
    }

    override fun setNote(note: String?, callback: (Result<Unit, CheckoutError>) -> Unit) {
        Logger.debug(TAG, "Setting notes - $note")
        // Same flow as setFulfillmentType, but only the note changes. A null note clears it.
        coroutineScope.launch {
            val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> = run {
                stateMutex.withLock {
                    when (val state = currentState) {
                        is DraftCheckoutFlowState.Idle,
                        is DraftCheckoutFlowState.Sync -> {
                            try {
                                val checkout = state.checkout
                                    .copy(note = note)
                                    .updateTimestamp()

                                Result.success(
                                    Pair(
                                        state,
                                        DraftCheckoutFlowState.Idle(checkout)
                                    )
                                )
                            } catch (e: CheckoutException) {
                                Logger.error(TAG, "DraftCheckout update failed with error", e)
                                Result.error(error = e.error)
                            }
                        }
                        is DraftCheckoutFlowState.Checkout,
                        is DraftCheckoutFlowState.Completed -> {
                            with(state::class.simpleName) {
                                Logger.error(
                                    tag = TAG,
                                    message = "DraftCheckout update failed due to invalid state `$this`",
                                    exception = IllegalStateException("Draft checkout is Checkout or Completed"),
                                )
                            }
                            Result.error(
                                error = CheckoutError.DraftCheckoutFlow.Completed(
                                    "This operation is not allowed when draft checkout is completed",
                                )
                            )
                        }
                    }.also { draftCheckoutUpdateResult ->
                        if (draftCheckoutUpdateResult is Result.Success) {
                            val (oldState, newState) = draftCheckoutUpdateResult.value
                            currentState = newState

                            // Same token check as in setFulfillmentType. The completion queue
                            // aborts the old token only when the update has left the new checkout
                            // without one.
                            if (newState.checkout.checkoutToken == null) {
                                oldState.checkout.checkoutToken?.let { checkoutToken ->
                                    completionQueue.abort(checkoutToken)
                                }
                            }
                        }
                    }
                }
            }
            if (result is Result.Success) {
                val (oldState, newState) = result.value
                // A running sync is cancelled because the checkout changed underneath it.
                if (oldState is DraftCheckoutFlowState.Sync) {
                    // Waiting sync callers are failed here for the same reason as in
                    // setFulfillmentType.
                    for (syncCallback in oldState.resultCallbacks) {
                        Logger.info(
                            TAG,
                            "Sync failure " + CheckoutError.DraftCheckoutFlow.Completed("DraftCheckout is modified while sync was in progress")
                        )
                        syncCallback(
                            SyncResult.Failure(
                                oldState.checkout,
                                CheckoutError.DraftCheckoutFlow.SyncCancelled("DraftCheckout is modified while sync was in progress")
                            )
                        )
                    }
                }
                notifyCheckoutUpdateCallbacks(newState)
            }
            callback(
                when (result) {
                    is Result.Success -> Result.Success(Unit)
                    is Result.Error -> Result.Error(result.error)
                }
            )
        }
    }

    private companion object {
        /**
         * Tag used for every log line from this class.
         */
        private const val TAG = "DraftCheckoutFlowImpl"
    }
}

/*
 * Launches a coroutine that marks the current draft checkout as modified and unsynced, and moves
 * it to Idle. This runs under the state mutex, and the change is rejected while the flow is in
 * Checkout or Completed. After the lock is released, callbacks waiting on an interrupted sync get
 * a failure, and update callbacks are notified with the new state. Finally it starts a sync whose
 * result reaches the caller's callback, and this happens whether or not the update succeeded.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

@Suppress("TooGenericExceptionCaught")
internal fun DraftCheckoutFlowImpl.ensureTokenUpdateCheckoutAndNotify(callback: (SyncResult) -> Unit) {
    coroutineScope.launch {
        // Reading and replacing currentState inside withLock keeps the read-modify-write atomic
        // against other code that takes the same mutex.
        val result = stateMutex.withLock {
            val currentState = currentState
            run<Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError>> { when (currentState) {
                is DraftCheckoutFlowState.Idle,
                is DraftCheckoutFlowState.Sync,
                -> {
                    try {
                        // Setting modifiedAtNanos to now and syncedAtNanos to 0 marks the checkout
                        // as changed since its last sync.
                        val updatedCheckout = currentState.checkout.copy(modifiedAtNanos = System.nanoTime(), syncedAtNanos = 0L)
                        val updatedValueState = DraftCheckoutFlowState.Idle(checkout = updatedCheckout)
                        // Both the old and new states are returned so the steps after the lock can
                        // read the old Sync callbacks and notify with the new state.
                        Result.success(currentState to updatedValueState)
                    } catch (e: CheckoutException) {
                        Logger.error("DraftCheckoutFlowImpl", "DraftCheckout update failed with error", e)
                        Result.error(e.error)
                    }
                }

                is DraftCheckoutFlowState.Checkout,
                is DraftCheckoutFlowState.Completed,
                -> {
                    // Checkout and Completed states are left untouched and turn the call into a
                    // Completed error.
                    Logger.error(
                        "DraftCheckoutFlowImpl",
                        "DraftCheckout update failed due to invalid state `${currentState::class.simpleName}`",
                        IllegalStateException("Draft checkout is Checkout or Completed"),
                    )
                    Result.error(
                        CheckoutError.DraftCheckoutFlow.Completed(
                            "This operation is not allowed when draft checkout is completed",
                        ),
                    )
                }
            } }.apply {
                // The new state is stored while the lock is still held, before any callback runs.
                onSuccess { (previousState, newState) ->
                    this@ensureTokenUpdateCheckoutAndNotify.currentState = newState
                    if (newState.checkout.checkoutToken == null) {
                        previousState.checkout.checkoutToken?.let {
                            completionQueue.abort(it)
                        }
                    }
                }
            }
        }

        // Notify CheckoutUpdateCallbacks
        result.onSuccess { (previousState, newState) ->
            if (previousState is DraftCheckoutFlowState.Sync) {
                // This runs after the mutex is released, so no callback executes while holding it.
                // Each waiter gets a SyncCancelled failure carrying the pre-update checkout.
                for (resultCallback in previousState.resultCallbacks) {
                    val failure = CheckoutError.DraftCheckoutFlow.Completed("DraftCheckout is modified while sync was in progress")
                    Logger.info("DraftCheckoutFlowImpl", "Sync failure $failure")
                    resultCallback.invoke(
                        SyncResult.Failure(
                            checkout = previousState.checkout,
                            error = CheckoutError.DraftCheckoutFlow.SyncCancelled("DraftCheckout is modified while sync was in progress"),
                        ),
                    )
                }
            }

            this@ensureTokenUpdateCheckoutAndNotify.notifyCheckoutUpdateCallbacks(newState)
        }

        result.mapSuccess { }

        // This is reached on both success and error, so the caller's callback always receives a
        // sync result.
        sync(DraftCheckoutFlowImplEnsureTokenCallback(callback))
    }
}

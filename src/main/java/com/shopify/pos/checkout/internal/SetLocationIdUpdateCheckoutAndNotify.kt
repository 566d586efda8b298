/*
 * Sets the draft checkout's location and recalculates taxes. It follows the same locked
 * check-and-swap used for line items: Idle or Sync becomes Idle, while Checkout or Completed is
 * rejected. Outside the lock, an interrupted sync is failed, the update callbacks run, and the
 * caller always gets a Unit success or the error.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.DraftCheckoutFlowState.Checkout
import com.shopify.pos.checkout.DraftCheckoutFlowState.Completed
import com.shopify.pos.checkout.DraftCheckoutFlowState.Idle
import com.shopify.pos.checkout.DraftCheckoutFlowState.Sync
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import kotlinx.coroutines.sync.withLock

internal suspend fun DraftCheckoutFlowImpl.setLocationIdUpdateCheckoutAndNotify(
    locationId: Long,
    callback: (Result<Unit, CheckoutError>) -> Unit
) {
    // Deciding on the state and assigning currentState inside one withLock keeps concurrent edits
    // from both acting on the same old state.
    val result = stateMutex.withLock {
        val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState.Idle>, CheckoutError> =
            when (val currentState = currentState) {
                is Idle,
                is Sync -> {
                    try {
                        // Taxes are recalculated from the copy that already carries the new
                        // locationId. A CheckoutException thrown there turns into Result.error,
                        // and the state stays as it was.
                        val newCheckout = currentState.checkout.copy(
                            locationId = locationId
                        ).let { recalculateTaxes(it) }
                            .copy(modifiedAtNanos = System.nanoTime(), syncedAtNanos = 0L)
                        Result.success(currentState to Idle(newCheckout))
                    } catch (ex: CheckoutException) {
                        Logger.error("DraftCheckoutFlowImpl", "DraftCheckout update failed with error", ex)
                        Result.error(ex.error)
                    }
                }
                is Checkout,
                is Completed -> {
                    Logger.error(
                        "DraftCheckoutFlowImpl",
                        "DraftCheckout update failed due to invalid state `${currentState::class.simpleName}`",
                        IllegalStateException("Draft checkout is Checkout or Completed")
                    )
                    // This error is returned for the Checkout state as well, not only for
                    // Completed.
                    val error = CheckoutError.DraftCheckoutFlow.Completed(
                        message = "This operation is not allowed when draft checkout is completed"
                    )
                    Result.error(error)
                }
            }
        if (result is Result.Success) {
            val (oldState, newState) = result.value
            currentState = newState
            // The abort needs a token on the old checkout and none on the new one; otherwise the
            // completion queue is not touched.
            if (newState.checkout.checkoutToken == null) {
                oldState.checkout.checkoutToken?.let { completionQueue.abort(it) }
            }
        }
        result
    }
    result.onSuccess { (oldState, newState) ->
        (oldState as? Sync)?.run {
            val syncResult = CheckoutError.DraftCheckoutFlow.Completed(
                message = "DraftCheckout is modified while sync was in progress"
            )
            resultCallbacks.forEach { callback ->
                Logger.info("DraftCheckoutFlowImpl", "Sync failure $syncResult")
                // Here checkout is the Sync state's own checkout, the one from before the location
                // change.
                callback(
                    SyncResult.Failure(
                        checkout = checkout,
                        error = CheckoutError.DraftCheckoutFlow.SyncCancelled(
                            message = "DraftCheckout is modified while sync was in progress"
                        )
                    )
                )
            }
        }
        notifyCheckoutUpdateCallbacks(newState)
    }
    val callbackResult: Result<Unit, CheckoutError> = when (result) {
        is Result.Success -> Result.Success(Unit)
        is Result.Error -> Result.Error(result.error)
    }
    // This runs on both paths, after any sync and update callbacks.
    callback(callbackResult)
}

/*
 * Replaces the draft checkout's line items and publishes the outcome. The state check and the
 * state swap happen together under stateMutex. Only Idle or Sync may change, and either one
 * becomes Idle. After the lock is released, an interrupted Sync fails its pending result
 * callbacks, the update callbacks receive the new state, and the caller's callback fires last.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.domain.CheckoutLineItem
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

internal suspend fun DraftCheckoutFlowImpl.setLineItemsUpdateCheckoutAndNotify(
    lineItems: List<CheckoutLineItem>,
    callback: (Result<Unit, CheckoutError>) -> Unit
) {
    // The lock yields the old state paired with the new Idle state, so the later steps can tell
    // whether a sync was cut short.
    val result = stateMutex.withLock {
        val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState.Idle>, CheckoutError> =
            when (val currentState = currentState) {
                is Idle,
                is Sync -> {
                    try {
                        // A CheckoutException from either helper becomes an error result and
                        // leaves currentState untouched. On success, syncedAtNanos is zeroed and
                        // modifiedAtNanos is set to the current time.
                        val newCheckout = currentState.checkout.copy(
                            lineItems = setLineItemsCommon(lineItems)
                        ).let { recalculateAmounts(it) }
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
                    // Checkout and Completed map to the same Completed error, and nothing is
                    // changed.
                    val error = CheckoutError.DraftCheckoutFlow.Completed(
                        message = "This operation is not allowed when draft checkout is completed"
                    )
                    Result.error(error)
                }
            }
        if (result is Result.Success) {
            val (oldState, newState) = result.value
            currentState = newState
            // The old token's queued completion is aborted only when the new checkout lacks a
            // token and the old one had one.
            if (newState.checkout.checkoutToken == null) {
                oldState.checkout.checkoutToken?.let { completionQueue.abort(it) }
            }
        }
        result
    }
    // Callbacks run only after withLock returns. The kotlinx Mutex is not reentrant, so a callback
    // that took stateMutex while the lock was held would suspend forever.
    result.onSuccess { (oldState, newState) ->
        (oldState as? Sync)?.run {
            val syncResult = CheckoutError.DraftCheckoutFlow.Completed(
                message = "DraftCheckout is modified while sync was in progress"
            )
            // Each pending sync callback gets SyncCancelled with the Sync state's checkout, which
            // still has the old line items. For example, a Sync to Idle change fails these
            // callbacks before the update callbacks see Idle.
            resultCallbacks.forEach { callback ->
                Logger.info("DraftCheckoutFlowImpl", "Sync failure $syncResult")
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
    // Only success or the CheckoutError reaches the caller; the state pair is dropped.
    val callbackResult: Result<Unit, CheckoutError> = when (result) {
        is Result.Success -> Result.Success(Unit)
        is Result.Error -> Result.Error(result.error)
    }
    callback(callbackResult)
}

package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.domain.error.CheckoutError

/**
 * Updates the discount combination enabled attribute
 * on the draft checkout.
 *
 * @param isEnabled true if discount combinations are allowed, otherwise false
 *
 * @param callback The callback with the result of the discount combinations update request.
 * Returns a success result if the checkout was updated, otherwise an error result with the failure reason.
 */
internal suspend fun DraftCheckoutFlowImpl.updateDiscountCombinationsEnabled(
    isEnabled: Boolean,
    callback: (Result<Unit, CheckoutError>) -> Unit,
) {
    // The state is read, the checkout updated and currentState replaced under one lock, so no
    // other operation can interleave between the state check and the write.
    val result = withStateLock {
        run<Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError>> { when (val state = currentState) {
            is DraftCheckoutFlowState.Idle,
            is DraftCheckoutFlowState.Sync,
            -> updateDraftCheckout {
                setDiscountCombinationsEnabled(it, isEnabled)
            }.map {
                // Success in either state returns Idle. A pending sync is dropped and its
                // callbacks are failed after the lock is released.
                state to DraftCheckoutFlowState.Idle(it)
            }.recover {
                Logger.error("DraftCheckoutFlowImpl", "DraftCheckout update failed with error", it)
                // A failed update leaves currentState unchanged and only passes the error on.
                Result.error(it.error)
            }

            is DraftCheckoutFlowState.Checkout,
            is DraftCheckoutFlowState.Completed,
            -> {
                // Checkout shares the Completed error, so callers get one error type for every
                // state where edits are refused.
                val error =
                    CheckoutError.DraftCheckoutFlow.Completed("This operation is not allowed when draft checkout is completed")
                Logger.error(
                    "DraftCheckoutFlowImpl",
                    "DraftCheckout update failed due to invalid state `${state::class.simpleName}`",
                    IllegalStateException("Draft checkout is Checkout or Completed"),
                )
                Result.error(error)
            }
        } }.onSuccess { (oldState, newState) ->
            currentState = newState
            // A token that is present before the update and gone after it means the old checkout
            // no longer exists, so its queued completion work is aborted.
            if (newState.checkout.checkoutToken == null) {
                oldState.checkout.checkoutToken?.run {
                    completionQueue.abort(this)
                }
            }
        }
    }

    // A sync that was in progress is cancelled because the checkout changed underneath it
    result.onSuccess { (oldState, newState) ->
        if (oldState is DraftCheckoutFlowState.Sync) {
            // Sync callbacks run outside the lock, so a callback that calls back into the flow
            // does not block on the lock.
            oldState.resultCallbacks.forEach {
                Logger.info(
                    "DraftCheckoutFlowImpl",
                    "Sync failure ${CheckoutError.DraftCheckoutFlow.Completed("DraftCheckout is modified while sync was in progress")}",
                )

                it(
                    SyncResult.Failure(
                        checkout = oldState.checkout,
                        error = CheckoutError.DraftCheckoutFlow.SyncCancelled(
                            reason = "DraftCheckout is modified while sync was in progress",
                        ),
                    ),
                )
            }
        }
        // Listeners are notified only on success, with the new Idle state.
        notifyCheckoutUpdateCallbacks(newState)
    }.map { }.also {
        // The pair is mapped to Unit, so the caller sees success or the error and never sees the
        // states.
        callback(it)
    }
}

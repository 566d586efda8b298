/*
 * Clears the draft checkout's shipping line while holding stateMutex. Idle or Sync becomes Idle
 * with the changed checkout, while Checkout or Completed refuse the change. After the lock,
 * interrupted sync callbacks are failed and listeners notified. Then sync is started with the
 * caller's callback as its block, whether or not the change was stored.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import kotlinx.coroutines.sync.withLock

/**
 * callback takes no result, so the caller is not told whether the shipping line was cleared or the
 * update was refused.
 */
internal suspend fun DraftCheckoutFlowImpl.ensureEmptyShippingLineUpdate(callback: () -> Unit) {
    // The locked block returns old and new state so the code after the lock can detect an
    // interrupted sync.
    val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> = stateMutex.withLock {
        run<Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError>> { when (val state = currentState) {
            is DraftCheckoutFlowState.Idle, is DraftCheckoutFlowState.Sync -> try {
                var idleStateCheckout = state.checkout

                // Only shippingLine changes here; amounts are not recalculated, and line items,
                // discounts and token are kept.
                idleStateCheckout = idleStateCheckout.copy(
                    shippingLine = null
                )
                // The change time is stamped and syncedAtNanos is reset to 0.
                idleStateCheckout =
                    idleStateCheckout.copy(modifiedAtNanos = System.nanoTime(), syncedAtNanos = 0L)

                val newState = DraftCheckoutFlowState.Idle(
                    checkout = idleStateCheckout,
                )

                Result.success(Pair(state, newState))
            } catch (e: CheckoutException) {
                // A CheckoutException leaves currentState unchanged and yields its error, which
                // the caller never sees.
                Logger.error(
                    "DraftCheckoutFlowImpl",
                    "DraftCheckout update failed with error",
                    e
                )
                Result.error(e.error)
            }

            is DraftCheckoutFlowState.Checkout, is DraftCheckoutFlowState.Completed -> {
                // Checkout and Completed refuse the change and leave currentState as it was.
                Logger.error(
                    "DraftCheckoutFlowImpl",
                    "DraftCheckout update failed due to invalid state `${state::class.simpleName}`",
                    IllegalStateException("Draft checkout is Checkout or Completed")
                )
                Result.error(
                    CheckoutError.DraftCheckoutFlow.Completed("This operation is not allowed when draft checkout is completed")
                )
            }
        } }.also { result ->
            if (result is Result.Success) {
                val (oldState, newState) = result.value

                // The state is stored under the same lock as the read, so no other update
                // interleaves.
                currentState = newState
                if (newState.checkout.checkoutToken == null) {
                    oldState.checkout.checkoutToken?.let {
                        completionQueue.abort(it)
                    }
                }
            }
        }
    }

    // Callbacks run after the lock is released, because the coroutine Mutex is not reentrant.
    if (result is Result.Success) {
        val (oldState, newState) = result.value
        if (oldState is DraftCheckoutFlowState.Sync) {
            // Here callback is each pending sync result callback, which is given a SyncCancelled
            // failure with the old checkout.
            oldState.resultCallbacks.forEach { callback ->
                val error = CheckoutError.DraftCheckoutFlow.Completed(
                    "DraftCheckout is modified while sync was in progress"
                )
                Logger.info("DraftCheckoutFlowImpl", "Sync failure $error")
                callback(
                    SyncResult.Failure(
                        checkout = oldState.checkout,
                        error = CheckoutError.DraftCheckoutFlow.SyncCancelled(
                            "DraftCheckout is modified while sync was in progress"
                        )
                    )
                )
            }
        }
        notifyCheckoutUpdateCallbacks(newState)
    }
    // sync is called on both the success and the error path, with the caller's callback as its
    // block; when that block runs is up to sync.
    sync {
        callback()
    }
}

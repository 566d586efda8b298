/*
 * Replaces the delivery groups of a draft checkout that is still editable and reports the outcome.
 * Under stateMutex it validates the groups, recalculates taxes, stamps the modification time and
 * moves the flow to Idle. The Checkout and Completed states are rejected. After the lock is
 * released, callbacks waiting on an interrupted sync receive a failure and update listeners get
 * the new state. Only then is the caller's callback invoked with success or the error.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.DeliveryGroup
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import kotlinx.coroutines.sync.withLock

internal suspend fun DraftCheckoutFlowImpl.updateDeliveryGroupsAndNotify(
    deliveryGroups: List<DeliveryGroup>,
    callback: (Result<Unit, CheckoutError>) -> Unit
) {
    val result = stateMutex.withLock {
        // The success value pairs the old state with the new one, so the work done outside the
        // lock can tell whether a sync was running.
        run<Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError>> { when (val currentState = currentState) {
            is DraftCheckoutFlowState.Idle,
            is DraftCheckoutFlowState.Sync
                -> try {

                with(currentState) {
                    // A CheckoutException thrown during validation skips the rest of this block
                    // and lands in the catch below, leaving currentState untouched.
                    validateDeliveryGroups(deliveryGroups)
                    // Taxes are recomputed on the copy holding the new groups. modifiedAtNanos is
                    // then set to now and syncedAtNanos is reset to 0.
                    val checkout = recalculateTaxes(
                        checkout.copy(
                            deliveryGroups = deliveryGroups
                        )
                    ).copy(
                        modifiedAtNanos = System.nanoTime(),
                        syncedAtNanos = 0L
                    )
                    Result.success(
                        currentState to DraftCheckoutFlowState.Idle(checkout)
                    )
                }
            }

                catch (e: CheckoutException) {
                    // Only CheckoutException is turned into a Result error. Any other exception
                    // propagates out of withLock, which still releases the mutex.
                    Logger.error("DraftCheckoutFlowImpl", "DraftCheckout update failed with error", e)
                    Result.error(e.error)
                }

            is DraftCheckoutFlowState.Checkout, is DraftCheckoutFlowState.Completed -> {
                Logger.error(
                    "DraftCheckoutFlowImpl",
                    "DraftCheckout update failed due to invalid state `${currentState::class.simpleName}`",
                    IllegalStateException("Draft checkout is Checkout or Completed")
                )
                // A Checkout state gets the same Completed error as a Completed state.
                Result.error(CheckoutError.DraftCheckoutFlow.Completed("This operation is not allowed when draft checkout is completed"))
            }
        } }.also { result ->
            if (result is Result.Success) {
                val oldState = result.value.first
                // currentState is only replaced on success, while the lock is still held, so no
                // other update can interleave between the read and the write.
                currentState = result.value.second
                // A checkout that lost its token no longer needs its pending completion
                if (currentState.checkout.checkoutToken == null) {
                    // The queued completion is aborted only when the old checkout had a token and
                    // the new one has none.
                    oldState.checkout.checkoutToken?.let { checkoutToken ->
                        completionQueue.abort(checkoutToken)
                    }
                }
            }
        }
    }
    // Callbacks run after the mutex is released, and the kotlinx Mutex is not reentrant, so a
    // callback that starts another update does not block on this lock.
    if (result is Result.Success) {
        val (oldState, newState) = (result as Result.Success<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError>).value
        // A running sync is cancelled by the modification
        if (oldState is DraftCheckoutFlowState.Sync) {
            oldState.resultCallbacks.forEach { syncResultCallback ->
                Logger.info(
                    "DraftCheckoutFlowImpl",
                    "Sync failure ${CheckoutError.DraftCheckoutFlow.Completed("DraftCheckout is modified while sync was in progress")}"
                )
                syncResultCallback(
                    SyncResult.Failure(
                        oldState.checkout,
                        CheckoutError.DraftCheckoutFlow.SyncCancelled("DraftCheckout is modified while sync was in progress")
                    )
                )
            }
        }
        // Listeners only hear about successful changes; a rejected update notifies nobody but the
        // caller.
        notifyCheckoutUpdateCallbacks(newState)
    }

    when (result) {
        is Result.Success -> {
            callback(Result.Success(Unit))
        }

        is Result.Error -> {
            val error = result.error
            callback(Result.Error(error))
        }
    }
}

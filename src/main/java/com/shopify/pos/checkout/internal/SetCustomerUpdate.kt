/*
 * Sets or clears the customer on a draft checkout and reports the outcome, using the same locked
 * update sequence as the automatic discount setter. While holding stateMutex, an Idle or Sync
 * state becomes an Idle state whose checkout carries the given customerInfo and recalculated
 * taxes. Checkout and Completed states are refused. After the lock, callbacks of a replaced Sync
 * state fail, update listeners get the new state, and the caller's callback receives Unit or the
 * error.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.CustomerInfo
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import kotlinx.coroutines.sync.withLock

internal suspend fun DraftCheckoutFlowImpl.setCustomerAndNotify(
    customerInfo: CustomerInfo?,
    callback: (Result<Unit, CheckoutError>) -> Unit
) {
    val updateResult: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> = stateMutex.withLock {
        run<Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError>> { when (val state = currentState) {
            is DraftCheckoutFlowState.Idle,
            is DraftCheckoutFlowState.Sync -> try {
                // A null customerInfo removes the customer. Only taxes are recalculated here, and
                // modifiedAtNanos is stamped after recalculation, so it marks this change.
                val checkout = recalculateTaxes(
                    state.checkout
                        .copy(customerInfo = customerInfo)
                )
                    .copy(modifiedAtNanos = System.nanoTime())
                // The old state is kept alongside the new Idle one so Sync waiters can be failed
                // after the lock.
                Result.success(state to DraftCheckoutFlowState.Idle(checkout))
            } catch (error: CheckoutException) {
                // On a CheckoutException, currentState stays as it was and the error reaches the
                // callback.
                Logger.error("DraftCheckoutFlowImpl", "DraftCheckout update failed with error", error)
                Result.error(error.error)
            }

            is DraftCheckoutFlowState.Checkout,
            is DraftCheckoutFlowState.Completed -> {
                // Changing the customer is refused once the flow is in Checkout or Completed.
                Logger.error(
                    "DraftCheckoutFlowImpl",
                    "DraftCheckout update failed due to invalid state `${state::class.simpleName}`",
                    IllegalStateException("Draft checkout is Checkout or Completed")
                )
                val error = CheckoutError.DraftCheckoutFlow.Completed(
                    "This operation is not allowed when draft checkout is completed"
                )
                Result.error(error)
            }
        } }.also { result ->
            if (result is Result.Success) {
                val (oldState, newState) = result.value
                // The new state is stored while still under the lock.
                currentState = newState
                // Completion work queued under the old token is aborted only when the new checkout
                // lacks a token.
                if (newState.checkout.checkoutToken == null) {
                    oldState.checkout.checkoutToken?.let { token ->
                        completionQueue.abort(token)
                    }
                }
            }
        }
    }

    if (updateResult is Result.Success) {
        val (oldState, newState) = updateResult.value
        // A sync that was running is cancelled for each waiter, with the pre-change checkout.
        if (oldState is DraftCheckoutFlowState.Sync) {
            oldState.resultCallbacks.forEach {
                val error = CheckoutError.DraftCheckoutFlow.Completed(
                    "DraftCheckout is modified while sync was in progress"
                )
                Logger.info("DraftCheckoutFlowImpl", "Sync failure $error")
                it.invoke(
                    SyncResult.Failure(
                        checkout = oldState.checkout,
                        error = CheckoutError.DraftCheckoutFlow.SyncCancelled(
                            "DraftCheckout is modified while sync was in progress"
                        )
                    )
                )
            }
        }

        // Update listeners run outside the lock and only after a successful change.
        notifyCheckoutUpdateCallbacks(newState)
    }


    // The caller always gets exactly one callback, with Unit or the error.
    callback(
        when (updateResult) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> Result.Error(updateResult.error)
        }
    )
}

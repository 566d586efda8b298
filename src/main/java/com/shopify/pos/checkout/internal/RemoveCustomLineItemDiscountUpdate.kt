/*
 * Removes a custom line item's discount from the draft checkout and publishes the result,
 * following the same locked update, sync cancellation and notification sequence as the code
 * discount removal. Only Idle and Sync states accept the change. The rest are rejected with a
 * Completed error, and the caller's callback is always invoked last.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import kotlinx.coroutines.sync.withLock

internal suspend fun DraftCheckoutFlowImpl.removeCustomLineItemDiscountUpdate(callback: (result: Result<Unit, CheckoutError>) -> Unit, lineItem: CheckoutLineItem) {
    val result = stateMutex.withLock {
        val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> = when (val oldState = currentState) {
            is DraftCheckoutFlowState.Idle,
            is DraftCheckoutFlowState.Sync -> {
                try {
                    // removeCustomLineItemDiscount does the checkout change. Then modifiedAtNanos
                    // is set to now and syncedAtNanos to 0, so the checkout reads as modified and
                    // not yet synced.
                    val newCheckout = removeCustomLineItemDiscount(oldState.checkout, lineItem)
                        .copy(modifiedAtNanos = System.nanoTime(), syncedAtNanos = 0L)
                    // Idle replaces a Sync state too, which is why the old sync's callbacks
                    // receive SyncCancelled after the lock is released.
                    val newState = DraftCheckoutFlowState.Idle(newCheckout)

                    Result.success(oldState to newState)
                } catch (exception: CheckoutException) {
                    Logger.error("DraftCheckoutFlowImpl", "DraftCheckout update failed with error", exception)
                    Result.error(exception.error)
                }
            }
            is DraftCheckoutFlowState.Checkout,
            is DraftCheckoutFlowState.Completed -> {
                Logger.error(
                    "DraftCheckoutFlowImpl",
                    "DraftCheckout update failed due to invalid state `${oldState::class.simpleName}`",
                    IllegalStateException("Draft checkout is Checkout or Completed"),
                )

                Result.error(CheckoutError.DraftCheckoutFlow.Completed("This operation is not allowed when draft checkout is completed"))
            }
        }

        if (result is Result.Success) {
            val (oldState, newState) = result.value
            currentState = newState

            // The completion queue entry is aborted only if this update removed a token the
            // previous checkout carried.
            if (newState.checkout.checkoutToken == null) {
                oldState.checkout.checkoutToken?.also { checkoutToken ->
                    completionQueue.abort(checkoutToken)
                }
            }
        }
        result
    }

    // Listeners run outside stateMutex, so they can start another update without waiting on the
    // lock held here.
    if (result is Result.Success) {
        val (oldState, newState) = result.value
        if (oldState is DraftCheckoutFlowState.Sync) {
            oldState.resultCallbacks.forEach {
                Logger.info("DraftCheckoutFlowImpl", "Sync failure ${CheckoutError.DraftCheckoutFlow.Completed("DraftCheckout is modified while sync was in progress")}")
                it(
                    SyncResult.Failure(
                        oldState.checkout,
                        CheckoutError.DraftCheckoutFlow.SyncCancelled("DraftCheckout is modified while sync was in progress"),
                    ),
                )
            }
        }
        notifyCheckoutUpdateCallbacks(newState)
    }

    // The caller gets only success or the error, never the old or new states.
    val callbackResult: Result<Unit, CheckoutError> = when (result) {
        is Result.Success -> Result.Success(Unit)
        is Result.Error -> Result.Error(result.error)
    }

    callback(callbackResult)
}

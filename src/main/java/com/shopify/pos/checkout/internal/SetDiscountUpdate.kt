/*
 * Applies, replaces or clears the discount on a draft checkout that is still editable and reports
 * the outcome. Under stateMutex it requires at least one line item and normalizes the discount
 * against the line items and currency. From that it derives the discount applications, the cart
 * custom discount and the reduction code, then recalculates amounts and moves the flow to Idle.
 * The Checkout and Completed states are rejected. After the lock is released, an interrupted
 * sync's callbacks get a cancellation failure and update listeners get the new state. The caller's
 * callback runs last.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.CheckoutDiscount
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import kotlinx.coroutines.sync.withLock

internal suspend fun DraftCheckoutFlowImpl.updateDiscountAndNotify(
    discount: CheckoutDiscount?,
    callback: (Result<Unit, CheckoutError>) -> Unit
) {
    val result = stateMutex.withLock {
        // The success value is the pair (old state, new state), which the code after the lock uses
        // to cancel a running sync and notify listeners.
        run<Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError>> { when (val currentState = currentState) {
            is DraftCheckoutFlowState.Idle,
            is DraftCheckoutFlowState.Sync
                -> try {
                with(currentState) {
                    // An empty cart is rejected even when the discount is null, so clearing a
                    // discount also needs at least one line item.
                    if (checkout.lineItems.isEmpty()) {
                        throw CheckoutException(CheckoutError.DraftCheckoutFlow.LineItemRequired)
                    }

                    // With a null discount, normalizedDiscount is null, so discounts becomes an
                    // empty list and reductionCode becomes null, which clears every discount
                    // field.
                    val normalizedDiscount = discount?.asNormalizedDiscount(
                        checkout.lineItems,
                        currentCheckout.currency
                    )
                    // Discount applications are derived from the normalized discount, not the raw
                    // input, so they match what is stored in discount.
                    val discountApplications = normalizedDiscount?.let { getDiscounts(checkout, it) } ?: emptyList()
                    val cartCustomDiscount = checkout.getCartCustomDiscount(normalizedDiscount)
                    val reductionCode =
                        discount?.asReductionCode(checkout.isDiscountCombinationsEnabled)
                    // Amounts are recalculated from the copy carrying all four discount fields
                    // together. The modification time is set to now and syncedAtNanos is reset to
                    // 0.
                    val checkout = recalculateAmounts(
                        checkout.copy(
                            discounts = discountApplications,
                            discount = normalizedDiscount,
                            cartCustomDiscount = cartCustomDiscount,
                            reductionCode = reductionCode
                        )
                    ).copy(
                        modifiedAtNanos = System.nanoTime(),
                        syncedAtNanos = 0L
                    )
                    Result.success(currentState to DraftCheckoutFlowState.Idle(checkout))
                }
            }

                catch (e: CheckoutException) {
                    // Only CheckoutException, including the LineItemRequired one thrown above,
                    // becomes a Result error. Other exceptions escape withLock after it releases
                    // the mutex.
                    Logger.error("DraftCheckoutFlowImpl", "DraftCheckout update failed with error", e)
                    Result.error(e.error)
                }

            is DraftCheckoutFlowState.Checkout, is DraftCheckoutFlowState.Completed -> {
                Logger.error(
                    "DraftCheckoutFlowImpl",
                    "DraftCheckout update failed due to invalid state `${currentState::class.simpleName}`",
                    IllegalStateException("Draft checkout is Checkout or Completed")
                )
                // The Checkout state receives the same Completed error as the Completed state.
                Result.error(CheckoutError.DraftCheckoutFlow.Completed("This operation is not allowed when draft checkout is completed"))
            }
        } }.also { result ->
            if (result is Result.Success) {
                val oldState = result.value.first
                // The new state is stored while still holding the lock, so concurrent updates see
                // each other's results in order.
                currentState = result.value.second
                // A checkout that lost its token no longer needs its pending completion
                if (currentState.checkout.checkoutToken == null) {
                    // An abort happens only when the previous checkout had a token and the updated
                    // one lost it.
                    oldState.checkout.checkoutToken?.let { checkoutToken ->
                        completionQueue.abort(checkoutToken)
                    }
                }
            }
        }
    }
    // Everything below runs after the mutex is released, so callbacks may start further updates
    // without waiting on this non-reentrant lock.
    if (result is Result.Success) {
        val (oldState, newState) = (result as Result.Success<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError>).value
        // A running sync is cancelled by the modification
        if (oldState is DraftCheckoutFlowState.Sync) {
            oldState.resultCallbacks.forEach { syncResultCallback ->
                Logger.info(
                    "DraftCheckoutFlowImpl",
                    "Sync failure ${CheckoutError.DraftCheckoutFlow.Completed("DraftCheckout is modified while sync was in progress")}"
                )
                // Each waiter of the interrupted sync receives the checkout as it was before this
                // change, together with a SyncCancelled error.
                syncResultCallback(
                    SyncResult.Failure(
                        oldState.checkout,
                        CheckoutError.DraftCheckoutFlow.SyncCancelled("DraftCheckout is modified while sync was in progress")
                    )
                )
            }
        }
        // Update listeners are notified only on success and before the caller's callback runs.
        notifyCheckoutUpdateCallbacks(newState)
    }

    // The caller always receives exactly one callback, with Unit on success or the error from the
    // locked block.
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

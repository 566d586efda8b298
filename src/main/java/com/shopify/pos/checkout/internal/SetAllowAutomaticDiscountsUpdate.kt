/*
 * Turns automatic discounts on or off for the draft checkout held by DraftCheckoutFlowImpl, then
 * reports the outcome. While holding stateMutex, it reads currentState. An Idle or Sync state is
 * replaced by an Idle state with recomputed amounts, and Checkout or Completed states are refused.
 * After the lock is released, it fails any pending callbacks of a replaced Sync state, notifies
 * checkout update listeners, and finally passes Unit or the error to the caller's callback.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.mergeAutomaticSplitLineItems
import com.shopify.pos.checkout.domain.stripAutomaticDiscounts
import kotlinx.coroutines.sync.withLock

internal suspend fun DraftCheckoutFlowImpl.setAllowAutomaticDiscountsAndNotify(
    allowAutomaticDiscounts: Boolean,
    callback: (Result<Unit, CheckoutError>) -> Unit
) {
    // Only the read, compute and write of currentState happen under the lock; every callback below
    // runs after stateMutex is released.
    val updateResult: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> = stateMutex.withLock {
        run<Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError>> { when (val state = currentState) {
            is DraftCheckoutFlowState.Idle,
            is DraftCheckoutFlowState.Sync -> try {
                val current = state.checkout
                // Automatic discount line items are only stripped when automatic discounts are disallowed
                val lineItems = if (current.isClassicCheckout) {
                    current.lineItems.stripAutomaticDiscounts()
                } else {
                    // Non-classic checkouts also merge split line items back together once their
                    // automatic discounts are stripped.
                    current.lineItems.stripAutomaticDiscounts().mergeAutomaticSplitLineItems()
                }.takeUnless { allowAutomaticDiscounts } ?: current.lineItems
                // Automatic discounts are dropped from discount and discounts even when enabling
                // them; a single discount survives only if isAutomatic is exactly false, so a null
                // discount stays null.
                val checkout = recalculateAmounts(
                    current.copy(
                        lineItems = lineItems,
                        discount = current.discount.takeIf { it?.isAutomatic == false },
                        discounts = current.discounts.filterNot { it.isAutomatic },
                        allowAutomaticDiscounts = allowAutomaticDiscounts
                    )
                )
                    .copy(modifiedAtNanos = System.nanoTime())

                // Both states are returned so the code after the lock can see whether a Sync was
                // replaced; any accepted change returns the flow to Idle.
                Result.success(state to DraftCheckoutFlowState.Idle(checkout))
            } catch (error: CheckoutException) {
                // A CheckoutException from recalculation leaves currentState unchanged, and its
                // error is handed to the callback.
                Logger.error("DraftCheckoutFlowImpl", "DraftCheckout update failed with error", error)
                Result.error(error.error)
            }

            is DraftCheckoutFlowState.Checkout,
            is DraftCheckoutFlowState.Completed -> {
                // Both Checkout and Completed states are rejected with the same Completed error.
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
                // The state is stored before the lock is released, so later callers see the
                // update.
                currentState = newState
                // If the old checkout had a token and the new one has none, completion work queued
                // for the old token is aborted.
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
        // Waiters on an interrupted sync get a SyncCancelled failure carrying the checkout as it
        // was before this change.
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

        // Listeners are notified only on success, and only with the new Idle state.
        notifyCheckoutUpdateCallbacks(newState)
    }


    // The state pair is reduced to Unit, so the caller learns only success or the error.
    callback(
        when (updateResult) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> Result.Error(updateResult.error)
        }
    )
}

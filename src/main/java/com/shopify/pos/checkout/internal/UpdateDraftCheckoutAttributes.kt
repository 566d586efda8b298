package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.domain.FulfillmentType
import com.shopify.pos.checkout.domain.error.CheckoutError

/**
 * Updates the draft checkout attributes
 * e.g. auto-fulfill, receipt number, payment url, etc.
 *
 * @param autoFulfill Whether to auto-fulfill the order associated with a draft checkout
 * @param receiptNumber The receipt number associated with a draft checkout
 * @param allowAutomaticDiscounts Whether to allow automatic discounts for the draft checkout
 * @param paymentUrl The payment url associated with the draft order.
 * @param fulfillmentType The fulfillment type of the checkout
 *
 * @param callback The callback with the result of the attributes update request.
 * Returns a success result if the checkout was updated, otherwise an error result with the failure reason.
 */
internal suspend fun DraftCheckoutFlowImpl.updateDraftCheckoutAttributes(
    autoFulfill: Boolean,
    receiptNumber: Long?,
    allowAutomaticDiscounts: Boolean,
    paymentUrl: String?,
    fulfillmentType: FulfillmentType,
    callback: (Result<Unit, CheckoutError>) -> Unit,
) {
    // One lock covers the state check, the attribute update and the state change. Another call
    // cannot see Idle or Sync and then act on a state that has been replaced in the meantime.
    val result = withStateLock {
        when (val state = currentState) {
            is DraftCheckoutFlowState.Idle,
            is DraftCheckoutFlowState.Sync,
            -> updateDraftCheckout {
                populateDraftCheckoutAttributes(
                    checkout = it,
                    autoFulfill = autoFulfill,
                    receiptNumber = receiptNumber,
                    allowAutomaticDiscounts = allowAutomaticDiscounts,
                    paymentUrl = paymentUrl,
                    fulfillmentType = fulfillmentType,
                )
            }.map {
                // Old state is kept with the new Idle state. After unlocking, it is needed to tell
                // whether a Sync was interrupted and which callbacks must be failed.
                state to DraftCheckoutFlowState.Idle(it)
            }.recover {
                Logger.error("DraftCheckoutFlowImpl", "DraftCheckout update failed with error", it)
                // On failure nothing is assigned to currentState, so the flow stays in Idle or
                // Sync as before.
                Result.error(it.error)
            }

            is DraftCheckoutFlowState.Checkout,
            is DraftCheckoutFlowState.Completed,
            -> {
                // Edits are refused once checkout has started or finished. Both states report the
                // same Completed error.
                val error =
                    CheckoutError.DraftCheckoutFlow.Completed("This operation is not allowed when draft checkout is completed")
                Logger.error(
                    "DraftCheckoutFlowImpl",
                    "DraftCheckout update failed due to invalid state `${state::class.simpleName}`",
                    IllegalStateException("Draft checkout is Checkout or Completed"),
                )
                Result.error(error)
            }
        }.onSuccess { (oldState, newState) ->
            currentState = newState
            // The update cleared the checkout token that the previous state held, so completion
            // work queued under that old token is aborted.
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
            // These callbacks are invoked after withStateLock returns, so they run without holding
            // the lock. Each one gets the checkout from before the update, marked SyncCancelled.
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
        // Update listeners hear about the change only after any interrupted sync callbacks have
        // been failed.
        notifyCheckoutUpdateCallbacks(newState)
    }.map { }.also {
        // The callback is invoked exactly once, on both the success and the error path.
        callback(it)
    }
}

/*
 * Removes the line item with a given UUID from a draft checkout while holding the flow's state
 * mutex, then reports the outcome through a callback. Inside the lock it checks the current state,
 * builds a new Idle state from the edited checkout, stores it and aborts a queued completion if
 * the checkout token is gone; the previous and new states leave the lock as a pair. Outside the
 * lock it fails any sync callbacks left from a Sync state and notifies checkout-update listeners,
 * so none of these callbacks run with the mutex held. Checkout and Completed states refuse the
 * change with an error.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.coroutines.sync.withLock

internal suspend fun DraftCheckoutFlowImpl.removeLineItemUpdate(uuid: UUID, callback: (Result<Unit, CheckoutError>) -> Unit) {
    val result = stateMutex.withLock {
        val currentState = currentState

        // The success value pairs the state before the change with the Idle state after it; the
        // first half is needed later to find the old token and the sync callbacks, the second to
        // store and broadcast.
        val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> = when (currentState) {
            is DraftCheckoutFlowState.Checkout, is DraftCheckoutFlowState.Completed -> {
                Logger.error(
                    "DraftCheckoutFlowImpl",
                    "DraftCheckout update failed due to invalid state `${currentState::class.simpleName}`",
                    IllegalStateException("Draft checkout is Checkout or Completed")
                )

                Result.error(
                    CheckoutError.DraftCheckoutFlow.Completed(
                        "This operation is not allowed when draft checkout is completed"
                    )
                )
            }

            is DraftCheckoutFlowState.Idle,
            is DraftCheckoutFlowState.Sync -> {
                // Only CheckoutException becomes a Result.Error; any other exception still
                // releases the mutex through withLock but escapes this function before the
                // callback is invoked.
                try {
                    // This is a var because the checkout is replaced only when a matching item
                    // exists; an unknown UUID still succeeds and yields an Idle copy of the
                    // unchanged checkout with fresh timestamps.
                    var checkout = currentState.checkout

                    // Only the first item with this UUID is removed, even if others share it.
                    val checkoutLineItem = checkout.lineItems.firstOrNull { it.uuid == uuid }

                    if (checkoutLineItem != null) {
                        val updatedLineItems = checkout.lineItems.toMutableList().apply {
                            remove(checkoutLineItem)
                            // When the removed item was a split item, the first remaining item
                            // that isMatchingSplitItem reports as matching it is rewritten with
                            // isSplitItem set to false.
                            if (checkoutLineItem.isSplitItem) {
                                val matchingIndex = indexOfFirst { it.isMatchingSplitItem(checkoutLineItem) }
                                this[matchingIndex] =
                                    this[matchingIndex].copy(isSplitItem = false)
                            }
                        }

                        // Delivery groups drop the removed item's stableId only when grouping is
                        // enabled and the removed item was not a split item; otherwise the groups
                        // pass through unchanged.
                        val updatedDeliveryGroups = if (checkout.isDeliveryGroupingEnabled &&
                            !checkoutLineItem.isSplitItem
                        ) {
                            val updatedGroups = checkout.deliveryGroups.map { deliveryGroup ->
                                deliveryGroup.copy(
                                    lineItemIds = deliveryGroup.lineItemIds.filterNot { it == checkoutLineItem.stableId }
                                )
                            }
                            updatedGroups
                        } else {
                            checkout.deliveryGroups
                        }

                        // Removing the last item also sets the checkout-level discount to null and
                        // the discounts list to empty, so removing the only item from a one-item
                        // cart leaves no discount behind; totals are then recomputed by
                        // recalculateAmounts.
                        checkout = checkout.copy(
                            lineItems = updatedLineItems,
                            discount = checkout.discount.takeIf { updatedLineItems.isNotEmpty() },
                            discounts = checkout.discounts.takeIf { updatedLineItems.isNotEmpty() }.orEmpty(),
                            deliveryGroups = updatedDeliveryGroups
                        ).let { recalculateAmounts(it) }
                    }

                    // Stamp the modification time and clear the sync marker before going back to idle
                    val idle = DraftCheckoutFlowState.Idle(
                        checkout.copy(modifiedAtNanos = System.nanoTime(), syncedAtNanos = 0L)
                    )
                    Result.success(currentState to idle)
                } catch (exception: CheckoutException) {
                    Logger.error("DraftCheckoutFlowImpl", "DraftCheckout update failed with error", exception)
                    Result.error(exception.error)
                }
            }
        }

        // State is written only on success and still under the lock, so a failed update leaves
        // currentState untouched.
        if (result is Result.Success) {
            val (previousState, newState) = result.value
            this.currentState = newState
            // A checkout that lost its token no longer needs its pending completion
            if (newState.checkout.checkoutToken == null) {
                previousState.checkout.checkoutToken?.let { completionQueue.abort(it) }
            }
        }

        result
    }

    if (result is Result.Success) {
        val (previousState, newState) = result.value
        // Any sync still in progress is cancelled by this modification
        if (previousState is DraftCheckoutFlowState.Sync) {
            // Each callback waiting on the interrupted sync receives a SyncCancelled failure
            // carrying the checkout as it was before the removal.
            previousState.resultCallbacks.forEach { syncCallback ->
                Logger.info(
                    "DraftCheckoutFlowImpl",
                    "Sync failure ${CheckoutError.DraftCheckoutFlow.Completed("DraftCheckout is modified while sync was in progress")}"
                )
                syncCallback(
                    SyncResult.Failure(
                        previousState.checkout,
                        CheckoutError.DraftCheckoutFlow.SyncCancelled("DraftCheckout is modified while sync was in progress")
                    )
                )
            }
        }
        // Listeners see the new Idle state only after the pending sync callbacks have been failed.
        notifyCheckoutUpdateCallbacks(newState)
    }

    // The state pair is dropped here; the caller learns only success or the error.
    val callbackResult: Result<Unit, CheckoutError> = when (result) {
        is Result.Error -> {
            Result.Error(result.error)
        }

        is Result.Success -> {
            Result.Success(Unit)
        }
    }

    callback(callbackResult)
}

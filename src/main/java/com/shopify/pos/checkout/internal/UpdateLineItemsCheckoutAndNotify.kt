/*
 * Applies a batch of line-item edits to the current draft checkout in a single state transition.
 * Under stateMutex it builds and stores the new state; after the lock is released it fails pending
 * sync callbacks, notifies listeners and reports the result. Items are matched by uuid, then by
 * isMatching alone, and totals always go through recalculateAmounts.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutError.DraftCheckoutFlow
import com.shopify.pos.checkout.domain.error.CheckoutException
import kotlinx.coroutines.sync.withLock

private const val TAG = "DraftCheckoutFlowImpl"

internal suspend fun DraftCheckoutFlowImpl.updateLineItemsCheckoutAndNotify(
    lineItems: List<CheckoutLineItem>,
    onResultCallback: (Result<Unit, CheckoutError>) -> Unit
) {
    suspend fun buildUpdatedDraftCheckout(): Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> {
        return when (val state = currentState) {
            is DraftCheckoutFlowState.Idle, is DraftCheckoutFlowState.Sync -> {
                try {
                    val draftCheckout = state.checkout
                    // Every input is resolved before any write. One unmatched item makes map
                    // throw, so the whole batch fails with LineItemNotFound and the list is left
                    // unchanged.
                    val foundItems = lineItems.map { lineItem ->
                        val existingItemIndex = draftCheckout.lineItems.indexOfFirst { it.uuid == lineItem.uuid }
                            .takeIf { it != -1 } ?: draftCheckout.lineItems.indexOfFirst {
                            it.isMatching(lineItem)
                        }
                        if (existingItemIndex == -1) {
                            throw CheckoutException(DraftCheckoutFlow.LineItemNotFound(lineItem.uuid.toString()))
                        }
                        val existingItem = draftCheckout.lineItems[existingItemIndex]
                        // Each update is built from the stored item, not from an earlier edit in
                        // this same batch.
                        buildUpdatedLineItem(existingItem, lineItem) to existingItemIndex
                    }

                    val updatedDraftCheckout = draftCheckout.lineItems.toMutableList()
                    // Writes follow input order, so if two inputs resolve to the same index, the
                    // later one wins: inputs A then B both matching index 0 leave B's update
                    // there.
                    foundItems.forEach { (item, index) ->
                        updatedDraftCheckout[index] = item
                    }

                    // An empty lineItems list still recalculates amounts, refreshes
                    // modifiedAtNanos and moves a Sync flow to Idle, cancelling its pending syncs.
                    val updatedDraft = recalculateAmounts(draftCheckout.copy(lineItems = updatedDraftCheckout.toList())).copy(modifiedAtNanos = System.nanoTime(), syncedAtNanos = 0L)
                    Result.success(Pair(state, DraftCheckoutFlowState.Idle(updatedDraft)))
                } catch (e: CheckoutException) {
                    Logger.error(TAG, "DraftCheckout update failed with error", e)
                    Result.error(e.error)
                }
            }

            is DraftCheckoutFlowState.Checkout, is DraftCheckoutFlowState.Completed -> {
                val error = IllegalStateException("Draft checkout is Checkout or Completed")
                Logger.error(
                    TAG,
                    "DraftCheckout update failed due to invalid state `${state::class.simpleName}`",
                    error
                )
                Result.error(
                    DraftCheckoutFlow.Completed(
                        "This operation is not allowed when draft checkout is completed"
                    )
                )
            }
        }
    }

    fun applyStateUpdate(state: DraftCheckoutFlowState, updatedState: DraftCheckoutFlowState) {
        currentState = updatedState
        // Abort any pending completion when the checkout token has been dropped
        if (updatedState.checkout.checkoutToken == null) {
            state.checkout.checkoutToken?.let { completionQueue.abort(it) }
        }
    }

    fun onSuccess(oldState: DraftCheckoutFlowState, newState: DraftCheckoutFlowState) {
        if (oldState is DraftCheckoutFlowState.Sync) {
            // Each waiting sync callback receives SyncResult.Failure with SyncCancelled, since the
            // batch edit replaced the checkout it was syncing.
            oldState.resultCallbacks.forEach {
                Logger.info(TAG, "Sync failure ${DraftCheckoutFlow.Completed("DraftCheckout is modified while sync was in progress")}")
                it(SyncResult.Failure(oldState.checkout, DraftCheckoutFlow.SyncCancelled("DraftCheckout is modified while sync was in progress")))
            }
        }
        notifyCheckoutUpdateCallbacks(newState)
    }

    // Listeners and callbacks are invoked only after withLock returns, so one that re-enters the
    // flow does not wait on the held, non-reentrant Mutex.
    val result = stateMutex.withLock {
        val result = buildUpdatedDraftCheckout()
        if (result is Result.Success) {
            applyStateUpdate(result.value.first, result.value.second)
        }
        result
    }

    if (result is Result.Success) {
        onSuccess(result.value.first, result.value.second)
    }

    // Reduces the Pair result to Unit on success. A non-CheckoutException thrown while building
    // skips this call entirely.
    onResultCallback(
        when (result) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> Result.Error(result.error)
        }
    )
}

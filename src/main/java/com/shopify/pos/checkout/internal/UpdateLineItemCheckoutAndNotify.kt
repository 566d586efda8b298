/*
 * Applies one line-item edit to the current draft checkout and reports the outcome through
 * onResultCallback. Under stateMutex, buildUpdatedDraftCheckout reads currentState and returns the
 * old state together with a new Idle state. applyStateUpdate stores that new state before the lock
 * is released. Afterwards onSuccess cancels any pending sync and notifies checkout listeners, and
 * the result callback runs last.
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
import com.shopify.pos.checkout.domain.recalculateTaxes
import kotlinx.coroutines.sync.withLock

private const val TAG = "DraftCheckoutFlowImpl"

internal suspend fun DraftCheckoutFlowImpl.updateLineItemCheckoutAndNotify(
    lineItem: CheckoutLineItem,
    onResultCallback: (Result<Unit, CheckoutError>) -> Unit
) {
    // Never writes currentState itself. It returns Pair(old state, new state) so the caller can
    // store the new state while still holding the lock it read under.
    suspend fun buildUpdatedDraftCheckout(): Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> {
        return when (val state = currentState) {
            is DraftCheckoutFlowState.Idle, is DraftCheckoutFlowState.Sync -> {
                try {
                    val draftCheckout = state.checkout
                    // Match by uuid, or by content when discount combinations are enabled and the quantity is unchanged
                    val existingItemIndex = draftCheckout.lineItems.indexOfFirst { it.uuid == lineItem.uuid }
                        .takeIf { it != -1 } ?: draftCheckout.lineItems.indexOfFirst {
                        it.isMatching(lineItem) && draftCheckout.isDiscountCombinationsEnabled && it.quantity == lineItem.quantity
                    }
                    // -1 means neither lookup matched. The throw is caught below and turned into
                    // Result.error, so currentState stays untouched.
                    if (existingItemIndex == -1) {
                        throw CheckoutException(DraftCheckoutFlow.LineItemNotFound(lineItem.uuid.toString()))
                    }
                    val existingItem = draftCheckout.lineItems[existingItemIndex]
                    val updatedLineItem = buildUpdatedLineItem(existingItem, lineItem)
                    // Replaces the item in place, keeping order and size: with four items and
                    // index 2, slices 0..1 and 3..3 surround the updated item.
                    val updatedLineItems = draftCheckout.lineItems.slice(0 until existingItemIndex) +
                            updatedLineItem +
                            draftCheckout.lineItems.slice(existingItemIndex + 1 until draftCheckout.lineItems.size)
                    val updatedDraftCheckout = draftCheckout.copy(lineItems = updatedLineItems)
                    // When the edit only touched tax lines, taxes are recomputed from the
                    // adjustForDisabledTaxLines result instead of running the full
                    // recalculateAmounts.
                    val updatedDraftWithAmounts = if (didOnlyTaxLinesChange(draftCheckout, updatedDraftCheckout)) {
                        updatedDraftCheckout.recalculateTaxes {
                            Result.success(adjustForDisabledTaxLines(updatedDraftCheckout))
                        }
                    } else {
                        recalculateAmounts(updatedDraftCheckout)
                    }
                    val updatedDraft = updatedDraftWithAmounts.copy(modifiedAtNanos = System.nanoTime(), syncedAtNanos = 0L)
                    // The flow always lands in Idle, even from Sync; the interrupted sync's
                    // callbacks are failed later in onSuccess.
                    Result.success(Pair(state, DraftCheckoutFlowState.Idle(updatedDraft)))
                } catch (e: CheckoutException) {
                    Logger.error(TAG, "DraftCheckout update failed with error", e)
                    Result.error(e.error)
                }
            }

            is DraftCheckoutFlowState.Checkout, is DraftCheckoutFlowState.Completed -> {
                // Checkout and Completed both reject the edit with the same Completed error. The
                // IllegalStateException is used only to carry a stack trace into the log.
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
        // Only a Sync state carries resultCallbacks. Each one gets SyncResult.Failure with the
        // pre-edit checkout before update listeners see the new state.
        if (oldState is DraftCheckoutFlowState.Sync) {
            oldState.resultCallbacks.forEach {
                Logger.info(TAG, "Sync failure ${DraftCheckoutFlow.Completed("DraftCheckout is modified while sync was in progress")}")
                it(SyncResult.Failure(oldState.checkout, DraftCheckoutFlow.SyncCancelled("DraftCheckout is modified while sync was in progress")))
            }
        }
        notifyCheckoutUpdateCallbacks(newState)
    }

    // State changes inside the lock, but callbacks run after it is released, so a callback that
    // takes stateMutex again does not suspend on the non-reentrant Mutex.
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

    // Reports Unit on success or the CheckoutError otherwise. Exceptions other than
    // CheckoutException escape buildUpdatedDraftCheckout, so this call is not reached for them.
    onResultCallback(
        when (result) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> Result.Error(result.error)
        }
    )
}

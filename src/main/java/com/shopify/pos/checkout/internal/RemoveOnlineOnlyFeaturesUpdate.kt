/*
 * Strips gift-card line items, automatic and code discounts, the shipping line and the shipping
 * address from a draft checkout, then recalculates its amounts. It follows a locked update: under
 * the state mutex it validates the state, builds an Idle state from the edited checkout, stores it
 * and aborts a queued completion when the checkout token is gone, passing the previous and new
 * states out as a pair. After the lock is released it fails pending sync callbacks, notifies
 * update listeners and reports success or the error to the caller's callback.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.CheckoutDiscount
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.stripAutomaticDiscounts
import com.shopify.pos.checkout.domain.stripAutomaticAndDiscountCodesFromDiscountAllocations
import com.shopify.pos.checkout.domain.mergeAutomaticSplitLineItems
import kotlinx.coroutines.sync.withLock

internal suspend fun DraftCheckoutFlowImpl.removeOnlineOnlyFeaturesUpdate(callback: (Result<Unit, CheckoutError>) -> Unit) {
    val result = stateMutex.withLock {
        val currentState = currentState

        // Only Idle and Sync states can be edited; Checkout and Completed are rejected and logged.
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
                try {
                    val previousCheckout = currentState.checkout

                    // The single discount is kept only when it is neither automatic nor a Code,
                    // otherwise it becomes null; the discounts list applies the same test, so a
                    // list holding an automatic discount, a code and one of another kind keeps
                    // just the last.
                    val checkout = previousCheckout.copy(
                        lineItems = previousCheckout.lineItems
                            .filter { !it.isGiftCard }
                            .run {
                                // Classic checkouts run stripAutomaticDiscounts on the items;
                                // other checkouts first run mergeAutomaticSplitLineItems and then
                                // stripAutomaticAndDiscountCodesFromDiscountAllocations.
                                if (previousCheckout.isClassicCheckout) {
                                    stripAutomaticDiscounts()
                                } else {
                                    mergeAutomaticSplitLineItems()
                                        .stripAutomaticAndDiscountCodesFromDiscountAllocations()
                                }
                            },
                        discount = previousCheckout
                            .discount
                            ?.takeUnless { it.isAutomatic || it is CheckoutDiscount.Code },
                        discounts = previousCheckout.discounts.filterNot { it.isAutomatic || it is CheckoutDiscount.Code },
                        shippingLine = null,
                        shippingAddress = null,
                    ).let { recalculateAmounts(it) }

                    // Stamp the modification time and clear the sync marker before going back to idle
                    DraftCheckoutFlowState.Idle(checkout.copy(modifiedAtNanos = System.nanoTime(), syncedAtNanos = 0L))
                        .let { idle -> Result.success(currentState to idle) }
                } catch (exception: CheckoutException) {
                    // Only CheckoutException is turned into a Result.Error; any other exception
                    // leaves the mutex through withLock and propagates without the callback being
                    // invoked.
                    Logger.error("DraftCheckoutFlowImpl", "DraftCheckout update failed with error", exception)
                    Result.error(exception.error)
                }
            }
        }

        // currentState changes only on success; on error the flow keeps its old state.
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
            // Each pending sync callback gets a SyncCancelled failure holding the checkout as it
            // was before the features were removed.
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
        // Update listeners are told only after the pending sync callbacks have been failed.
        notifyCheckoutUpdateCallbacks(newState)
    }

    // The caller receives Unit on success; the state pair stays internal.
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

/*
 * Removes a code discount, matched by its code string, from the draft checkout held by
 * DraftCheckoutFlowImpl. Under stateMutex it builds a new Idle state from an Idle or Sync state,
 * rejects Checkout and Completed states with an error, and stores the new state. After the lock is
 * released it fails a replaced sync's pending callbacks, notifies checkout update listeners and
 * reports the outcome to the caller.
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

/**
 * Matching uses exact string equality, and a code that matches nothing is not treated as an error
 * here.
 */
internal suspend fun DraftCheckoutFlowImpl.removeCodeDiscountUpdate(callback: (result: Result<Unit, CheckoutError>) -> Unit, discountCode: String) {
    val result = stateMutex.withLock {
        val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> = when (val oldState = currentState) {
            is DraftCheckoutFlowState.Idle,
            is DraftCheckoutFlowState.Sync -> {
                try {
                    // Only discount-code allocations whose description equals discountCode are
                    // dropped. For example, allocations [code "SAVE10", automatic, code "VIP"]
                    // with discountCode "SAVE10" leave two, so the sizes differ and a copy is
                    // made, while untouched items keep their original instance.
                    val lineItems = oldState.checkout.lineItems.map { item ->
                        val discountAllocations = item.discountAllocations.filterNot {
                            it.isDiscountCode && it.description == discountCode
                        }
                        if (discountAllocations.size != item.discountAllocations.size) {
                            item.copy(discountAllocations = discountAllocations)
                        } else {
                            item
                        }
                    }
                    // The single discount field and the discounts list are both cleared of the
                    // code before amounts are recalculated.
                    val oldDiscount = oldState.checkout.discount
                    val newDiscount = if (oldDiscount is CheckoutDiscount.Code && oldDiscount.discountCode == discountCode) {
                        null
                    } else {
                        oldDiscount
                    }
                    val oldDiscounts = oldState.checkout.discounts
                    val newDiscounts = oldDiscounts.filterNot { it is CheckoutDiscount.Code && it.discountCode == discountCode }

                    val newCheckout = recalculateAmounts(
                        oldState.checkout.copy(lineItems = lineItems, discount = newDiscount, discounts = newDiscounts)
                    )
                        .copy(modifiedAtNanos = System.nanoTime(), syncedAtNanos = 0L) // Reset synchronized stamp to 0
                    // The result is Idle even when the old state was Sync, so the in-flight sync
                    // is superseded and its callbacks are failed below.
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
                    IllegalStateException("Draft checkout is Checkout or Completed")
                )
                Result.error(CheckoutError.DraftCheckoutFlow.Completed("This operation is not allowed when draft checkout is completed"))
            }
        }
        if (result is Result.Success) {
            val (oldState, newState) = result.value
            currentState = newState

            // The abort runs only when the old checkout had a token and the new one has none, and
            // it aborts the old token.
            if (newState.checkout.checkoutToken == null) {
                oldState.checkout.checkoutToken?.also { checkoutToken ->
                    completionQueue.abort(checkoutToken)
                }
            }
        }
        result
    }

    // This runs after stateMutex is released; a kotlinx Mutex is not reentrant, so callbacks that
    // call back into the flow can take the lock without deadlocking.
    if (result is Result.Success) {
        val (oldState, newState) = result.value
        if (oldState is DraftCheckoutFlowState.Sync) {
            oldState.resultCallbacks.forEach {
                Logger.info("DraftCheckoutFlowImpl", "Sync failure ${CheckoutError.DraftCheckoutFlow.Completed("DraftCheckout is modified while sync was in progress")}")
                it(SyncResult.Failure(oldState.checkout, CheckoutError.DraftCheckoutFlow.SyncCancelled("DraftCheckout is modified while sync was in progress")))
            }
        }
        notifyCheckoutUpdateCallbacks(newState)
    }

    val callbackResult: Result<Unit, CheckoutError> = when (result) {
        is Result.Success -> Result.Success(Unit)
        is Result.Error -> Result.Error(result.error)
    }

    callback(callbackResult)
}

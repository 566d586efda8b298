/*
 * Removes every discount from the current draft checkout, recalculates its amounts and stores the
 * result as a fresh Idle state, then reports the outcome through the callback. The state check,
 * the state write and the completion-queue abort all run under DraftCheckoutFlowImpl's stateMutex,
 * so they read and replace one consistent state. Pending sync callbacks and checkout-update
 * listeners are notified only after the lock is released.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import kotlinx.coroutines.sync.withLock

/**
 * A [DraftCheckoutFlowImpl] helper that handles [DraftCheckoutFlow.removeAllDiscounts]
 */
internal class RemoveAllDiscountsUpdate(
    private val impl: DraftCheckoutFlowImpl,
    private val callback: (Result<Unit, CheckoutError>) -> Unit,
    private val disableAutomaticDiscounts: Boolean
) {
    suspend fun run() {
        // withLock yields what the inner block and its also step produce; on success that is the
        // pair of previous and new state.
        val result = impl.stateMutex.withLock {
            run<Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError>> { when (val currentState = impl.currentState) {
                is DraftCheckoutFlowState.Completed, is DraftCheckoutFlowState.Checkout -> {
                    // Completed and Checkout states are rejected without touching the checkout, so
                    // the state stays as it was.
                    val error = CheckoutError.DraftCheckoutFlow.Completed("This operation is not allowed when draft checkout is completed")
                    Logger.error(
                        "DraftCheckoutFlowImpl",
                        "DraftCheckout update failed due to invalid state `${currentState::class.simpleName}`",
                        IllegalStateException("Draft checkout is Checkout or Completed"),
                    )
                    Result.error(error)
                }

                is DraftCheckoutFlowState.Sync, is DraftCheckoutFlowState.Idle -> {
                    try {
                        // Discounts are stripped first, then amounts are recalculated on the
                        // stripped checkout; a CheckoutException from either step becomes an error
                        // result.
                        val newState = impl.recalculateAmounts(
                            impl.removeAllDiscounts(currentState.checkout, disableAutomaticDiscounts)
                        ).let {
                            // The copy stamps the modification time and sets syncedAtNanos to
                            // zero.
                            it.copy(
                                modifiedAtNanos = System.nanoTime(),
                                syncedAtNanos = 0L,
                            )
                        }
                        Result.success(currentState to DraftCheckoutFlowState.Idle(newState))
                    } catch (error: CheckoutException) {
                        Logger.error(
                            "DraftCheckoutFlowImpl",
                            "DraftCheckout update failed with error",
                            error,
                        )
                        Result.error(error.error)
                    }
                }

            } }.also { result ->
                when (result) {
                    is Result.Success -> {
                        val (previousState, newState) = result.value
                        impl.currentState = newState

                        // If the previous checkout had token T and the new one has none, T is
                        // aborted in the completion queue; if the new one keeps a token, or
                        // neither had one, nothing is aborted.
                        if (newState.checkout.checkoutToken == null) {
                            previousState.checkout.checkoutToken?.let {
                                impl.completionQueue.abort(it)
                            }
                        }
                    }

                    else -> {
                        // ignore result
                    }
                }
            }
        }

        // Runs after the mutex is released, so the callbacks below are not invoked while the lock
        // is held.
        if (result is Result.Success) {
            val (previousState, newState) = result.value
            // cancel any outstanding syncs if the update is successful
            when (previousState) {
                is DraftCheckoutFlowState.Sync -> {
                    // Each callback waiting on the interrupted sync gets a SyncCancelled failure
                    // carrying the checkout as it was before the discounts were removed.
                    for (resultCallback in previousState.resultCallbacks) {
                        val error = CheckoutError.DraftCheckoutFlow.Completed("DraftCheckout is modified while sync was in progress")
                        Logger.info("DraftCheckoutFlowImpl", "Sync failure $error")
                        resultCallback(
                            SyncResult.Failure(
                                checkout = previousState.checkout,
                                error = CheckoutError.DraftCheckoutFlow.SyncCancelled("DraftCheckout is modified while sync was in progress")
                            )
                        )
                    }
                }
                else -> {}
            }
            impl.notifyCheckoutUpdateCallbacks(newState)
        }

        // On success the state pair is replaced by Unit; an error passes through with its
        // CheckoutError.
        callback(
            when (result) {
                is Result.Success -> Result.Success(Unit)
                is Result.Error -> Result.Error(result.error)
            }
        )
    }
}

/*
 * Replaces the draft checkout's shipping line, recalculates taxes through flow, and reports the
 * outcome through callback. Under inlineFlow's stateMutex, an Idle or Sync state becomes a new
 * Idle state that is stored as currentState, and a completion queued under a token the new
 * checkout lacks is aborted. Checkout and Completed states are rejected without any change. Once
 * the lock is released, result callbacks of a superseded sync are failed, update listeners are
 * notified, and callback receives the outcome last.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.ShippingLine
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import kotlinx.coroutines.sync.withLock

/**
 * State, mutex, queue and listeners come from inlineFlow, and flow is used only for
 * recalculateTaxes.
 */
internal class SetShippingLineCheckoutUpdate(
    private val inlineFlow: DraftCheckoutFlowImpl,
    private val callback: (Result<Unit, CheckoutError>) -> Unit,
    private val flow: DraftCheckoutFlowImpl,
    private val shippingLine: ShippingLine
) {
    suspend operator fun invoke() {
        // The old and new states leave the lock together so that sync callbacks, listeners and
        // callback all run after the mutex is released. This matters because a callback that tried
        // to lock the non-reentrant stateMutex while it was held would suspend forever.
        val result = inlineFlow.stateMutex.withLock {
            val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> = inlineFlow.currentState.let { state ->
                when (state) {
                    is DraftCheckoutFlowState.Idle, is DraftCheckoutFlowState.Sync -> {
                        // A CheckoutException from recalculateTaxes rejects the whole edit,
                        // leaving neither the shipping line nor the timestamps stored. Other
                        // exception types escape invoke without calling callback.
                        try {
                            val newCheckout = state.checkout
                                .let {
                                    // Taxes are recalculated after the new shipping line is set,
                                    // so recalculateTaxes sees the updated checkout. The
                                    // timestamps are applied to its result.
                                    it.copy(
                                        shippingLine = shippingLine
                                    )
                                }.let { checkout: DraftCheckout ->
                                    flow.recalculateTaxes(checkout)
                                }.let { checkout: DraftCheckout ->
                                    checkout.copy(
                                        modifiedAtNanos = System.nanoTime(),
                                        syncedAtNanos = 0L
                                    )
                                }

                            // Whether the previous state was Idle or Sync, the result is Idle. The
                            // old state is kept so that an in-flight sync can be cancelled after
                            // the lock.
                            val newState = DraftCheckoutFlowState.Idle(newCheckout)
                            Result.success(state to newState)
                        } catch (exception: CheckoutException) {
                            Logger.error(
                                "DraftCheckoutFlowImpl",
                                "DraftCheckout update failed with error",
                                exception
                            )
                            Result.error(exception.error)
                        }
                    }
                    is DraftCheckoutFlowState.Checkout, is DraftCheckoutFlowState.Completed -> {
                        Logger.error(
                            "DraftCheckoutFlowImpl",
                            "DraftCheckout update failed due to invalid state `${state::class.simpleName}`",
                            IllegalStateException("Draft checkout is Checkout or Completed")
                        )
                        // Both rejected states share the Completed error.
                        Result.error(CheckoutError.DraftCheckoutFlow.Completed("This operation is not allowed when draft checkout is completed"))
                    }
                }
            }
            if (result is Result.Success) {
                val (oldState, newState) = result.value
                inlineFlow.currentState = newState
                // The abort happens only when the old checkout had a token and the new one does
                // not, and it runs while the lock is still held.
                if (newState.checkout.checkoutToken == null) {
                    oldState.checkout.checkoutToken?.let { checkoutToken ->
                        inlineFlow.completionQueue.abort(checkoutToken)
                    }
                }
            }
            result
        }
        if (result is Result.Success) {
            val (oldState, newState) = result.value
            // Each pending sync caller receives a SyncCancelled failure carrying the pre-edit
            // checkout.
            if (oldState is DraftCheckoutFlowState.Sync) {
                oldState.resultCallbacks.forEach {
                    val value = CheckoutError.DraftCheckoutFlow.Completed("DraftCheckout is modified while sync was in progress")
                    Logger.info(
                        "DraftCheckoutFlowImpl",
                        "Sync failure $value",
                    )
                    it.invoke(
                        SyncResult.Failure(
                            checkout = oldState.checkout,
                            error = CheckoutError.DraftCheckoutFlow.SyncCancelled("DraftCheckout is modified while sync was in progress")
                        )
                    )
                }
            }
            // Listeners are notified only on success and before callback is invoked.
            inlineFlow.notifyCheckoutUpdateCallbacks(newState)
        }
        when (result) {
            is Result.Success -> {
                callback.invoke(Result.Success(Unit))
            }
            is Result.Error -> {
                callback.invoke(Result.Error(result.error))
            }
        }
    }
}

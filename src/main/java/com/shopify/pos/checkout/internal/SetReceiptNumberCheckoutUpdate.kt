/*
 * Sets the draft checkout's source identifier, built from the given receipt number, and reports
 * the outcome through callback. While holding inlineFlow's stateMutex, it turns an Idle or Sync
 * state into a new Idle state and stores it. It also aborts any queued completion whose token the
 * new checkout no longer carries. After the lock is released, it fails the pending result
 * callbacks of a replaced Sync state, notifies checkout-update listeners, and then calls callback
 * with success or the error.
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
 * inlineFlow supplies the mutex, current state, completion queue and listeners, while flow is used
 * only for generateSourceIdentifier. callback is invoked once on every path of invoke that returns
 * normally.
 */
internal class SetReceiptNumberCheckoutUpdate(
    private val inlineFlow: DraftCheckoutFlowImpl,
    private val callback: (Result<Unit, CheckoutError>) -> Unit,
    private val flow: DraftCheckoutFlowImpl,
    private val receiptNumber: Long
) {
    suspend operator fun invoke() {
        // The pair of old and new state is returned out of withLock so that callbacks run only
        // after the mutex is released. kotlinx Mutex is not reentrant, so a callback that locked
        // stateMutex again while this call held it would suspend forever.
        val result = inlineFlow.stateMutex.withLock {
            val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> = inlineFlow.currentState.let { state ->
                when (state) {
                    is DraftCheckoutFlowState.Idle, is DraftCheckoutFlowState.Sync -> {
                        // Only a CheckoutException becomes an error result. Any other exception
                        // propagates out of withLock, which releases the mutex, leaving
                        // currentState unchanged and callback uncalled.
                        try {
                            val newCheckout = state.checkout
                                .let {
                                    // The identifier is derived from the checkout's own locationId
                                    // and deviceId plus receiptNumber, so sourceIdentifier is the
                                    // only field this copy changes.
                                    it.copy(
                                        sourceIdentifier = flow.generateSourceIdentifier(
                                            locationId = it.locationId,
                                            deviceId = it.deviceId,
                                            receiptNumber = receiptNumber
                                        )
                                    )
                                }
                                .let {
                                    // Each successful edit stamps modifiedAtNanos with the current
                                    // time and resets syncedAtNanos to 0.
                                    it.copy(
                                        modifiedAtNanos = System.nanoTime(),
                                        syncedAtNanos = 0L
                                    )
                                }
                            // A Sync state is also replaced by Idle. The old state stays in the
                            // pair so that its sync callbacks can be failed later.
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
                        // Both Checkout and Completed states produce the Completed error, and
                        // currentState is not touched.
                        Result.error(CheckoutError.DraftCheckoutFlow.Completed("This operation is not allowed when draft checkout is completed"))
                    }
                }
            }
            if (result is Result.Success) {
                val (oldState, newState) = result.value
                inlineFlow.currentState = newState
                // When the old checkout had a token and the new one has none, the completion
                // queued under the old token is aborted before the lock is released.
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
            // Each result callback of the interrupted sync receives a SyncCancelled failure that
            // carries the checkout as it was before this edit.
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
            // Listeners hear only about successful updates, while errors reach callback alone.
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

package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.queue.checkout.CheckoutCompletionQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DraftCheckoutFlowImpl(
    private val startDraftCheckoutFlowDelegate: suspend (checkout: DraftCheckout) -> DraftCheckoutFlow,
    internal val completionQueue: CheckoutCompletionQueue,
    private val coroutineScope: CoroutineScope,
    private val syncJob: Job,

    var currentState: DraftCheckoutFlowState,
) : DraftCheckoutFlow {

    private val stateMutex = Mutex()

    /**
     * Held as an immutable list and replaced on removal, so a reader keeps a consistent snapshot
     * while the field is reassigned.
     */
    private var syncResultCallbacks: List<(SyncResult) -> Unit> = emptyList()

    override fun setAllowAutomaticDiscounts(allowAutomaticDiscounts: Boolean, callback: (Result<Unit, CheckoutError>) -> Unit) {
        Logger.debug("DraftCheckoutFlowImpl", "Setting allowAutomaticDiscounts - $allowAutomaticDiscounts")
        updateCheckoutAndNotify(callback) { checkout ->
            checkout.copy(allowAutomaticDiscounts = allowAutomaticDiscounts)
        }
    }

    override fun removeNoteAttributes(
        attributeKeys: List<String>,
        callback: (Result<Unit, CheckoutError>) -> Unit
    ) {
        Logger.debug("DraftCheckoutFlowImpl", "Removing note attributes")
        updateCheckoutAndNotify(callback) { checkout ->
            checkout.copy(noteAttributes = checkout.noteAttributes - attributeKeys)
        }
    }

    override fun removeOnlineOnlyFeatures(callback: (Result<Unit, CheckoutError>) -> Unit) {
        updateCheckoutAndNotify(callback) { checkout ->
            checkout.copy(onlineOnlyFeaturesEnabled = false)
        }
    }

    override fun removeSyncResultCallback(callback: (SyncResult) -> Unit) {
        syncResultCallbacks = syncResultCallbacks - callback
    }

    override fun resetDraftCheckout(
        callback: (Result<DraftCheckoutFlow, CheckoutError>) -> Unit
    ) {
        Logger.debug("DraftCheckoutFlowImpl", "Cancelling DraftCheckoutFlow")
        coroutineScope.launch {
            // Reset runs under the same mutex as updates, so it cannot interleave with a pending
            // edit; the sync job is cancelled only after the new state is stored.
            val result = stateMutex.withLock {
                resetCheckout(currentState).also { result ->
                    if (result is Result.Success) {
                        val newState = result.value
                        this@DraftCheckoutFlowImpl.currentState = newState
                        syncJob.cancel()
                    }
                }
            }.map { newState ->
                startDraftCheckoutFlowDelegate(newState.checkout)
            }
            callback.invoke(result)
            if (result is Result.Success) {
                Logger.debug("DraftCheckoutFlowImpl", "Successfully reset DraftCheckoutFlow")
            }
            if (result is Result.Error) {
                Logger.error("DraftCheckoutFlowImpl", "Failed to reset DraftCheckoutFlow because it is not in a checkout state (currentState = $currentState)", result.error)
            }
        }
    }

    // Applies the update to the checkout under the state mutex, then fails pending sync callbacks,
    // notifies update callbacks and reports the outcome.
    private inline fun updateCheckoutAndNotify(
        crossinline callback: (Result<Unit, CheckoutError>) -> Unit,
        crossinline update: (DraftCheckout) -> DraftCheckout,
    ) {
        coroutineScope.launch {
            val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> = stateMutex.withLock {
                val state = currentState
                val updateResult: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> = when (state) {
                    is DraftCheckoutFlowState.Idle, is DraftCheckoutFlowState.Sync -> {
                        try {
                            // Stamping updatedAt and zeroing syncedAt marks the checkout as
                            // changed since its last sync, so every edit leaves it needing a fresh
                            // sync.
                            val updatedCheckout = update(state.checkout).copy(updatedAt = System.nanoTime(), syncedAt = 0L)
                            Result.success(state to DraftCheckoutFlowState.Idle(updatedCheckout))
                        } catch (e: CheckoutException) {
                            Logger.error("DraftCheckoutFlowImpl", "DraftCheckout update failed with error", e)
                            Result.error(e.error)
                        }
                    }
                    is DraftCheckoutFlowState.Checkout, is DraftCheckoutFlowState.Completed -> {
                        Logger.error(
                            "DraftCheckoutFlowImpl",
                            "DraftCheckout update failed due to invalid state `${state::class.simpleName}`",
                            IllegalStateException("Draft checkout is Checkout or Completed"),
                        )
                        Result.error(CheckoutError.DraftCheckoutFlow.Completed("This operation is not allowed when draft checkout is completed"))
                    }
                }
                if (updateResult is Result.Success) {
                    val (previousState, newState) = updateResult.value
                    currentState = newState
                    // When the update leaves the checkout without a token, the completion entry
                    // queued under the previous token is aborted so it cannot still be completed.
                    if (newState.checkout.checkoutToken == null) {
                        previousState.checkout.checkoutToken?.let { completionQueue.abort(it) }
                    }
                }
                updateResult
            }
            // Callbacks are invoked outside the mutex so a callback that starts another update
            // does not wait on a lock held by this coroutine.
            if (result is Result.Success) {
                val (previousState, newState) = result.value
                // A Sync state is replaced by Idle, so callbacks waiting on that sync get a
                // SyncCancelled failure carrying the pre-update checkout and no longer wait for a
                // result.
                if (previousState is DraftCheckoutFlowState.Sync) {
                    previousState.resultCallbacks.forEach { resultCallback ->
                        Logger.info(
                            "DraftCheckoutFlowImpl",
                            "Sync failure ${CheckoutError.DraftCheckoutFlow.Completed("DraftCheckout is modified while sync was in progress")}"
                        )
                        resultCallback.invoke(
                            SyncResult.Failure(
                                previousState.checkout,
                                CheckoutError.DraftCheckoutFlow.SyncCancelled("DraftCheckout is modified while sync was in progress")
                            )
                        )
                    }
                }
                notifyCheckoutUpdateCallbacks(newState)
            }
            // The caller is told the outcome only after sync and update callbacks have run; on
            // success the state pair is reduced to Unit.
            callback.invoke(result.map { })
        }
    }
}

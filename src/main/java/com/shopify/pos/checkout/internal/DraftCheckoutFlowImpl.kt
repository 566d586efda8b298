package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.AnalyticsReporter
import com.shopify.pos.checkout.CheckoutFlow
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.DraftCheckoutReducer
import com.shopify.pos.checkout.IdleFlow
import com.shopify.pos.checkout.OfflineCheckoutFlow
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.queue.checkout.CheckoutCompletionQueue
import com.shopify.pos.checkout.internal.repository.classic.DraftCheckoutRepository
import com.shopify.pos.checkout.taxengine.domain.TaxEngine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private const val TAG = "DraftCheckoutFlowImpl"

internal class DraftCheckoutFlowImpl(
    draftCheckout: DraftCheckout,
    private val classicDraftCheckoutRepository: DraftCheckoutRepository,
    private val c1DraftCheckoutRepository: DraftCheckoutRepository,
    private val draftCheckoutReducer: DraftCheckoutReducer,
    private val taxEngine: TaxEngine,
    private val analyticsReporter: AnalyticsReporter?,
    private val startCheckoutFlowDelegate: suspend (Checkout) -> CheckoutFlow,
    private val startDraftCheckoutFlowDelegate: suspend (DraftCheckout) -> DraftCheckoutFlow,
    private val startOfflineCheckoutFlowDelegate: suspend (Checkout) -> OfflineCheckoutFlow,
    private val completionQueue: CheckoutCompletionQueue,
    private val startIdleFlowDelegate: suspend () -> IdleFlow,
    private val isCheckoutOneSupportedDelegate: suspend () -> Boolean,
    private val isDiscountCombinationsDelegate: suspend () -> Boolean,
    private val isDeliveryGroupingEnabledDelegate: suspend () -> Boolean,
    private val isShippingAsDeliveryMethodEnabledDelegate: suspend () -> Boolean,
    private val c1ClassicDiscountsRemovedCallback: (() -> Unit)?,
    mainCoroutineDispatcher: CoroutineDispatcher,
) : DraftCheckoutFlow {

    private val stateMutex = Mutex()
    private val coroutineScope = CoroutineScope(mainCoroutineDispatcher + SupervisorJob())
    /**
     * Holds at most one pending checkout; a newer update replaces an unsynced older one, so only
     * the latest state is ever synced and rapid edits never queue stale work.
     */
    private val syncQueue = Channel<DraftCheckout>(
        capacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private var checkoutUpdateCallbacks: List<(DraftCheckout) -> Unit> = listOf()
    private var syncResultCallbacks: List<(SyncResult) -> Unit> = listOf()
    /**
     * Consumes the queue one item at a time, so syncs never overlap and results are delivered in
     * the order the syncs finish.
     */
    private val syncJob = coroutineScope.launch {
        for (checkout in syncQueue) {
            val syncResult = doSync(checkout)
            onSyncCheckoutResult(syncResult)
        }
    }

    /**
     * The initial state already has taxes recalculated, so observers never see a checkout with
     * stale tax amounts.
     */
    override var currentState: DraftCheckoutFlowState =
        DraftCheckoutFlowState.Idle(recalculateTaxes(draftCheckout))
        private set
    /**
     * A draft that already carries a checkout token counts as synced; without one there is nothing
     * on the server yet.
     */
    private var lastSyncedCheckout: DraftCheckout? =
        if (draftCheckout.checkoutToken != null) draftCheckout else null

    private fun notifySyncResultCallbacks(
        currentState: DraftCheckoutFlowState,
        syncResult: SyncResult,
    ) {
        // Only states that hold sync callbacks are notified; in Idle or Completed the result is
        // dropped.
        when (currentState) {
            is DraftCheckoutFlowState.Sync -> {
                currentState.resultCallbacks.forEach {
                    it(syncResult)
                }
            }
            is DraftCheckoutFlowState.Checkout -> {
                currentState.syncResultCallbacks.forEach {
                    it(syncResult)
                }
            }
            else -> {
            } // ignore
        }
    }

    // region CANCEL

    override fun cancel(callback: (Result<IdleFlow, CheckoutError>) -> Unit) {
        Logger.debug(TAG, "Cancelling DraftCheckoutFlow")
        coroutineScope.launch {
            // The state check and the move to Completed happen under the mutex, so a concurrent
            // update cannot slip in between them.
            val result = stateMutex.withLock {
                cancel(currentState).onSuccess {
                    currentState = it
                }
            }
            // The checkout is aborted and the idle flow started only after the state has become
            // Completed; on error the state is left unchanged.
            val idleFlowResult = result.fold(
                onSuccess = {
                    abortCheckout(it)
                    val idleFlow = startIdleFlowDelegate()
                    Result.Success(idleFlow)
                },
                onError = { Result.Error(it) },
            )
            // The callback runs before the sync job is cancelled, so it sees the result whichever
            // way that shutdown goes.
            callback.invoke(idleFlowResult)

            idleFlowResult
                .onSuccess {
                    Logger.debug(TAG, "Successfully cancelled DraftCheckoutFlow")
                    // Closes the sync loop once cancelled, so no queued checkout is synced after
                    // the flow has ended.
                    syncJob.cancel() // shutdown sync queue
                }
                .onError { error ->
                    Logger.error(TAG, "Failed to cancel DraftCheckoutFlow with error", error)
                }
        }
    }

    /**
     * Cancelling is refused once the flow has reached Checkout or Completed. Any other state
     * becomes Completed, holding a copy of its checkout.
     */
    private fun cancel(state: DraftCheckoutFlowState): Result<DraftCheckoutFlowState.Completed, CheckoutError> =
        when (state) {
            is DraftCheckoutFlowState.Checkout,
            is DraftCheckoutFlowState.Completed,
            -> Result.error(
                CheckoutError.DraftCheckoutFlow.Completed(
                    "This operation is not allowed when draft checkout is completed",
                ),
            )
            else -> Result.success(DraftCheckoutFlowState.Completed(state.checkout.copy()))
        }

    // endregion

    // region updateCheckout DISCOUNTS

    override fun removeAllDiscounts(
        includingAutomaticDiscounts: Boolean,
        callback: (Result<Unit, CheckoutError>) -> Unit,
    ) {
        Logger.debug(TAG, "Removing all discounts")
        // The reducer gets the current checkout and returns the updated one; the result and any
        // error go back through the callback.
        updateCheckoutAndNotify(callback) {
            draftCheckoutReducer.removeAllDiscounts(
                it,
                includingAutomaticDiscounts,
            )
        }
    }

    override fun removeCustomLineItemDiscount(
        lineItem: CheckoutLineItem,
        callback: (Result<Unit, CheckoutError>) -> Unit,
    ) {
        Logger.debug(TAG, "Updating line discount - $lineItem")
        updateCheckoutAndNotify(callback) {
            draftCheckoutReducer.removeLineDiscount(it, lineItem)
        }
    }

    /**
     * Changes only the checkout's own flag through the reducer; the delegate that reports whether
     * discount combinations are supported is not consulted here.
     */
    override fun setDiscountCombinationsEnabled(
        enabled: Boolean,
        callback: (Result<Unit, CheckoutError>) -> Unit,
    ) {
        Logger.debug(TAG, "Setting discount combinations to $enabled")
        updateCheckoutAndNotify(callback) {
            draftCheckoutReducer.setDiscountCombinationsEnabled(it, enabled)
        }
    }

    // endregion
}

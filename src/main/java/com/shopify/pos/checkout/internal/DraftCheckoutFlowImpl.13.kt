package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.CheckoutFlow
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.OfflineCheckoutFlow
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.StartCheckoutResult
import com.shopify.pos.checkout.StartOfflineCheckoutResult
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.kmmshared.coroutines.safeTrySend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DraftCheckoutFlowImpl(
    private val startCheckoutFlowDelegate: suspend (checkout: Checkout) -> CheckoutFlow,
    private val startOfflineCheckoutFlowDelegate: suspend (checkout: Checkout) -> OfflineCheckoutFlow,
    private val isCheckoutOneSupportedDelegate: suspend () -> Boolean,
    initialCheckout: DraftCheckout,
) : DraftCheckoutFlow {

    private val stateMutex = Mutex()
    /**
     * Every public call returns at once and does its work on this scope, so results reach the
     * caller only through callbacks.
     */
    private val coroutineScope = CoroutineScope(context = checkoutDispatcherProvider.io)
    var currentState: DraftCheckoutFlowState = DraftCheckoutFlowState.idle(initialCheckout)
        private set
    val currentCheckout: DraftCheckout get() = currentState.checkout
    /**
     * CONFLATED keeps at most one pending draft, so a burst of changes leads to a single sync of
     * the latest value.
     */
    private val syncQueue: Channel<DraftCheckout> = Channel(Channel.CONFLATED)

    // Consumes queued draft checkouts and syncs them one at a time.
    private val syncJob: Job = coroutineScope.launch {
        // The loop handles one draft at a time, so syncs never overlap; it ends when syncJob is
        // cancelled on completion.
        for (checkout in syncQueue) {
            syncDraftCheckout(checkout)
        }
    }

    override fun startCheckoutFlow(callback: (StartCheckoutResult) -> Unit) {
        Logger.info(COMPONENT, "[${currentCheckout.sessionIdentifier}] Requested to start CheckoutFlow with total - ${currentCheckout.totalPrice}")
        coroutineScope.launch {
            stateMutex.withLock {
                // startCheckout runs under stateMutex, so it reads and replaces currentState
                // without racing sync or another start; currentState changes only on success, and
                // an error leaves it as it was.
                when (val started = startCheckout(currentState, callback)) {
                    is Result.Success -> Result.Success(currentState to started.value)
                    is Result.Error -> Result.Error(started.error)
                }.also { result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, SyncResult.Failure> ->
                    when (result) {
                        is Result.Success -> currentState = result.value.second
                        is Result.Error -> Unit
                    }
                }
            }.run {
                // The delegates and callbacks run after the lock is released, so a slow delegate
                // or a callback that re-enters this flow cannot deadlock on stateMutex.
                when (this) {
                    is Result.Success -> {
                        // The state before the transition is kept so the Idle-to-Checkout case
                        // below fires only on that exact transition, not when the flow is already
                        // in Checkout.
                        val (prevState, currState) = this.value

                        when {
                            // Completed is final here: the sync consumer is cancelled after the
                            // delegate and the callback, so no later queued draft is synced.
                            currState is DraftCheckoutFlowState.Completed -> {
                                startCheckoutFlowDelegate(Checkout(currState.checkout))
                                callback(StartCheckoutResult.Success(currState.checkout))
                                syncJob.cancel()
                            }
                            prevState is DraftCheckoutFlowState.Idle && currState is DraftCheckoutFlowState.Checkout -> {
                                when {
                                    // A checkout-one draft is queued as it stands only when the
                                    // delegate reports support; otherwise it is converted to a
                                    // classic checkout before syncing.
                                    currState.checkout.isCheckoutOne -> {
                                        if (isCheckoutOneSupportedDelegate()) {
                                            syncQueue.safeTrySend(currState.checkout)
                                        } else {
                                            convertToClassicCheckoutAndSync(currState.checkout)
                                        }
                                    }
                                    else -> {
                                        syncQueue.safeTrySend(currState.checkout)
                                    }
                                }
                            }
                            else -> {
                                // do nothing
                            }
                        }
                    }
                    is Result.Error -> {
                        val message = "Failed to start CheckoutFlow with error - ${this.error.error}"
                        // A Completed error means the flow has already moved on, so it is logged
                        // at info level rather than as an error.
                        if (this.error.error is CheckoutError.DraftCheckoutFlow.Completed) {
                            Logger.info(COMPONENT, message)
                        } else {
                            Logger.error(COMPONENT, message, this.error.error)
                        }
                        callback(StartCheckoutResult.Failure(this.error))
                    }
                }
            }
        }
    }

    override fun startOfflineCheckoutFlow(callback: (StartOfflineCheckoutResult) -> Unit) {
        Logger.info(COMPONENT, "Requested to start OfflineCheckoutFlow with total - ${currentCheckout.totalPrice}")
        coroutineScope.launch {
            stateMutex.withLock {
                when (val started = startOfflineCheckout(currentState)) {
                    is Result.Success -> Result.Success(currentState to started.value)
                    is Result.Error -> Result.Error(started.error)
                }.also { result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> ->
                    when (result) {
                        is Result.Success -> currentState = result.value.second
                        is Result.Error -> Unit
                    }
                }
            }.run {
                when (this) {
                    is Result.Success -> {
                        // The offline path only acts on Completed; any other resulting state
                        // leaves the flow running and the callback is not invoked.
                        when (this.value.second) {
                            is DraftCheckoutFlowState.Completed -> {
                                startOfflineCheckoutFlowDelegate(Checkout((this.value.second as DraftCheckoutFlowState.Completed).checkout))
                                callback(StartOfflineCheckoutResult.Success((this.value.second as DraftCheckoutFlowState.Completed).checkout))
                                syncJob.cancel()
                            }
                            else -> {
                                // do nothing
                            }
                        }
                    }
                    is Result.Error -> {
                        Logger.error(COMPONENT, "Failed to start OfflineCheckoutFlow with error", this.error)
                        callback(StartOfflineCheckoutResult.Failure(this.error))
                    }
                }
            }
        }
    }

    override fun sync(callback: (SyncResult) -> Unit) {
        coroutineScope.launch {
            stateMutex.withLock {
                // The when covers every state under the lock, so one sync request either starts a
                // sync, joins the one in flight, or fails at once.
                when (currentState) {
                    is DraftCheckoutFlowState.Idle -> {
                        // A fresh nanoTime stamp is set on each new sync, so the synced copy
                        // differs from the idle draft even when nothing else changed.
                        val syncCheckout = (currentState as DraftCheckoutFlowState.Idle?)!!.checkout.copy(syncTimestamp = System.nanoTime())
                        currentState = DraftCheckoutFlowState.Sync(syncCheckout, setOf(callback))
                        // The queue is conflated: if several drafts are sent before the consumer
                        // takes one, only the newest is synced.
                        syncQueue.safeTrySend(syncCheckout)
                    }
                    is DraftCheckoutFlowState.Sync -> {
                        Logger.debug(COMPONENT, "Another draft checkout sync in flight, attach callback")
                        // A second request while a sync is in flight does not queue another sync;
                        // its callback is added to the set and is answered with the result of the
                        // current one.
                        currentState = DraftCheckoutFlowState.Sync(
                            (currentState as DraftCheckoutFlowState.Sync).checkout,
                            (currentState as DraftCheckoutFlowState.Sync).resultCallbacks.plus(callback)
                        )
                    }
                    is DraftCheckoutFlowState.Checkout -> {
                        // Once the flow has left Idle for a checkout, draft syncing is refused
                        // with the Completed error, the same as for Completed itself.
                        val errorText = "This operation is not allowed when draft checkout is completed"
                        Logger.info(COMPONENT, "Sync failure ${CheckoutError.DraftCheckoutFlow.Completed(errorText)}")
                        callback(SyncResult.Failure((currentState as DraftCheckoutFlowState.Checkout).checkout, CheckoutError.DraftCheckoutFlow.Completed(errorText)))
                    }
                    is DraftCheckoutFlowState.Completed -> {
                        val errorText = "This operation is not allowed when draft checkout is completed"
                        Logger.info(COMPONENT, "Sync failure ${CheckoutError.DraftCheckoutFlow.Completed(errorText)}")
                        callback(SyncResult.Failure((currentState as DraftCheckoutFlowState.Completed).checkout, CheckoutError.DraftCheckoutFlow.Completed(errorText)))
                    }
                }
            }
        }
    }

    override fun updateLineItem(lineItem: CheckoutLineItem, callback: (Result<Unit, CheckoutError>) -> Unit) {
        Logger.debug(COMPONENT, "Updating line item - $lineItem")
        updateCheckoutAndNotify(callback, lineItem)
    }

    override fun updateLineItems(lineItems: List<CheckoutLineItem>, callback: (Result<Unit, CheckoutError>) -> Unit) {
        Logger.debug(COMPONENT, "Updating multiple line items - $lineItems")
        updateCheckoutAndNotify(callback, lineItems)
    }

    companion object {
        private const val COMPONENT = "DraftCheckoutFlowImpl"
    }
}

package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.RetailAttribution
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Holds one draft checkout and moves it through Idle, Sync, Checkout and Completed. Every setter
 * follows the same steps: it changes the state under the lock, then fails any sync in flight, then
 * notifies listeners, then answers the caller.
 */
internal class DraftCheckoutFlowImpl internal constructor(
    private val checkoutId: String,
    private val checkoutRepository: CheckoutRepository,
    private val catalogRepository: CatalogRepository,
    private val draftCheckoutService: DraftCheckoutService,
    private val checkoutService: CheckoutService,
    private val checkoutSyncEngine: CheckoutSyncEngine,
    initialState: DraftCheckoutFlowState,
) : DraftCheckoutFlow {


    /**
     * The new attributes are merged into the existing ones rather than replacing them. The
     * callback is invoked exactly once, from the coroutine.
     */
    override fun setNoteAttributes(
        noteAttributes: Map<String, String>,
        callback: (Result<Unit, CheckoutError>) -> Unit,
    ) {
        // This logs the full attribute map, values included.
        Logger.debug(TAG, "Setting note attributes - $noteAttributes")

        coroutineScope.launch {
            // All reads and writes of currentState happen under stateMutex, so concurrent edits
            // apply one after another and none is lost. The pair carries the state before and
            // after, so the cancellation and notification below can run outside the lock.
            val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> =
                stateMutex.withLock {
                    val prevState = getCurrentState()
                    val updateResult: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> =
                        when (prevState) {
                            is DraftCheckoutFlowState.Idle,
                            is DraftCheckoutFlowState.Sync -> {
                                try {
                                    val currentCheckout = prevState.checkout
                                    // Setting syncedTimestamp to 0 and stamping editedTimestamp
                                    // with the current nano time marks the checkout as edited and
                                    // not yet synced. Any Sync state is replaced by a fresh Idle
                                    // below, so a later sync has to start over.
                                    val updatedCheckout = currentCheckout.copy(
                                        noteAttributes = currentCheckout.noteAttributes + noteAttributes,
                                    ).copy(
                                        editedTimestamp = System.nanoTime(),
                                        syncedTimestamp = 0L,
                                    )
                                    Result.success(
                                        prevState to DraftCheckoutFlowState.Idle(updatedCheckout)
                                    )
                                } catch (ex: CheckoutException) {
                                    // A CheckoutException thrown while building the copy is turned
                                    // into an error result, so currentState is never assigned on
                                    // failure.
                                    Logger.error(TAG, "DraftCheckout update failed with error", ex)
                                    Result.error(ex.error)
                                }
                            }
                            is DraftCheckoutFlowState.Checkout,
                            is DraftCheckoutFlowState.Completed -> {
                                // Once checkout has started or completed, the draft is read-only.
                                // All of these edits are refused with a Completed error, and the
                                // state is left untouched.
                                Logger.error(
                                    TAG,
                                    "DraftCheckout update failed due to invalid state `${prevState::class.simpleName}`",
                                    IllegalStateException("Draft checkout is Checkout or Completed"),
                                )

                                Result.error(
                                    CheckoutError.DraftCheckoutFlow.Completed(
                                        message = "This operation is not allowed when draft checkout is completed",
                                    )
                                )
                            }
                        }

                    // On error, both currentState and the completion queue stay untouched.
                    if (updateResult is Result.Success) {
                        val (previousState, nextState) = updateResult.value
                        currentState = nextState

                        // Dropping to a null token while the previous state held one means the
                        // pending completion for that token is stale, so it is aborted inside the
                        // lock, before any other caller can see the new state. The edits here copy
                        // the checkout and do not set the token, so this runs only when it was
                        // already null.
                        if (nextState.checkout.checkoutToken == null)
                            previousState.checkout.checkoutToken?.let { completionQueue.abort(it) }
                    }
                    updateResult
                }

            // An edit cancels any sync that was in progress
            (result as? Result.Success)?.value?.let { (previousState, _) ->
                if (previousState is DraftCheckoutFlowState.Sync) {
                    // These callbacks run after the lock is released, so a callback that calls
                    // back into this flow cannot deadlock on stateMutex. Each waiter gets a
                    // SyncCancelled failure with the checkout as it was before the edit.
                    for (resultCallback in previousState.resultCallbacks) {
                        Logger.info(
                            TAG,
                            "Sync failure ${CheckoutError.DraftCheckoutFlow.Completed(message = "DraftCheckout is modified while sync was in progress")}",
                        )
                        resultCallback(
                            SyncResult.Failure(
                                checkout = previousState.checkout,
                                error = CheckoutError.DraftCheckoutFlow.SyncCancelled(
                                    message = "DraftCheckout is modified while sync was in progress",
                                )
                            )
                        )
                    }
                }
            }

            (result as? Result.Success)?.let {
                // Listeners see the new Idle state only after any waiting sync callbacks have been
                // failed, and before the caller's own callback.
                notifyCheckoutUpdateCallbacks(it.value.second)
            }

            // The state pair is internal, so only Unit or the error is passed back to the caller.
            val callbackResult = when (result) {
                is Result.Success -> Result.Success(Unit)
                is Result.Error -> Result.Error(result.error)
            }
            // The caller hears back only after the state has been stored and listeners have been
            // told, so a read made from inside the callback sees the edit.
            callback(callbackResult)
        }
    }

    /**
     * This replaces the receipt number. It follows the same state rules as setNoteAttributes.
     */
    override fun setReceiptNumber(
        receiptNumber: Long,
        callback: (Result<Unit, CheckoutError>) -> Unit,
    ) {
        Logger.debug(TAG, "Setting receipt number - $receiptNumber")

        coroutineScope.launch {
            val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> =
                stateMutex.withLock {
                    val prevState = getCurrentState()
                    val updateResult: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> =
                        when (prevState) {
                            is DraftCheckoutFlowState.Idle,
                            is DraftCheckoutFlowState.Sync -> {
                                try {
                                    val currentCheckout = prevState.checkout
                                    // Apart from the receipt number, everything in the checkout is
                                    // kept. The timestamps are reset just as they are for any
                                    // other edit.
                                    val updatedCheckout = currentCheckout.copy(
                                        receiptNumber = receiptNumber,
                                    ).copy(
                                        editedTimestamp = System.nanoTime(),
                                        syncedTimestamp = 0L,
                                    )
                                    Result.success(
                                        prevState to DraftCheckoutFlowState.Idle(updatedCheckout)
                                    )
                                } catch (ex: CheckoutException) {
                                    Logger.error(TAG, "DraftCheckout update failed with error", ex)
                                    Result.error(ex.error)
                                }
                            }
                            is DraftCheckoutFlowState.Checkout,
                            is DraftCheckoutFlowState.Completed -> {
                                Logger.error(
                                    TAG,
                                    "DraftCheckout update failed due to invalid state `${prevState::class.simpleName}`",
                                    IllegalStateException("Draft checkout is Checkout or Completed"),
                                )

                                Result.error(
                                    CheckoutError.DraftCheckoutFlow.Completed(
                                        message = "This operation is not allowed when draft checkout is completed",
                                    )
                                )
                            }
                        }

                    if (updateResult is Result.Success) {
                        val (previousState, nextState) = updateResult.value
                        currentState = nextState

                        if (nextState.checkout.checkoutToken == null)
                            previousState.checkout.checkoutToken?.let { completionQueue.abort(it) }
                    }
                    updateResult
                }

            // An edit cancels any sync that was in progress
            (result as? Result.Success)?.value?.let { (previousState, _) ->
                if (previousState is DraftCheckoutFlowState.Sync) {
                    for (resultCallback in previousState.resultCallbacks) {
                        Logger.info(
                            TAG,
                            "Sync failure ${CheckoutError.DraftCheckoutFlow.Completed(message = "DraftCheckout is modified while sync was in progress")}",
                        )
                        resultCallback(
                            SyncResult.Failure(
                                checkout = previousState.checkout,
                                error = CheckoutError.DraftCheckoutFlow.SyncCancelled(
                                    message = "DraftCheckout is modified while sync was in progress",
                                )
                            )
                        )
                    }
                }
            }

            (result as? Result.Success)?.let {
                notifyCheckoutUpdateCallbacks(it.value.second)
            }

            val callbackResult = when (result) {
                is Result.Success -> Result.Success(Unit)
                is Result.Error -> Result.Error(result.error)
            }
            callback(callbackResult)
        }
    }

    /**
     * A null attribution clears any attribution already set. It still counts as an edit and resets
     * the sync timestamps.
     */
    override fun setRetailAttribution(
        attribution: RetailAttribution?,
        callback: (Result<Unit, CheckoutError>) -> Unit,
    ) {
        // The safe calls print "null" for each field when attribution is null.
        Logger.debug(
            TAG,
            "Setting retail attribution - ${attribution?.userId} / ${attribution?.locationId} / ${attribution?.deviceId}"
        )

        coroutineScope.launch {
            val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> =
                stateMutex.withLock {
                    val prevState = getCurrentState()
                    val updateResult: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> =
                        when (prevState) {
                            is DraftCheckoutFlowState.Idle,
                            is DraftCheckoutFlowState.Sync -> {
                                try {
                                    val checkout = prevState.checkout
                                    // The whole attribution is replaced, not merged field by
                                    // field.
                                    val updatedCheckout = checkout.copy(
                                        retailAttribution = attribution,
                                    ).copy(
                                        editedTimestamp = System.nanoTime(),
                                        syncedTimestamp = 0L,
                                    )
                                    Result.success(
                                        prevState to DraftCheckoutFlowState.Idle(updatedCheckout)
                                    )
                                } catch (ex: CheckoutException) {
                                    Logger.error(TAG, "DraftCheckout update failed with error", ex)
                                    Result.error(ex.error)
                                }
                            }

                            is DraftCheckoutFlowState.Checkout,
                            is DraftCheckoutFlowState.Completed -> {
                                Logger.error(
                                    TAG,
                                    "DraftCheckout update failed due to invalid state `${prevState::class.simpleName}`",
                                    IllegalStateException("Draft checkout is Checkout or Completed"),
                                )

                                Result.error(
                                    CheckoutError.DraftCheckoutFlow.Completed(
                                        message = "This operation is not allowed when draft checkout is completed",
                                    )
                                )
                            }
                        }

                    if (updateResult is Result.Success) {
                        val (previousState, nextState) = updateResult.value
                        currentState = nextState

                        if (nextState.checkout.checkoutToken == null)
                            previousState.checkout.checkoutToken?.let { completionQueue.abort(it) }
                    }
                    updateResult
                }

            // An edit cancels any sync that was in progress
            (result as? Result.Success)?.value?.let { (previousState, _) ->
                if (previousState is DraftCheckoutFlowState.Sync) {
                    for (resultCallback in previousState.resultCallbacks) {
                        Logger.info(
                            TAG,
                            "Sync failure ${CheckoutError.DraftCheckoutFlow.Completed(message = "DraftCheckout is modified while sync was in progress")}",
                        )
                        resultCallback(
                            SyncResult.Failure(
                                checkout = previousState.checkout,
                                error = CheckoutError.DraftCheckoutFlow.SyncCancelled(
                                    message = "DraftCheckout is modified while sync was in progress",
                                )
                            )
                        )
                    }
                }
            }

            (result as? Result.Success)?.let {
                notifyCheckoutUpdateCallbacks(it.value.second)
            }

            val callbackResult = when (result) {
                is Result.Success -> Result.Success(Unit)
                is Result.Error -> Result.Error(result.error)
            }
            callback(callbackResult)
        }
    }
}

package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.DeliveryGroup
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.MailingAddress
import com.shopify.pos.checkout.domain.ShippingLine
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.queue.checkout.CheckoutCompletionQueue
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DraftCheckoutFlowImpl(
    private val draftCheckoutFactory: DraftCheckoutFactory,
    private val completionQueue: CheckoutCompletionQueue
) : DraftCheckoutFlow {

    private companion object {
        private const val LogTag = "DraftCheckoutFlowImpl"
    }

    private val stateMutex = Mutex()

    private val coroutineScope = CoroutineScope(CommonDispatchers.IO)

    private var currentState: DraftCheckoutFlowState = DraftCheckoutFlowState.Idle(
        draftCheckoutFactory.create()
    )

    override fun setShippingAddress(
        address: MailingAddress?,
        callback: (Result<Unit, CheckoutError>) -> Unit
    ) {
        Logger.debug(LogTag, "Setting shipping address - $address")

        coroutineScope.launch {

            // The read, update and store of currentState happen under one lock so concurrent
            // setters cannot overwrite each other's changes; callbacks run after the lock is
            // released.
            val result = stateMutex.withLock {

                val updated = updateState { checkout ->
                    // With delivery grouping the address lives on each shipping group
                    if (checkout.isDeliveryGroupingEnabled) {
                        // With delivery grouping each Shipping group takes the new address and
                        // loses its shipping line, since a rate picked for the old address no
                        // longer applies; Retail groups are left as they are.
                        checkout.copy(
                            deliveryGroups = checkout.deliveryGroups.map { group ->
                                when (group) {
                                    is DeliveryGroup.Retail -> group
                                    is DeliveryGroup.Shipping -> group.copy(
                                        shippingAddress = address,
                                        shippingLine = null
                                    )
                                }
                            }
                        )
                    } else {
                        // Without grouping only the checkout-level address changes here.
                        checkout.copy(shippingAddress = address)
                    }
                }

                if (updated is Result.Success) {
                    val (state, updatedState) = updated.value
                    currentState = updatedState
                    // Clearing the address or line can leave the updated checkout without a token;
                    // any completion still queued for the previous token is aborted so it cannot
                    // run against a draft that no longer matches it.
                    if(updatedState.checkout.checkoutToken == null) {
                        state.checkout.checkoutToken?.let(completionQueue::abort)
                    }
                }
                updated
            }

            if (result is Result.Success) {
                val (state, updatedState) = result.value
                // Runs outside the lock on the state captured before the update, so a sync that
                // was in progress gets a SyncCancelled failure for the checkout it was working on,
                // after the new state is already stored.
                state.syncCancelled()
                notifyCheckoutUpdateCallbacks(updatedState)
            }

            // The caller is called back exactly once, on the IO scope, with success or the update
            // error.
            callback(
                when (result) {
                    is Result.Success -> Result.Success(Unit)
                    is Result.Error -> Result.Error(result.error)
                }
            )
        }
    }

    override fun setShippingLine(
        line: ShippingLine?,
        callback: (Result<Unit, CheckoutError>) -> Unit
    ) {
        Logger.debug(LogTag, "Setting shipping line - $line")
        // The new line is applied only after ensureEmptyShippingLine calls this block.
        ensureEmptyShippingLine {
            coroutineScope.launch {

                val result = stateMutex.withLock {
                    val updated = updateState { checkout ->
                        checkout.copy(shippingLine = line)
                    }

                    if (updated is Result.Success) {
                        val (state, updatedState) = updated.value
                        currentState = updatedState
                        if(updatedState.checkout.checkoutToken == null) {
                            state.checkout.checkoutToken?.let(completionQueue::abort)
                        }
                    }
                    updated
                }

                if (result is Result.Success) {
                    val (state, updatedState) = result.value
                    state.syncCancelled()
                    notifyCheckoutUpdateCallbacks(updatedState)
                }

                callback(
                    when (result) {
                        is Result.Success -> Result.Success(Unit)
                        is Result.Error -> Result.Error(result.error)
                    }
                )
            }
        }
    }

    override fun setTaxLineEnabled(
        uuid: UUID,
        enabled: Boolean,
        callback: (Result<Unit, CheckoutError>) -> Unit
    ) {
        Logger.debug(LogTag, "Setting checkout tax line with uuid - $uuid and enabled - \$$enabled")
        coroutineScope.launch {

            val result = stateMutex.withLock {
                val updated = updateState { checkout ->
                    checkout.copy(
                        taxLines = checkout.taxLines.map { taxLine ->
                            if (taxLine.uuid == uuid) taxLine.copy(enabled = enabled) else taxLine
                        }
                    )
                }

                if (updated is Result.Success) {
                    val (state, updatedState) = updated.value
                    currentState = updatedState
                    if(updatedState.checkout.checkoutToken == null) {
                        state.checkout.checkoutToken?.let(completionQueue::abort)
                    }
                }
                updated
            }

            if (result is Result.Success) {
                val (state, updatedState) = result.value
                state.syncCancelled()
                notifyCheckoutUpdateCallbacks(updatedState)
            }

            callback(
                when (result) {
                    is Result.Success -> Result.Success(Unit)
                    is Result.Error -> Result.Error(result.error)
                }
            )
        }
    }

    override fun setUserId(
        userId: Long,
        callback: (Result<Unit, CheckoutError>) -> Unit
    ) {
        Logger.debug(LogTag, "Setting userId - $userId")
        coroutineScope.launch {

            val result = stateMutex.withLock {
                val updated = updateState { checkout ->
                    checkout.copy(userId = userId)
                }

                if (updated is Result.Success) {
                    val (state, updatedState) = updated.value
                    currentState = updatedState
                    if(updatedState.checkout.checkoutToken == null) {
                        state.checkout.checkoutToken?.let(completionQueue::abort)
                    }
                }
                updated
            }

            if (result is Result.Success) {
                val (state, updatedState) = result.value
                state.syncCancelled()
                notifyCheckoutUpdateCallbacks(updatedState)
            }

            callback(
                when (result) {
                    is Result.Success -> Result.Success(Unit)
                    is Result.Error -> Result.Error(result.error)
                }
            )
        }
    }

    /**
     * Returns the pair (previous state, new state) so callers can both store the new one and
     * cancel any sync tied to the previous one.
     */
    private inline fun updateState(
        update: (DraftCheckout) -> DraftCheckout
    ): Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> {
        val state = getCurrentState()

        @Suppress("ComplexCondition")
        return when (state) {
            is DraftCheckoutFlowState.Idle, is DraftCheckoutFlowState.Sync -> {
                try {
                    // Every successful edit stamps updatedAt and resets syncedAt to zero, marking
                    // the draft as changed since its last sync; the returned state is always Idle,
                    // even when the previous one was Sync.
                    val updatedDraftCheckout = update(state.checkout).copy(
                        updatedAt = System.nanoTime(),
                        syncedAt = 0L
                    )
                    Result.success(state to DraftCheckoutFlowState.Idle(updatedDraftCheckout))
                } catch (exception: CheckoutException) {
                    Logger.error(LogTag, "DraftCheckout update failed with error", exception)
                    Result.error(exception.error)
                }
            }
            is DraftCheckoutFlowState.Checkout, is DraftCheckoutFlowState.Completed -> {
                Logger.error(
                    LogTag,
                    "DraftCheckout update failed due to invalid state `${state::class.simpleName}`",
                    IllegalStateException("Draft checkout is Checkout or Completed")
                )
                val checkoutError =
                    CheckoutError.DraftCheckoutFlow.Completed("This operation is not allowed when draft checkout is completed")
                Result.error(checkoutError)
            }
        }
    }

    // A running sync is reported as cancelled once the draft checkout changes under it
    private fun DraftCheckoutFlowState.syncCancelled() {
        // Called on the previous state; anything other than Sync has no pending sync callbacks and
        // is ignored.
        val state = this

        if (state is DraftCheckoutFlowState.Sync) {
            // Every waiting sync callback gets a failure carrying the checkout as it was before
            // the edit.
            state.resultCallbacks.forEach { resultCallback ->
                Logger.info(
                    LogTag,
                    "Sync failure ${CheckoutError.DraftCheckoutFlow.Completed("DraftCheckout is modified while sync was in progress")}"
                )
                resultCallback(
                    SyncResult.Failure(
                        state.checkout,
                        CheckoutError.DraftCheckoutFlow.SyncCancelled("DraftCheckout is modified while sync was in progress")
                    )
                )
            }
        }
    }

}

package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.DeliveryGroup
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.ShippingLine
import com.shopify.pos.checkout.domain.containsGiftCards
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.error.OfflineCheckoutError
import com.shopify.pos.checkout.internal.queue.checkout.CheckoutCompletionQueue
import com.shopify.pos.kmmshared.coroutines.safeTrySend
import com.garvatro.type.DeliveryMethodType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DraftCheckoutFlowImpl(
    private val productRepo: ProductRepository,
    private val adjustInventoryRepo: AdjustInventoryRepository,
    private val syncCheckoutUseCase: SyncCheckoutUseCase,
    private val defaultsProvider: DefaultsValueProvider,
    private var checkoutUpdateCallbacks: List<DraftCheckoutUpdateCallback> = listOf(),
    private val completionQueue: CheckoutCompletionQueue,
    private val configurationProvider: CheckoutFlowConfigurationProvider,
    private val rsaEncryptionKey: String?,
    draftCheckout: DraftCheckout,
) : DraftCheckoutFlow {
    var currentState: DraftCheckoutFlowState = DraftCheckoutFlowState.Idle(draftCheckout)
        private set
    private val correlationId = CorrelationId.generate()
    private val stateMutex = Mutex()
    private val coroutineScope = CoroutineScope(DispatcherProvider.main)

    /**
     * Conflated channel: only the newest pending checkout is kept, so several quick sends collapse
     * into one sync.
     */
    private val syncQueue = Channel<DraftCheckout>(capacity = Channel.CONFLATED)

    val currentCheckout: DraftCheckout
        get() = currentState.checkout

    private inline fun updateCheckoutAndNotify(
        crossinline callback: (Result<Unit, CheckoutError>) -> Unit,
        crossinline update: (checkout: DraftCheckout) -> DraftCheckout,
    ) {
        coroutineScope.launch {
            val result = stateMutex.withLock {
                val result = when (val currentState = currentState) {
                    is DraftCheckoutFlowState.Idle -> {
                        try {
                            // Every accepted edit stamps a new syncRequestedAtNanos and resets
                            // lastSyncedAtNanos to 0, marking the checkout as not yet synced; sync
                            // results are matched against this stamp.
                            val updatedCheckout = update(currentState.checkout)
                                .copy(
                                    syncRequestedAtNanos = System.nanoTime(),
                                    lastSyncedAtNanos = 0,
                                )

                            Result.success(currentState to DraftCheckoutFlowState.Idle(updatedCheckout))
                        } catch (throwable: CheckoutException) {
                            Logger.error(
                                LOG_TAG,
                                "DraftCheckout update failed with error",
                                throwable,
                            )
                            Result.error(throwable.error)
                        }
                    }
                    is DraftCheckoutFlowState.Sync -> {
                        try {
                            val updatedCheckout = update(currentState.checkout)
                                .copy(
                                    syncRequestedAtNanos = System.nanoTime(),
                                    lastSyncedAtNanos = 0,
                                )
                            // Editing during a sync drops back to Idle rather than staying in
                            // Sync; the pending sync callbacks are failed below.
                            Result.success(currentState to DraftCheckoutFlowState.Idle(updatedCheckout))
                        } catch (throwable: CheckoutException) {
                            Logger.error(
                                LOG_TAG,
                                "DraftCheckout update failed with error",
                                throwable,
                            )
                            Result.error(throwable.error)
                        }
                    }
                    is DraftCheckoutFlowState.Checkout,
                    is DraftCheckoutFlowState.Completed,
                    -> {
                        Logger.error(
                            LOG_TAG,
                            "DraftCheckout update failed due to invalid state `${currentState::class.simpleName}`",
                            IllegalStateException("Draft checkout is Checkout or Completed"),
                        )
                        Result.error(CheckoutError.DraftCheckoutFlow.Completed("This operation is not allowed when draft checkout is completed"))
                    }
                }
                // State is committed and any token the edit dropped is aborted while still holding
                // the mutex, so no other update can interleave between the swap and the abort of
                // the queued completion.
                if (result is Result.Success) {
                    val (previousState, newState) = result.value
                    currentState = newState
                    // When an update clears the checkout token, the completion queued under the
                    // old token is aborted so it cannot complete a checkout that no longer matches
                    // the draft.
                    if (newState.checkout.checkoutToken == null) {
                        previousState.checkout.checkoutToken?.let { token ->
                            completionQueue.abort(token)
                        }
                    }
                }
                result
            }
            // Callbacks run after the lock is released, so a callback that starts another update
            // does not wait on a mutex its own caller is still holding.
            if (result is Result.Success) {
                val (previousState, newState) = result.value
                when (previousState) {
                    is DraftCheckoutFlowState.Sync -> {
                        // An edit during a sync replaces the Sync state with Idle, so every caller
                        // waiting on that sync gets SyncCancelled carrying the checkout as it was
                        // before the edit.
                        previousState.resultCallbacks.forEach {
                            Logger.info(
                                LOG_TAG,
                                "Sync failure ${CheckoutError.DraftCheckoutFlow.Completed("DraftCheckout is modified while sync was in progress")}",
                            )
                            it(
                                SyncResult.Failure(
                                    draftCheckout = previousState.checkout,
                                    error = CheckoutError.DraftCheckoutFlow.SyncCancelled("DraftCheckout is modified while sync was in progress"),
                                ),
                            )
                        }
                    }
                    else -> Unit
                }
                notifyCheckoutUpdateCallbacks(newState)
            }
            callback(
                when (result) {
                    is Result.Success -> Result.Success(Unit)
                    is Result.Error -> Result.Error(result.error)
                },
            )
        }
    }

    private fun
        updateCheckoutIfDuplicateQueued(
        currentState: DraftCheckoutFlowState,
        syncResult: SyncResult,
    ): Boolean {
        // Equal stamps mean the result belongs to the current checkout, so nothing is queued and
        // false is returned. Otherwise the checkout changed after the sync started.
        if (currentState.checkout.syncRequestedAtNanos == syncResult.checkout.syncRequestedAtNanos) return false
        // dont overwrite checkoutToken
        val shouldSetCheckoutToken =
            currentState.checkout.checkoutToken == null && syncResult.checkout.checkoutToken != null
        val shouldSetSessionToken =
            currentState.checkout.sessionToken == null && syncResult.checkout.sessionToken != null
        val shouldSetSessionIdentifier =
            currentState.checkout.sessionIdentifier == null && syncResult.checkout.sessionIdentifier != null
        val sameDraftCheckout = currentState.checkout.uuid == syncResult.checkout.uuid

        // A checkout token takes priority; session fields are carried over only when no checkout
        // token is being set, and only as a pair.
        if (shouldSetCheckoutToken && sameDraftCheckout) {
            syncQueue.safeTrySend(
                currentState.checkout.copy(
                    checkoutToken = syncResult.checkout.checkoutToken,
                ),
            )
        } else if (shouldSetSessionToken && shouldSetSessionIdentifier && sameDraftCheckout) {
            syncQueue.safeTrySend(
                currentState.checkout.copy(
                    sessionIdentifier = syncResult.checkout.sessionIdentifier,
                    sessionToken = syncResult.checkout.sessionToken,
                ),
            )
        }

        // True tells the caller the result was stale, whether or not anything was queued.
        return true
    }

    private fun validateDeliveryGroups(deliveryGroups: List<DeliveryGroup>) {
        // Exactly one delivery group is accepted; both zero and more than one throw.
        if (deliveryGroups.size > 1) {
            throw CheckoutException(CheckoutError.DraftCheckoutFlow.MultipleDeliveryGroups)
        }
        if (deliveryGroups.isEmpty()) {
            throw CheckoutException(CheckoutError.DraftCheckoutFlow.EmptyDeliveryGroups)
        }
    }

    private fun validateGiftCardCode(cardCode: String) {
        // Adding a physical gift card whose code is already on another line item is rejected, so
        // one code cannot be sold twice in the same checkout.
        if (currentCheckout.lineItems.any { lineItem ->
                when (val item = lineItem.item) {
                    is CheckoutLineItem.Item.PhysicalGiftCard -> item.cardCode == cardCode
                    is CheckoutLineItem.Item.CustomPhysicalGiftCard -> item.cardCode == cardCode
                    else -> false
                }
            }
        ) {
            throw CheckoutException(CheckoutError.GiftCard.CodeInvalid)
        }
    }

    private fun validateMaxLineItems(lineItems: List<CheckoutLineItem>) {
        // Validated on the list after the new item is added, so 499 items are allowed and the
        // 500th throws.
        if (lineItems.size > MAX_NUMBER_LINE_ITEMS) {
            throw CheckoutException(
                CheckoutError.DraftCheckoutFlow.LineItemsMaxCount,
            )
        }
    }

    /**
     * Gathers every offline blocker rather than stopping at the first, and returns null only when
     * the list is empty.
     */
    private fun validateOfflineCheckout(draftCheckout: DraftCheckout): CheckoutError? {
        val errors = mutableListOf<OfflineCheckoutError>()

        if (draftCheckout.hasDiscountCode) {
            errors += OfflineCheckoutError.CodeDiscount
        }
        if (draftCheckout.hasAutomaticDiscount) {
            errors += OfflineCheckoutError.AutomaticDiscount
        }
        if (draftCheckout.containsGiftCards) {
            errors += OfflineCheckoutError.GiftCard
        }
        if (draftCheckout.shippingAddress != null) {
            errors += OfflineCheckoutError.ShippingAddress
        }
        // A shipping line blocks offline checkout unless it is a Calculated line of type RETAIL;
        // any other kind of shipping line is always reported.
        if (draftCheckout.shippingLine != null && (draftCheckout.shippingLine as? ShippingLine.Calculated)?.methodType != DeliveryMethodType.RETAIL) {
            errors += OfflineCheckoutError.ShippingLine
        }
        if (draftCheckout.customerInfo != null) {
            errors += OfflineCheckoutError.Customer
        }

        return if (errors.isNotEmpty()) {
            CheckoutError.OfflineCheckout(errors)
        } else {
            null
        }
    }

    /**
     * Throws for a duplicated gift card code and otherwise returns a value the caller ignores.
     */
    private fun validatePhysicalGiftCardOrNull(lineItem: CheckoutLineItem) =
        when (val item = lineItem.item) {
            is CheckoutLineItem.Item.PhysicalGiftCard -> validateGiftCardCode(item.cardCode)
            is CheckoutLineItem.Item.CustomPhysicalGiftCard -> validateGiftCardCode(item.cardCode)
            else -> null
        }

    override fun addCheckoutUpdateCallback(callback: DraftCheckoutUpdateCallback) {
        // Builds a new list instead of changing the old one, so a notify loop already running
        // keeps iterating its own snapshot.
        checkoutUpdateCallbacks = checkoutUpdateCallbacks + callback
    }

    override fun addLineItem(
        lineItem: CheckoutLineItem,
        quantityAdjustmentId: String?,
        callback: (Result<Unit, CheckoutError>) -> Unit,
    ) = updateCheckoutAndNotify(callback) { checkout ->
        validatePhysicalGiftCardOrNull(lineItem)
        val lineItems = checkout.lineItems + lineItem
        validateMaxLineItems(lineItems)
        checkout.copy(lineItems = lineItems)
    }

    private fun withLoggingContext(scope: (HashMap<String, String>) -> Unit) {
        // Reads currentCheckout without the state mutex, so the context shows whatever state is
        // current at the time of the call.
        val checkoutType = if (currentCheckout.isClassicCheckout) "classic" else "C1"
        val loggingContext = hashMapOf(
            "id" to currentCheckout.uuid.toString(),
            "type" to checkoutType,
            "checkoutToken" to "${currentCheckout.checkoutToken}",
        )
        scope(loggingContext)
    }

    companion object {
        private const val LOG_TAG = "DraftCheckoutFlowImpl"
        private const val MAX_NUMBER_LINE_ITEMS = 499
    }
}

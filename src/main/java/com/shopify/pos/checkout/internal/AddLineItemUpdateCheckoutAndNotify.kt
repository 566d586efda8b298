/*
 * Adds a line item to the draft checkout while holding the flow's state mutex. If an equivalent
 * item already exists, the new quantity is merged into it; otherwise the item is appended, and it
 * joins a delivery group when grouping is enabled. The result is a new Idle state with
 * recalculated amounts. Checkout and Completed states are rejected with an error, and validation
 * failures thrown as CheckoutException become error results. After the lock is released, callbacks
 * from a superseded Sync state are told the sync was cancelled, update listeners are notified, and
 * the caller's callback receives either Unit or the error.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class AddLineItemUpdateCheckoutAndNotify(
    private val impl: DraftCheckoutFlowImpl,
    private val callback: (Result<Unit, CheckoutError>) -> Unit,
    private val lineItem: CheckoutLineItem,
    private val deliveryGroupId: String?,
) {

    /**
     * The mutex is held only while the new state is computed and stored; sync callbacks, update
     * listeners and the caller's callback all run after it is released.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = impl.stateMutex.withLock {
            // On success this holds the state before and after the change, so later steps can see
            // what was replaced.
            val updateResult: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> = when (val state = impl.currentState) {
                is DraftCheckoutFlowState.Idle,
                is DraftCheckoutFlowState.Sync -> {
                    // A CheckoutException from any validation below is caught and returned as an
                    // error result, and the current state stays unchanged.
                    try {
                        val checkout: DraftCheckout = state.checkout

                        Logger.debug(
                            "DraftCheckoutFlowImpl",
                            "Adding line item - $lineItem, " +
                                    "deliveryGroupId - $deliveryGroupId, " +
                                    "isDeliveryGroupingEnabled - ${checkout.isDeliveryGroupingEnabled}",
                        )

                        impl.validatePhysicalGiftCardOrNull(lineItem)

                        // Check if item is already present
                        val existingItem = checkout.lineItems.firstOrNull { it.uuid == lineItem.uuid || it.isMatching(lineItem) }

                        // Only a newly added item joins a delivery group, so a merged item keeps
                        // its existing grouping. The stableId is appended only to the group whose
                        // id matches and only if that group doesn't already list it. An unknown
                        // group id leaves every group unchanged.
                        val updatedDeliveryGroups = if (checkout.isDeliveryGroupingEnabled &&
                            deliveryGroupId != null &&
                            existingItem == null) {
                            checkout.deliveryGroups.map { group ->
                                if (group.id == deliveryGroupId && !group.lineItemIds.contains(lineItem.stableId)) {
                                    group.copy(
                                        lineItemIds = group.lineItemIds + listOf(lineItem.stableId)
                                    )
                                } else {
                                    group
                                }
                            }
                        } else {
                            checkout.deliveryGroups
                        }

                        // In the merge path an existing quantity of 2 plus an incoming 3 gives 5.
                        // The identity check (===) updates only the item that firstOrNull found,
                        // even if another item is equal to it. Gift cards merged this way add
                        // their quantity as given.
                        val updatedLineItems = if (existingItem != null) {
                            checkout.lineItems.map { item ->
                                if (item === existingItem) {
                                    val currentQuantity: Int = existingItem.quantity
                                    item.copy(quantity = currentQuantity + lineItem.quantity).recalculateDiscounts()
                                } else {
                                    item
                                }
                            }
                        } else {
                            val newItem = if (lineItem.item is CheckoutLineItem.Item.PhysicalGiftCard ||
                                lineItem.item is CheckoutLineItem.Item.CustomPhysicalGiftCard) {
                                // Physical gift cards are always added with a quantity of 1
                                lineItem.copy(quantity = 1)
                            } else {
                                lineItem.copy()
                            }
                            checkout.lineItems + newItem.recalculateDiscounts()
                        }

                        // The limit is checked against the final list, after the merge or append,
                        // and before amounts are recalculated.
                        impl.validateMaxLineItems(updatedLineItems)

                        val updatedCheckout = impl.recalculateAmounts(checkout.copy(lineItems = updatedLineItems, deliveryGroups = updatedDeliveryGroups))

                        // The new state is Idle even when the old one was Sync. The current
                        // modifiedAtNanos and a zeroed syncedAtNanos mark the checkout as changed
                        // since its last sync.
                        val updatedState = DraftCheckoutFlowState.Idle(
                            updatedCheckout.copy(modifiedAtNanos = System.nanoTime(), syncedAtNanos = 0L)
                        )

                        Result.success(state to updatedState)
                    } catch (e: CheckoutException) {
                        Logger.error(
                            "DraftCheckoutFlowImpl",
                            "DraftCheckout update failed with error",
                            e,
                        )
                        Result.error(e.error)
                    }
                }
                is DraftCheckoutFlowState.Checkout,
                is DraftCheckoutFlowState.Completed -> {
                    // Both the Checkout and the Completed state get the same Completed error.
                    val errorMessage = "This operation is not allowed when draft checkout is completed"

                    Logger.error(
                        "DraftCheckoutFlowImpl",
                        "DraftCheckout update failed due to invalid state `${state::class.simpleName}`",
                        IllegalStateException("Draft checkout is Checkout or Completed"),
                    )
                    Result.error(CheckoutError.DraftCheckoutFlow.Completed(errorMessage))
                }
            }

            if (updateResult is Result.Success) {
                val (oldState, newState) = updateResult.value
                impl.currentState = newState
                // When the updated checkout has no token but the old one had one, queued
                // completion work for the old token is aborted.
                if (newState.checkout.checkoutToken == null) {
                    oldState.checkout.checkoutToken?.also { impl.completionQueue.abort(it) }
                }
            }

            updateResult
        }

        if (result is Result.Success) {
            val (oldState, newState) = result.value

            // A sync in progress was overtaken by this edit, so each of its waiting callbacks
            // receives a SyncCancelled failure that carries the checkout as it was before the
            // change.
            if (oldState is DraftCheckoutFlowState.Sync) {
                oldState.resultCallbacks.forEach { callback ->
                    val errorMessage = "DraftCheckout is modified while sync was in progress"
                    val error = CheckoutError.DraftCheckoutFlow.Completed(errorMessage)
                    Logger.info("DraftCheckoutFlowImpl", "Sync failure $error")
                    callback(
                        SyncResult.Failure(
                            checkout = oldState.checkout,
                            error = CheckoutError.DraftCheckoutFlow.SyncCancelled(errorMessage)
                        )
                    )
                }
            }

            impl.notifyCheckoutUpdateCallbacks(newState)
        }

        // The state pair is dropped, so the caller sees only success or the error.
        val callbackResult: Result<Unit, CheckoutError> = when (result) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> Result.Error(result.error)
        }

        callback(callbackResult)
    }
}

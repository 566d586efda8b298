/*
 * Toggles the enabled flag of one checkout-level tax line and of its matching copies on line
 * items, the shipping line and delivery groups, then recalculates taxes and stores the outcome as
 * a new Idle state. All reads and writes of flow.currentState here happen under flow.stateMutex.
 * Failing pending sync callbacks, notifying checkout-update callbacks and calling the caller's
 * callback happen only after the lock is released. Checkout and Completed states are refused with
 * a Completed error.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.hasSplitItem
import com.shopify.pos.checkout.domain.recalculateTaxes
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.coroutines.sync.withLock

/**
 * Sets whether the tax line with the given UUID, and the matching tax lines on line items, the shipping line and
 * delivery groups, are enabled. Reports an error if the checkout contains a split item.
 */
internal class SetTaxLineEnabledUpdate(
    private val flow: DraftCheckoutFlowImpl,
    private val callback: (Result<Unit, CheckoutError>) -> Unit,
    private val uuid: UUID,
    private val owner: DraftCheckoutFlowImpl,
    private val enabled: Boolean,
) {
    /**
     * The result computed under the lock decides everything afterwards, and the callback receives
     * it as Success(Unit) or as the same error.
     */
    suspend operator fun invoke() {
        // Enabling or disabling the matching tax lines of the current draft checkout
        val result = flow.stateMutex.withLock {
            // The pair keeps the state being replaced, so its Sync callbacks can be failed after
            // the lock, alongside the new state to publish.
            val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> =
                when (val stage = flow.currentState) {
                    is DraftCheckoutFlowState.Idle, is DraftCheckoutFlowState.Sync -> {
                        try {
                            val checkout = stage.checkout
                            // This check runs before the UUID lookup, so a cart with split items
                            // reports TaxEditingDisabled even when the UUID is unknown.
                            if (checkout.hasSplitItem) {
                                throw CheckoutException(
                                    CheckoutError.DraftCheckoutFlow.TaxEditingDisabled(
                                        "Cannot manipulate tax lines on a cart with split items",
                                    ),
                                )
                            }
                            // Only the first checkout tax line with this uuid is used, and its
                            // isMatching rule selects the copies on the other parts of the
                            // checkout.
                            val matchingTaxLine = checkout.taxLines.firstOrNull { it.uuid == uuid }
                                ?: throw CheckoutException(CheckoutError.DraftCheckoutFlow.TaxLineNotFound(uuid))
                            // For each line item, only the first matching tax line is found, and
                            // its own uuid is passed to setEnabled. Items with no match are kept
                            // unchanged.
                            val lineItems = checkout.lineItems.map { lineItem ->
                                lineItem.taxLines.firstOrNull { it.isMatching(matchingTaxLine) }?.let { taxLine ->
                                    lineItem.copy(
                                        taxLines = owner.setEnabled(
                                            lineItem.taxLines,
                                            taxLine.uuid,
                                            enabled,
                                        ),
                                    )
                                } ?: lineItem
                            }
                            // A null shipping line stays null. A shipping line whose taxLines is
                            // null or has no match is kept as it is.
                            val shippingLine = checkout.shippingLine?.let { shippingLine ->
                                shippingLine.taxLines?.firstOrNull { it.isMatching(matchingTaxLine) }?.let { taxLine ->
                                    shippingLine.copy(
                                        taxLines = owner.setEnabled(
                                            shippingLine.taxLines,
                                            taxLine.uuid,
                                            enabled,
                                        ),
                                    )
                                } ?: shippingLine
                            }
                            val deliveryGroups = checkout.deliveryGroups.map { deliveryGroup ->
                                deliveryGroup.taxLines.firstOrNull { it.isMatching(matchingTaxLine) }?.let { taxLine ->
                                    deliveryGroup.copy(
                                        taxLines = owner.setEnabled(
                                            deliveryGroup.taxLines,
                                            taxLine.uuid,
                                            enabled,
                                        ),
                                    )
                                } ?: deliveryGroup
                            }
                            // Only these three fields change in this copy, and the checkout-level
                            // taxLines list is left as it was.
                            val intermediateCheckout = checkout.copy(
                                lineItems = lineItems,
                                shippingLine = shippingLine,
                                deliveryGroups = deliveryGroups,
                            )
                            // The block hands recalculateTaxes the result of
                            // adjustForDisabledTaxLines on intermediateCheckout. Afterwards
                            // modifiedAtNanos is set to the current time and syncedAtNanos is
                            // reset to 0.
                            val adjustedCheckout = intermediateCheckout.recalculateTaxes {
                                Result.success(owner.adjustForDisabledTaxLines(intermediateCheckout))
                            }.let { checkout ->
                                // refresh the timestamps after the tax change
                                checkout.copy(
                                    modifiedAtNanos = System.nanoTime(),
                                    syncedAtNanos = 0L,
                                )
                            }
                            // Both Idle and Sync become Idle, so a sync that was in progress is
                            // replaced.
                            Result.success(stage to DraftCheckoutFlowState.Idle(adjustedCheckout))
                        } catch (e: CheckoutException) {
                            Logger.error(
                                "DraftCheckoutFlowImpl",
                                "DraftCheckout update failed with error",
                                e,
                            )
                            // Only CheckoutException is caught here. The state stays unchanged and
                            // the carried error becomes the result.
                            Result.error(e.error)
                        }
                    }

                    is DraftCheckoutFlowState.Checkout, is DraftCheckoutFlowState.Completed -> {
                        // This exception is only logged and is never thrown.
                        val exception = IllegalStateException("Draft checkout is Checkout or Completed")
                        Logger.error(
                            "DraftCheckoutFlowImpl",
                            "DraftCheckout update failed due to invalid state `${stage::class.simpleName}`",
                            exception,
                        )
                        val error = CheckoutError.DraftCheckoutFlow.Completed(
                            "This operation is not allowed when draft checkout is completed",
                        )
                        Result.error(error)
                    }
                }
            // currentState is written only on success and while the lock is still held.
            if (result is Result.Success) {
                val (oldState, newState) = result.value
                // The old token is aborted on the completion queue only when the new checkout has
                // no checkoutToken. For example, old token A with a null new token calls abort(A),
                // while any non-null new token makes the empty also block win and nothing is
                // aborted.
                flow.currentState = newState
                // cancel any outstanding completion tasks
                newState.checkout.checkoutToken?.also {
                } ?: oldState.checkout.checkoutToken?.let { checkoutToken ->
                    flow.completionQueue.abort(checkoutToken)
                }
            }
            result
        }
        // This part runs outside the lock, so callbacks cannot block other updates waiting on
        // stateMutex.
        if (result is Result.Success) {
            val (oldState, newState) = result.value
            if (oldState is DraftCheckoutFlowState.Sync) {
                // fail every pending sync callback, since the checkout changed during the sync
                oldState.resultCallbacks.forEach { resultCallback ->
                    Logger.info(
                        "DraftCheckoutFlowImpl",
                        "Sync failure ${
                            CheckoutError.DraftCheckoutFlow.Completed(
                                "DraftCheckout is modified while sync was in progress",
                            )
                        }",
                    )
                    // Each pending callback receives the pre-change checkout with a SyncCancelled
                    // error, even though the log line above names a Completed error.
                    resultCallback(
                        SyncResult.Failure(
                            oldState.checkout,
                            CheckoutError.DraftCheckoutFlow.SyncCancelled(
                                "DraftCheckout is modified while sync was in progress",
                            ),
                        ),
                    )
                }
            }
            // Listeners are notified only on success, with the new Idle state.
            flow.notifyCheckoutUpdateCallbacks(newState)
        }
        // The error is rewrapped so that callers see Unit rather than the state pair.
        callback(
            when (result) {
                is Result.Success -> Result.Success(Unit)
                is Result.Error -> Result.Error(result.error)
            },
        )
    }
}

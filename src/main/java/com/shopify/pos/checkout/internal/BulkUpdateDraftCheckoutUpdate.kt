/*
 * Replaces the draft checkout's contents in one step with a caller-supplied DraftCheckout,
 * rebuilding its custom attributes and discounts while holding stateMutex. Only the Idle and Sync
 * states accept the change, and either becomes Idle with the new checkout. Checkout and Completed
 * refuse it with a Completed error. The state swap and any completion-queue abort happen inside
 * the lock. Failing the pending sync callbacks, notifying update listeners and reporting to the
 * caller all happen after the lock is released.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.FulfillmentType
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import kotlinx.coroutines.sync.withLock

/**
 * callback is called once at the end, with Success(Unit) when the state was replaced or with the
 * CheckoutError from the branch that failed.
 */
internal suspend fun DraftCheckoutFlowImpl.bulkUpdateDraftCheckoutUpdate(
    receiptNumber: String?,
    defaultFulfillmentType: FulfillmentType?,
    autoFulfill: Boolean,
    allowAutomaticDiscounts: Boolean,
    paymentUrl: String?,
    newDraftCheckout: DraftCheckout,
    callback: (Result<Unit, CheckoutError>) -> Unit
) {
    // The locked block returns old and new state as a Pair so the code after the lock can tell
    // whether a sync was interrupted. Reading currentState, building the checkout and storing it
    // all happen under one lock, so no other update can interleave.
    val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> = stateMutex.withLock {
        run<Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError>> { when (val state = currentState) {
            is DraftCheckoutFlowState.Idle, is DraftCheckoutFlowState.Sync -> try {
                // Fresh attributes and discounts are built from this current checkout, while the
                // content fields further down come from newDraftCheckout.
                var idleStateCheckout = state.checkout

                // receiptNumber is parsed leniently: "1042" gives 1042L, while a non-numeric
                // string such as "R-7" gives null instead of throwing. A null
                // defaultFulfillmentType falls back to the current checkout's value.
                val newCustomAttributes =
                    populateDraftCheckoutAttributes(
                        draftCheckout = idleStateCheckout,
                        autoFulfill = autoFulfill,
                        receiptNumber = receiptNumber?.toLongOrNull(),
                        allowAutomaticDiscounts = allowAutomaticDiscounts,
                        paymentUrl = paymentUrl,
                        defaultFulfillmentType = defaultFulfillmentType ?: getCurrentCheckout().fulfillmentType
                    )
                // The incoming cart discount is normalized against the new line items and the
                // current currency. When newDraftCheckout has no discount, this is null and passes
                // as null into getDiscounts, getCartCustomDiscount and customDiscount.
                val normalizedCartAutomaticDiscount = newDraftCheckout.discount?.asNormalizedDiscount(newDraftCheckout.lineItems, getCurrentCheckout().currency)
                val newAutomaticDiscountsApplied = idleStateCheckout.getDiscounts(normalizedCartAutomaticDiscount)
                val newCustomDiscountApplied = idleStateCheckout.getCartCustomDiscount(normalizedCartAutomaticDiscount)
                // appliedDiscount is derived from the raw discount, not the normalized one, and
                // depends on whether discount combinations are enabled on the current checkout.
                val appliedDiscount = newDraftCheckout.discount?.asReductionCode(idleStateCheckout.isDiscountCombinationsEnabled)
                val newCheckoutUpdate =
                    newCustomAttributes.copy(
                        appliedDiscount = appliedDiscount,
                        shopifyCardDiscount = newCustomDiscountApplied,
                        customDiscount = normalizedCartAutomaticDiscount,
                        automaticDiscounts = newAutomaticDiscountsApplied
                    )
                // The result of setLineItemsCommon is what gets stored as lineItems below.
                val updatedDraftCheckout = setLineItemsCommon(newDraftCheckout.lineItems)

                // Content fields are copied wholesale from newDraftCheckout, so a null note,
                // customer or PO number there clears the stored one. The stored
                // allowAutomaticDiscounts takes newDraftCheckout's value, whatever the parameter
                // of that name was.
                idleStateCheckout = newCheckoutUpdate.copy(
                    note = newDraftCheckout.note,
                    customerInfo = newDraftCheckout.customerInfo,
                    noteAttributes = newDraftCheckout.noteAttributes,
                    poNumber = newDraftCheckout.poNumber,
                    draftOrderId = newDraftCheckout.draftOrderId,
                    allowAutomaticDiscounts = newDraftCheckout.allowAutomaticDiscounts,
                    retailAttribution = newDraftCheckout.retailAttribution,
                    lineItems = updatedDraftCheckout,
                    deliveryGroups = newDraftCheckout.deliveryGroups
                )

                // Totals are recalculated only after line items and discounts are in place, so
                // they reflect the new contents.
                idleStateCheckout = idleStateCheckout.recalculateAmounts()
                // The modification time is stamped and syncedAtNanos is zeroed, so the stored
                // checkout carries no sync time from before this change.
                idleStateCheckout =
                    idleStateCheckout.copy(modifiedAtNanos = System.nanoTime(), syncedAtNanos = 0L)

                // A Sync state also ends up Idle here, which drops the in-progress sync; its
                // callbacks are failed after the lock.
                val newState = DraftCheckoutFlowState.Idle(
                    checkout = idleStateCheckout,
                )

                Result.success(Pair(state, newState))
            } catch (e: CheckoutException) {
                // Only CheckoutException is caught and turned into its error; currentState then
                // stays as it was.
                Logger.error(
                    "DraftCheckoutFlowImpl",
                    "DraftCheckout update failed with error",
                    e
                )
                Result.error(e.error)
            }

            is DraftCheckoutFlowState.Checkout, is DraftCheckoutFlowState.Completed -> {
                // Checkout and Completed refuse the update with a Completed error and leave
                // currentState untouched.
                Logger.error(
                    "DraftCheckoutFlowImpl",
                    "DraftCheckout update failed due to invalid state `${state::class.simpleName}`",
                    IllegalStateException("Draft checkout is Checkout or Completed")
                )
                Result.error(
                    CheckoutError.DraftCheckoutFlow.Completed("This operation is not allowed when draft checkout is completed")
                )
            }
        } }.also { result ->
            if (result is Result.Success) {
                val (oldState, newState) = result.value

                // Storing the state inside the lock keeps the initial read and this write atomic
                // with respect to other updates.
                currentState = newState
                // If the new checkout has no token but the old one had, the completion queue entry
                // for the old token is aborted.
                if (newState.checkout.checkoutToken == null) {
                    oldState.checkout.checkoutToken?.let {
                        completionQueue.abort(it)
                    }
                }
            }
        }
    }

    // This runs outside withLock, so callbacks that lock stateMutex again do not deadlock, since a
    // coroutine Mutex is not reentrant.
    if (result is Result.Success) {
        val (oldState, newState) = result.value
        if (oldState is DraftCheckoutFlowState.Sync) {
            // Inside this lambda, callback is each pending sync result callback, shadowing the
            // outer parameter. Each one receives a SyncCancelled failure carrying the pre-update
            // checkout.
            oldState.resultCallbacks.forEach { callback ->
                val error = CheckoutError.DraftCheckoutFlow.Completed(
                    "DraftCheckout is modified while sync was in progress"
                )
                Logger.info("DraftCheckoutFlowImpl", "Sync failure $error")
                callback(
                    SyncResult.Failure(
                        checkout = oldState.checkout,
                        error = CheckoutError.DraftCheckoutFlow.SyncCancelled(
                            "DraftCheckout is modified while sync was in progress"
                        )
                    )
                )
            }
        }
        // Listeners receive the new Idle state only on success.
        notifyCheckoutUpdateCallbacks(newState)
    }

    // The Pair is needed only internally; the caller learns just success or the error.
    val checkoutUpdateResult = when (result) {
        is Result.Success -> Result.Success(Unit)
        is Result.Error -> Result.Error(result.error)
    }
    callback(checkoutUpdateResult)
}

package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.GetShippingRatesResult
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.FulfillmentType
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DraftCheckoutFlowImpl(
    initialDraftCheckout: DraftCheckout,
    private val startDraftCheckoutFlowDelegate: suspend (DraftCheckout?) -> DraftCheckoutFlow
) : DraftCheckoutFlow {

    private val stateMutex = Mutex()
    /**
     * Work launched here runs on the default dispatcher, so callbacks passed to this class may be
     * invoked off the caller's thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    private var syncResultCallbacks: List<(SyncResult) -> Unit> = emptyList()
    private var checkoutUpdateCallbacks: List<(DraftCheckout) -> Unit> = emptyList()
    /**
     * Created standalone rather than as a child of coroutineScope, so cancelling it in clear does
     * not cancel coroutines launched on the scope.
     */
    private val syncJob: Job = Job()

    override var currentState: DraftCheckoutFlowState = DraftCheckoutFlowState.Idle(checkout = initialDraftCheckout)

    override val currentCheckout: DraftCheckout get() = currentState.checkout

    override fun isCartEmpty(): Boolean = currentCheckout.lineItems.isEmpty()


    override fun bulkUpdateDraftCheckout(
        newDraftCheckout: DraftCheckout,
        defaultFulfillmentType: FulfillmentType?,
        receiptNumber: String?,
        callback: (Result<Unit, CheckoutError>) -> Unit
    ) {

        Logger.debug(
            TAG, "Bulk update draft checkout - line items count ${newDraftCheckout.lineItems.size} |  ${
                if (newDraftCheckout.discount != null) {
                    "has cart discount"
                } else {
                    "no cart discount"
                }
            } |  ${
                if (newDraftCheckout.note != null) {
                    "has note"
                } else {
                    "no note"
                }

            } |  allowAutomaticDiscounts ${newDraftCheckout.allowAutomaticDiscounts}"
        )


        // The three values are read before launching, so they come from the checkout as it stands
        // at call time, not after the reset, and override whatever the incoming checkout carries.
        val autoFulfill = currentCheckout.originalAutoFulfill
        val allowAutomaticDiscounts = currentCheckout.allowAutomaticDiscounts
        val paymentUrl = currentCheckout.paymentUrl

        coroutineScope.launch {
            stateMutex.withLock {
                // The reset runs under the mutex so no other state change can interleave between
                // reading and replacing currentState; the checkout update itself runs after the
                // lock is released.
                ensureResetToInitial(currentState).onSuccess {
                    currentState = it
                }
            }.onSuccess {
                updateCheckoutAndNotify(callback) {
                    newDraftCheckout.copy(
                        receiptNumber = receiptNumber,
                        fulfillmentType = defaultFulfillmentType ?: currentCheckout.fulfillmentType,
                        autoFulfill = autoFulfill,
                        allowAutomaticDiscounts = allowAutomaticDiscounts,
                        paymentUrl = paymentUrl
                    )
                }
            }.onError { error ->
                Logger.error(
                    TAG,
                    "Failed to populate DraftCheckoutFlow with Draft Order because it is not in Idle state`${currentState::class.simpleName}`",
                    error
                )
                // A failed reset leaves currentState untouched and reports the error; the new
                // checkout is never applied.
                callback(Result.Error(error))
            }
        }
    }

    override fun clear(
        autoFulfill: Boolean?,
        receiptNumber: Long?,
        allowAutomaticDiscounts: Boolean?,
        paymentUrl: String?,
        fulfillmentType: FulfillmentType?,
        callback: (Result<Unit, CheckoutError>) -> Unit
    ) {

        Logger.debug(
            TAG,
            "Clearing draftCheckout with autoFulfill - $autoFulfill and receiptNumber - $receiptNumber"
        )

        coroutineScope.launch {
            stateMutex.withLock {
                cancel(currentState).onSuccess {
                    currentState = it
                }
            }.onSuccess { state ->
                // Starts a fresh flow that keeps the given attributes (or the new checkout's own),
                // then stops syncing and aborts this one.
                val clearState = startDraftCheckoutFlowDelegate(null)
                // Each null argument falls back to the fresh flow's own value; receiptNumber is
                // passed as given, so null clears it.
                clearState.setDraftCheckoutAttributes(
                    autoFulfill = autoFulfill ?: clearState.currentCheckout.autoFulfill,
                    receiptNumber = receiptNumber,
                    allowAutomaticDiscounts = allowAutomaticDiscounts
                        ?: clearState.currentCheckout.allowAutomaticDiscounts,
                    paymentUrl = paymentUrl ?: clearState.currentCheckout.paymentUrl,
                    fulfillmentType = fulfillmentType ?: clearState.currentCheckout.fulfillmentType
                )
                // Sync is stopped before the old state is aborted, so no sync result for this flow
                // arrives after it has been aborted.
                syncJob.cancel()
                abortCheckout(state)
            }
            // The callback always reports success, even when cancelling the current state failed
            // and no fresh flow was started.
            callback(Result.Success(Unit))
        }
    }



    override fun getShippingRates(callback: (GetShippingRatesResult) -> Unit) {

        withLoggingContext {
            it["operation"] = "getShippingRates"
        }
        // The shipping line is cleared before the token is ensured, so the rates are fetched
        // against a checkout with no shipping line selected.
        ensureEmptyShippingLine {
            ensureToken { result ->
                handleShippingRatesSyncResult(result, callback)
            }
        }
    }


    override fun getDeliveryGroupShippingRates(
        deliveryGroupId: String,
        callback: (GetShippingRatesResult) -> Unit
    ) {

        withLoggingContext {
            it["deliveryGroupId"] = deliveryGroupId
        }
        ensureToken {
            coroutineScope.launch {
                handleDeliveryGroupSyncResult(
                    it,
                    this@DraftCheckoutFlowImpl,
                    deliveryGroupId,
                    callback
                )
            }

        }
    }




    override fun removeCheckoutUpdateCallback(callback: (DraftCheckout) -> Unit) {
        // Removal matches by lambda equality, so the same instance that was added must be passed;
        // an unregistered callback leaves the list unchanged.
        checkoutUpdateCallbacks = checkoutUpdateCallbacks.minus(callback)
    }


    override fun removeLineItem(uuid: UUID, callback: (Result<Unit, CheckoutError>) -> Unit) {
        Logger.debug(TAG, "Removing line item with uuid - $uuid")

        updateCheckoutAndNotify(callback) {
            // Removes every line item with this uuid; an unknown uuid still goes through the
            // update with an unchanged list.
            currentCheckout.copy(lineItems = currentCheckout.lineItems.filterNot { it.uuid == uuid })
        }
    }



    override fun removeCodeDiscount(discountCode: String, callback: (Result<Unit, CheckoutError>) -> Unit) {
        Logger.debug(TAG, "Removing code discount - $discountCode")

        updateCheckoutAndNotify(callback) {
            // Removes only the first matching code, so the checkout still changes through the
            // update path even when the code is absent.
            currentCheckout.copy(discountCodes = currentCheckout.discountCodes - discountCode)
        }
    }



    override fun addSyncResultCallback(callback: (SyncResult) -> Unit) {
        // Adding the same callback twice registers it twice.
        syncResultCallbacks += callback
    }


    private companion object {
        private const val TAG = "DraftCheckoutFlowImpl"
    }
}

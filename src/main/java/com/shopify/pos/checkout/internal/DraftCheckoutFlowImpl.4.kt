package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.AnalyticsReporter
import com.shopify.pos.checkout.CheckoutFlow
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.LocalTaxDiscrepancy
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.StartCheckoutResult
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutDiscount
import com.shopify.pos.checkout.domain.CustomerInfo
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.FulfillmentType
import com.shopify.pos.checkout.domain.TaxLine
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.recalculateAmounts
import com.shopify.pos.checkout.domain.recalculateTaxes
import com.shopify.pos.checkout.taxengine.domain.TaxEngine
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private const val TAG = "DraftCheckoutFlowImpl"
internal class DraftCheckoutFlowImpl constructor(
    private val draftCheckoutRepository: DraftCheckoutRepository,
    private val dataRepository: DataRepository,
    private val taxEngine: TaxEngine,
    private val localConfiguration: Configuration.Local,
    private val topologyProvider: () -> Topology,
    private val analyticsReporter: AnalyticsReporter?,
    private val startCheckoutFlowDelegate: suspend (Checkout) -> CheckoutFlow,
    private val isCheckoutOneSupportedDelegate: suspend () -> Boolean,
    private val syncQueue: SyncQueue,
    private val syncJob: Job,
) : DraftCheckoutFlow {

    private val stateMutex = Mutex()

    private var lastSyncedCheckout: DraftCheckout? = null
    private var checkoutUpdateCallbacks = listOf<(DraftCheckout) -> Unit>()
    override lateinit var currentState: DraftCheckoutFlowState
        private set

    private suspend fun handleSyncResult(
        state: DraftCheckoutFlowState,
        result: SyncResult
    ): Result<DraftCheckoutFlowState, Unit> {
        // When a newer update for this checkout is already queued, this result is stale. Returning
        // an error leaves currentState unchanged and skips every notification below.
        if (updateCheckoutIfDuplicateQueued(state, result)) {
            return Result.error(Unit)
        }
        // Only Sync and Checkout states accept a sync result. Any other state returns an error, so
        // no transition happens.
        return when (state) {
            is DraftCheckoutFlowState.Sync -> {
                when (result) {
                    is SyncResult.Success -> {
                        DraftCheckoutFlowState.Idle(
                            checkout = result.checkout.copy(
                                // Carry the synced timestamp over to the copy
                                syncedAtNanos = result.checkout.syncedAtNanos,
                            )
                        )
                    }

                    else -> DraftCheckoutFlowState.Idle(checkout = result.checkout)
                }
            }

            is DraftCheckoutFlowState.Checkout -> {
                // The state stays Checkout with a converted checkout, and both callback lists are
                // carried over. The conversion's own sync result later finishes the transition and
                // notifies the original start-checkout callers.
                if (result.checkout.isCheckoutOne && !isCheckoutOneSupportedDelegate.invoke()) {
                    // Checkout One is not supported, so fall back to a classic checkout
                    return Result.success(
                        DraftCheckoutFlowState.Checkout(
                            checkout = result.checkout.convertToClassicCheckoutAndSync(),
                            syncResultCallbacks = state.syncResultCallbacks,
                            startCheckoutResultCallbacks = state.startCheckoutResultCallbacks,
                        )
                    )
                }

                when (result) {
                    is SyncResult.Success -> {
                        DraftCheckoutFlowState.Completed(
                            checkout = result.checkout.copy(
                                // Carry the synced timestamp over to the copy
                                syncedAtNanos = result.checkout.syncedAtNanos,
                            )
                        )
                    }

                    else -> DraftCheckoutFlowState.Idle(checkout = result.checkout)
                }
            }

            else -> return Result.error(Unit)
        }
            .let(Result::success)
    }

    /**
     * Code discounts are never included. Other discounts are included only on Checkout One with
     * discount combinations enabled.
     */
    private fun DraftCheckout.includeCartCustomDiscount(
        discount: CheckoutDiscount
    ) = isCheckoutOne && isDiscountCombinationsEnabled && discount !is CheckoutDiscount.Code

    private fun notifyCheckoutUpdateCallbacks(state: DraftCheckoutFlowState) {
        checkoutUpdateCallbacks.forEach { callback -> callback(state.checkout) }
    }

    private fun notifyStartCheckoutResultCallbacks(
        state: DraftCheckoutFlowState.Checkout,
        result: SyncResult
    ) {
        when (result) {
            is SyncResult.Success -> {
                state.startCheckoutResultCallbacks.forEach { callback ->
                    callback(StartCheckoutResult.Success(result.checkout))
                }
            }

            is SyncResult.Failure -> {
                state.startCheckoutResultCallbacks.forEach { callback ->
                    callback(StartCheckoutResult.Failure(result))
                }
            }

            else -> Unit
        }
    }

    /**
     * The error is logged whenever discount combinations are enabled. A failure is returned only
     * if the checkout also has discounts, so conversion goes ahead when there are none.
     */
    private fun DraftCheckout.onC1ToClassicTransition(): SyncResult.Failure? {
        if (this.isDiscountCombinationsEnabled) {
            val error = CheckoutError.C1ToClassicEdp("C1 to Classic checkout conversion with EDP is not supported")
            Logger.error(TAG, error.message, error)
            return if (this.discounts.isNotEmpty()) {
                SyncResult.Failure(this, error)
            } else {
                null
            }
        }
        return null
    }

    private suspend fun onSyncCheckoutResult(result: SyncResult) {
        // Sync result callbacks are notified before any state change and again below with the
        // previous state, so they fire even when handleSyncResult rejects the result.
        notifySyncResultCallbacks(result)
        // The mutex guards only reading and replacing currentState. Callbacks and the
        // checkout-flow start run after the lock is released, so a callback that calls back into
        // this flow cannot deadlock on stateMutex.
        val stateTransition = stateMutex.withLock {
            val transition: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, Unit> =
                when (val syncResult = handleSyncResult(currentState, result)) {
                    is Result.Success -> Result.Success(currentState to syncResult.value)
                    is Result.Error -> Result.Error(syncResult.error)
                }
            if (transition is Result.Success) {
                currentState = transition.value.second
            }
            transition
        }

        if (stateTransition is Result.Success) {
            val (oldState, newState) = stateTransition.value
            notifyCheckoutUpdateCallbacks(newState)
            notifySyncResultCallbacks(oldState, result)

            // The checkout flow starts only on the Checkout to Completed transition. A failed sync
            // from Checkout falls back to Idle without starting it.
            if (oldState is DraftCheckoutFlowState.Checkout && newState is DraftCheckoutFlowState.Completed) {
                startCheckoutFlowDelegate(Checkout(result.checkout))
            }

            // Start-checkout callers are told of both success and failure whenever the previous
            // state was Checkout.
            if (oldState is DraftCheckoutFlowState.Checkout) {
                notifyStartCheckoutResultCallbacks(oldState, result)
            }

            if (newState is DraftCheckoutFlowState.Completed) {
                // Sync job can be stopped once the operation is complete
                syncJob.cancel()
            }

            // This is updated only after an accepted transition, so rejected or stale results
            // never become the last synced checkout.
            lastSyncedCheckout = newState.checkout
        }
    }

    private fun DraftCheckout.populateDraftCheckoutAttributes(
        originalAutoFulfill: Boolean,
        sourceID: Long?,
        isOffline: Boolean,
        sourceName: String?,
        fulfillmentType: FulfillmentType?
    ): DraftCheckout {
        // The requested fulfillment type is honoured only when shipping as a delivery method is
        // enabled. A null type or a disabled flag always yields INSTORE.
        val newFulfillmentType = if (isShippingAsDeliveryMethodEnabled && fulfillmentType != null) {
            fulfillmentType
        } else {
            FulfillmentType.INSTORE
        }

        // Switching from SHIPPING back to INSTORE keeps this checkout's existing
        // originalAutoFulfill instead of the argument. For example, with existing value false,
        // argument true and a move from SHIPPING to INSTORE, the result stays false.
        val newAutoFulfill = if (this.fulfillmentType == FulfillmentType.SHIPPING && newFulfillmentType == FulfillmentType.INSTORE) {
            this.originalAutoFulfill
        } else {
            originalAutoFulfill
        }

        // For any non-INSTORE type, autoFulfill takes this checkout's originalAutoFulfill, while
        // originalAutoFulfill itself still gets newAutoFulfill.
        val updatedAutoFulfill = if (newFulfillmentType != FulfillmentType.INSTORE) {
            this.originalAutoFulfill
        } else {
            newAutoFulfill
        }

        // A null sourceID produces a null sourceIdentifier, which overwrites any identifier
        // already on the checkout.
        val newSourceIdentifier = if (sourceID != null) {
            generateSourceIdentifier(
                this.locationId,
                this.deviceId,
                sourceID
            )
        } else {
            null
        }

        return this.copy(
            isClassicCheckout = isClassicCheckout,
            isDiscountCombinationsEnabled = isDiscountCombinationsEnabled,
            isDeliveryGroupingEnabled = isDeliveryGroupingEnabled,
            isShippingAsDeliveryMethodEnabled = isShippingAsDeliveryMethodEnabled,
            sourceIdentifier = newSourceIdentifier,
            sourceName = sourceName,
            originalAutoFulfill = newAutoFulfill,
            autoFulfill = updatedAutoFulfill,
            isOffline = isOffline,
            fulfillmentType = newFulfillmentType,
            deliveryGroups = if (isDeliveryGroupingEnabled) { listOf(createDefaultDeliveryGroup(fulfillmentType)) } else listOf()
        )
    }

    /**
     * taxExempt is compared with true, so a null value is treated as not exempt and taxes come
     * from the tax engine.
     */
    private fun DraftCheckout.recalculateAmounts(): DraftCheckout =
        if (customerInfo is CustomerInfo.Customer && (customerInfo as CustomerInfo.Customer).taxExempt == true) {
            // Tax-exempt customers are charged no taxes
            this.recalculateAmounts { emptyList() }
        } else {
            this.recalculateAmounts(taxEngine::calculateTaxes)
        }

    private fun DraftCheckout.recalculateTaxes(): DraftCheckout =
        if (customerInfo is CustomerInfo.Customer && (customerInfo as CustomerInfo.Customer).taxExempt == true) {
            // Tax-exempt customers are charged no taxes
            this.recalculateTaxes { emptyList() }
        } else {
            this.recalculateTaxes(taxEngine::calculateTaxes)
        }

    /**
     * Both checkout tax lines and per-line applied discounts are cleared before amounts are
     * recalculated with no taxes.
     */
    private fun DraftCheckout.recalculateWithEmptyTaxLines() =
        this.copy(
            taxLines = listOf(),
            lineItems = lineItems.map {
                it.copy(appliedDiscounts = listOf())

            },
        ).recalculateAmounts { emptyList() }

    private fun DraftCheckout.reportTaxDiscrepancy(remoteCheckout: DraftCheckout) {
        // A report is sent only when the local and remote totals differ. The analytics reporter is
        // optional, but the debug log is written either way.
        if (totalTax != remoteCheckout.totalTax) {
            analyticsReporter?.send(
                event = LocalTaxDiscrepancy(
                    localTax = totalTax.amount,
                    remoteTax = remoteCheckout.totalTax.amount,
                    checkoutToken = checkoutToken,
                    hasDiscount = discount != null,
                    hasCustomerInfo = customerInfo != null,
                    hasShippingAddress = shippingLine != null,
                    sessionIdentifier = sessionIdentifier
                )
            )
            Logger.debug(
                TAG,
                "Tax discrepancy encountered - localTaxAmount ${totalTax.amount}, remoteTaxAmount ${remoteCheckout.totalTax.amount}"
            )
        }
    }

    /**
     * Only a checkout in progress can be reset. Clearing checkoutStartedAtNanos to 0 marks the
     * returned Idle checkout as not started.
     */
    private fun DraftCheckoutFlowState.resetCheckout(): Result<DraftCheckoutFlowState.Idle, CheckoutError> = when (this) {
        is DraftCheckoutFlowState.Checkout -> {
            Result.success(
                DraftCheckoutFlowState.Idle(
                    checkout = this.checkout.copy(checkoutStartedAtNanos = 0L)
                )
            )
        }
        else -> {
            Result.error(CheckoutError.DraftCheckoutFlow.InvalidDraftCheckoutState)
        }
    }

    /**
     * Every tax line whose uuid matches is changed. When none match, the result holds the same
     * elements unchanged.
     */
    private fun List<TaxLine>.setEnabled(
        uuid: UUID,
        enabled: Boolean
    ): List<TaxLine> =
        map {
            if (it.uuid == uuid) {
                it.copy(enabled = enabled)
            } else {
                it
            }
        }
}

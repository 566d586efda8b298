/*
 * Drives one draft checkout through Idle, Sync, Checkout and Completed states, held in
 * currentState and changed inside stateMutex. Most edits launch a coroutine and copy the checkout
 * with the change under the lock. Outside the lock they report an interrupted sync as cancelled,
 * tell update listeners and answer the callback. Sync requests pass through a one-slot channel to
 * one job that runs doSync against the classic or C1 repository and applies each result in
 * onSyncCheckoutResult. Starting checkout completes at once or after a queued sync, then hands the
 * checkout to a checkout-flow delegate; cancel, clear and reset stop the sync job.
 */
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
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.CheckoutDiscount
import com.shopify.pos.checkout.domain.DeliveryGroup
import com.shopify.pos.checkout.domain.FulfillmentType
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.mergeAutomaticSplitLineItems
import com.shopify.pos.checkout.domain.stripAutomaticDiscounts
import com.shopify.pos.checkout.domain.totalDiscountedPrice
import com.shopify.pos.checkout.taxengine.domain.models.Taxes
import com.shopify.pos.kmmshared.coroutines.safeTrySend
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.eq
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import com.shopify.pos.checkout.LocalTaxDiscrepancy
import com.shopify.pos.checkout.StartCheckoutResult
import com.shopify.pos.checkout.domain.CustomerInfo
import com.shopify.pos.checkout.domain.TaxLine
import com.shopify.pos.checkout.domain.recalculateAmounts
import com.shopify.pos.checkout.domain.recalculateTaxes
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.coroutines.Job
import com.garvatro.type.DeliveryMethodType
import com.shopify.pos.checkout.domain.ShippingLine
import com.shopify.pos.checkout.taxengine.domain.models.TaxLine as TaxEngineTaxLine
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.checkout.domain.containsGiftCards
import com.shopify.pos.checkout.domain.error.OfflineCheckoutError
import com.shopify.pos.checkout.GetShippingRatesResult
import kotlinx.coroutines.Dispatchers
import com.shopify.pos.checkout.domain.RetailAttribution
import com.shopify.pos.checkout.domain.MailingAddress
import com.shopify.pos.checkout.StartOfflineCheckoutResult

private const val TAG = "DraftCheckoutFlowImpl"
/**
 * Owns one draft checkout from construction until it is cancelled, cleared, reset or handed on.
 * The suspend delegates build the successor flows. The feature delegates (C1 support, discount
 * combinations, delivery grouping, shipping as delivery method) are queried each time a sync or a
 * checkout start needs them, not once at construction, so a flag change between calls takes effect
 * on the next sync.
 */
internal class DraftCheckoutFlowImpl(
    draftCheckout: DraftCheckout,
    private val classicDraftCheckoutRepository: DraftCheckoutRepository,
    private val c1DraftCheckoutRepository: DraftCheckoutRepository,
    private val draftCheckoutReducer: DraftCheckoutReducer,
    private val taxEngine: TaxEngine,
    private val analyticsReporter: AnalyticsReporter?,
    private val startCheckoutFlowDelegate: suspend (Checkout) -> CheckoutFlow,
    private val startDraftCheckoutFlowDelegate: suspend (DraftCheckout?) -> DraftCheckoutFlow,
    private val startOfflineCheckoutFlowDelegate: suspend (Checkout) -> OfflineCheckoutFlow,
    internal val completionQueue: CheckoutCompletionQueue,
    private val startIdleFlowDelegate: suspend () -> IdleFlow,
    private val isCheckoutOneSupportedDelegate: suspend () -> Boolean,
    private val isDiscountCombinationsDelegate: suspend () -> Boolean,
    private val isDeliveryGroupingEnabledDelegate: suspend () -> Boolean,
    private val isShippingAsDeliveryMethodEnabledDelegate: suspend () -> Boolean,
    private val c1ClassicDiscountsRemovedCallback: (() -> Unit)?,
    mainCoroutineDispatcher: CoroutineDispatcher,
) : DraftCheckoutFlow {

    /**
     * Guards each read-modify-write of currentState done in this class. Methods decide the next
     * state inside withLock and run listeners and callbacks only after the lock is released, so
     * those callers already see the new state. It is internal so helpers in this package can take
     * the same lock.
     */
    internal val stateMutex = Mutex()
    /**
     * Hands the tax engine's calculate function to the checkout's own recalculation. It is used
     * for the initial state, so a draft passed in from outside starts with locally computed taxes.
     */
    internal fun recalculateTaxes(checkout: DraftCheckout) = checkout.recalculateTaxes(taxEngine::calculate)
    /**
     * Same tax engine, but recomputes amounts as well as taxes. Edits that change line items or
     * discounts call it, and so does the no-network fallback in doSync.
     */
    internal fun recalculateAmounts(checkout: DraftCheckout) = checkout.recalculateAmounts(taxEngine::calculate)
    /**
     * Because of the SupervisorJob, a failing child coroutine does not cancel the scope or its
     * siblings. One edit that throws leaves later edits and the sync job running.
     */
    internal val coroutineScope = CoroutineScope(mainCoroutineDispatcher + SupervisorJob())
    /**
     * Has one slot with DROP_OLDEST, so a send never waits. If the sync job is busy with X while A
     * and then B are sent, A is discarded and the job receives only B after finishing X.
     */
    private val syncQueue = Channel<DraftCheckout>(
        capacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Listeners for every checkout change. Add and remove replace the whole list instead of
     * mutating it, so a forEach already running over the old list is not disturbed by a listener
     * added or removed during it.
     */
    private var checkoutUpdateCallbacks: List<(DraftCheckout) -> Unit> = listOf()
    /**
     * Flow-wide sync listeners. onSyncCheckoutResult calls them for every result the job produces,
     * before any state change and even when the result is then discarded as stale.
     */
    private var syncResultCallbacks: List<(SyncResult) -> Unit> = listOf()
    /**
     * Is the single consumer of syncQueue. Checkouts are synced one at a time in the order
     * received, and each result is fully applied before the next receive. Cancelling this job on
     * completion, cancel, clear or reset ends the loop at its next suspension, so no further sync
     * runs for this flow.
     */
    private val syncJob = coroutineScope.launch {
        for (checkout in syncQueue) {
            val syncResult = doSync(checkout)
            onSyncCheckoutResult(syncResult)
        }
    }

    /**
     * The flow starts Idle with locally recalculated taxes. The setter is internal, and each
     * assignment in this class happens inside stateMutex.withLock.
     */
    override var currentState: DraftCheckoutFlowState =
        DraftCheckoutFlowState.Idle(recalculateTaxes(draftCheckout))
        internal set
    /**
     * Is the base checkout handed to repository.sync together with the new one. It starts as the
     * given draft only when that draft already has a checkout token. onSyncCheckoutResult replaces
     * it only after a sync result has moved the state.
     */
    private var lastSyncedCheckout: DraftCheckout? =
        if (draftCheckout.checkoutToken != null) draftCheckout else null

    /**
     * Calls the listeners registered through addSyncResultCallback, whatever the current state.
     */
    private fun notifySyncResultCallbacks(syncResult: SyncResult) = syncResultCallbacks.forEach { it(syncResult) }

    /**
     * Calls the callbacks that belong to one state. For a Sync state these are the callers of
     * sync(). For a Checkout state these are the sync callbacks carried over when checkout started
     * during a sync. Idle and Completed have none.
     */
    private fun notifySyncResultCallbacks(
        currentState: DraftCheckoutFlowState,
        syncResult: SyncResult,
    ) {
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
        // The transition to Completed is decided under the lock. The token abort, the idle flow
        // and the callback follow outside it. When the state is Checkout or Completed, nothing
        // changes and the sync job keeps running.
        Logger.debug(TAG, "Cancelling DraftCheckoutFlow")
        coroutineScope.launch {
            val result = stateMutex.withLock {
                // onSuccess writes the new Completed state only for Idle or Sync. The locked block
                // returns the result either way.
                cancel(currentState).onSuccess {
                    currentState = it
                }
            }
            val idleFlowResult: Result<IdleFlow, CheckoutError> = when (result) {
                is Result.Success -> {
                    // result.value is the new Completed state, a copy of the cancelled checkout.
                    // Its token, if any, is the one aborted in the completion queue.
                    abortCheckout(result.value)
                    // The delegate suspends, so the callback below receives the idle flow only
                    // once it exists.
                    val idleFlow = startIdleFlowDelegate()
                    Result.Success(idleFlow)
                }
                is Result.Error -> Result.Error(result.error)
            }
            // The callback runs before the sync job is cancelled. A sync already in doSync can
            // still finish, but handleSyncResult ignores it because the state is now Completed.
            callback.invoke(idleFlowResult)

            idleFlowResult
                .onSuccess {
                    Logger.debug(TAG, "Successfully cancelled DraftCheckoutFlow")
                    syncJob.cancel() // shutdown sync queue
                }
                .onError { error ->
                    Logger.error(TAG, "Failed to cancel DraftCheckoutFlow with error", error)
                }
        }
    }

    /**
     * Checkout and Completed refuse with the Completed error. Idle and Sync become Completed with
     * a copy of their checkout. Callbacks waiting in a Sync state are not invoked here.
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
        // Amounts are recomputed after the discounts are dropped, because totals depend on them.
        // The update runs through updateCheckoutAndNotify, so it is refused in Checkout or
        // Completed.
        Logger.debug(TAG, "Removing all discounts")
        updateCheckoutAndNotify(callback) {
            recalculateAmounts(removeAllDiscounts(
                it,
                includingAutomaticDiscounts,
            ))
        }
    }

    override fun removeCustomLineItemDiscount(
        lineItem: CheckoutLineItem,
        callback: (Result<Unit, CheckoutError>) -> Unit,
    ) {
        Logger.debug(TAG, "Updating line discount - $lineItem")
        // Matches the item by uuid and keeps only its automatic discounts. An unknown uuid leaves
        // every item as it was, but the checkout is still recalculated and restamped.
        updateCheckoutAndNotify(callback) {
            recalculateAmounts(removeCustomLineItemDiscount(it, lineItem))
        }
    }

    /**
     * Changes only the checkout's own flag; the delegate that reports whether
     * discount combinations are supported is not consulted here.
     */
    override fun setDiscountCombinationsEnabled(
        enabled: Boolean,
        callback: (Result<Unit, CheckoutError>) -> Unit,
    ) {
        Logger.debug(TAG, "Setting discount combinations to $enabled")
        // Unlike the discount removals above, this flag change does not recompute amounts. The
        // totals stay as they were until the next recalculation or sync.
        updateCheckoutAndNotify(callback) {
            it.copy(isDiscountCombinationsEnabled = enabled)
        }
    }

    // endregion

    override val currentCheckout: DraftCheckout get() = currentState.checkout

    /**
     * Does nothing for a checkout that never received a token.
     */
    private fun abortCheckout(state: DraftCheckoutFlowState) {
        state.checkout.checkoutToken?.let {
            completionQueue.abort(it)
        }
    }


    /**
     * Clears the shipping line and rebuilds deliveryGroups as a new list holding the same groups
     * in the same order. It is used when converting to classic and when completing offline.
     */
    private fun DraftCheckout.stripRetailShippingLine(): DraftCheckout {
        return this.copy(
            shippingLine = null,
            deliveryGroups = buildList {
                this.addAll(
                this@stripRetailShippingLine.deliveryGroups.map { group ->
                    group
                })
            },
        )
    }


    /**
     * translates discount type to reduction code.
     */
    fun CheckoutDiscount.asReductionCode(visible: Boolean): String? {
        // A hidden discount always maps to null. A visible one maps to its code only when it is a
        // Code discount, and every other visible kind maps to null.
        if (!visible) return null

        return when (this) {
            is CheckoutDiscount.Code -> this.discountCode
            else -> null
        }
    }


    fun CheckoutDiscount.asNormalizedDiscount(
        lineItems: List<CheckoutLineItem>,
        currency: Currency
    ): CheckoutDiscount {
        // A code discount is rebuilt with only its code and the UNKNOWN class, so any other field
        // it carried is left out. Any other discount gets its amount recomputed against the sum of
        // the discounted line item prices in the checkout's currency.
        return if (this is CheckoutDiscount.Code) {
            CheckoutDiscount.Code(
                discountCode = this.discountCode,
                discountClass = CheckoutDiscount.DiscountClass.UNKNOWN
            )
        } else {
            this.recalculateAmount(
                lineItems.totalDiscountedPrice(),
                currency
            )
        }
    }


    fun buildUpdatedLineItem(
        old: CheckoutLineItem,
        new: CheckoutLineItem,
    ): CheckoutLineItem {
        // Starts from the old item's tax lines, so lines found only in the new item are dropped.
        // Each old line takes the enabled flag of the new line with the same uuid. Example: old [A
        // on, B on] and new [A off, C on] gives [A off, B on].
        val updatedTaxLines = old.taxLines.map { originalTaxLine ->
            val newTaxLine = new.taxLines
                .firstOrNull { newTaxLine ->
                    newTaxLine.uuid == originalTaxLine.uuid
                }

            // Prevent tax manipulation on split items
            if (newTaxLine != null) {
                // A split item can pass its tax lines back unchanged, but flipping any enabled
                // flag throws TaxEditingDisabled before the item is built.
                if (old.isSplitItem && originalTaxLine.enabled != newTaxLine.enabled) {
                    throw CheckoutException(CheckoutError.DraftCheckoutFlow.TaxEditingDisabled("Cannot manipulate tax lines on a split item"))
                }
            }

            // A tax line without a counterpart in the new item is enabled
            originalTaxLine.copy(
                enabled = newTaxLine?.enabled ?: true
            )
        }

        // Reads currentCheckout, not a checkout passed in. On a split item that is not BOGO, in a
        // classic checkout or one without discount combinations, any non-automatic discount in the
        // new item throws. Automatic discounts alone pass.
        if ((currentCheckout.isClassicCheckout || !currentCheckout.isDiscountCombinationsEnabled) &&
            old.isSplitItem &&
            !old.isBogo
        ) {
            val hasManualLineItemDiscount =
                new.discounts.any { !it.isAutomatic }
            if (hasManualLineItemDiscount) {
                throw CheckoutException(CheckoutError.DraftCheckoutFlow.ManualLineItemDiscountDisabled)
            }
        }

        // Both physical gift card kinds are forced to quantity 1 and keep the new item's split
        // flag. Every other item keeps the old item's split flag. Both branches recompute line
        // discounts last.
        return when (old.item) {
            is CheckoutLineItem.Item.PhysicalGiftCard, is CheckoutLineItem.Item.CustomPhysicalGiftCard -> new.copy(
                quantity = 1,
                taxLines = updatedTaxLines,
            ).recalculateDiscounts()
            else -> new.copy(
                taxLines = updatedTaxLines,
                isSplitItem = old.isSplitItem,
            ).recalculateDiscounts()
        }
    }


    /** Drops the manual and code discounts of the checkout and its line items; automatic ones too when asked. */
    internal fun removeAllDiscounts(checkout: DraftCheckout, includingAutomaticDiscounts: Boolean = false): DraftCheckout =
        checkout.copy(
            reductionCode = null,
            cartCustomDiscount = null,
            discount = checkout.discount?.takeIf { it.isAutomatic && !includingAutomaticDiscounts },
            discounts = checkout.discounts.filter { it.isAutomatic && !includingAutomaticDiscounts },
            lineItems = checkout.lineItems.map { item ->
                item.copy(discounts = item.discounts.filter { it.isAutomatic && !includingAutomaticDiscounts }).recalculateDiscounts()
            },
        )

    /** Drops the manual discounts of the given line item. */
    internal fun removeCustomLineItemDiscount(checkout: DraftCheckout, lineItem: CheckoutLineItem): DraftCheckout =
        checkout.copy(
            lineItems = checkout.lineItems.map { item ->
                if (item.uuid == lineItem.uuid) item.copy(discounts = item.discounts.filter { it.isAutomatic }).recalculateDiscounts() else item
            },
        )

    /**
     * Recalculates with a tax function that always returns no tax lines. This gives totals with
     * every tax taken out, which didOnlyTaxLinesChange compares.
     */
    private fun DraftCheckout.recalculateWithEmptyTaxLines(): DraftCheckout = recalculateTaxes { Result.success(Taxes(emptyList())) }


    /**
     * Appends only in a classic checkout, and only when this discount is not already in the list,
     * normalised first through asNormalizedDiscount. A C1 checkout or a duplicate gets the list
     * back unchanged.
     */
    fun getDiscounts(checkout: DraftCheckout, discount: CheckoutDiscount) = when {
        checkout.isClassicCheckout && discount !in checkout.discounts ->
            checkout.discounts.plus(discount.asNormalizedDiscount(checkout.lineItems, checkout.currency))
        else -> checkout.discounts
    }

    /**
     * Collects every tax line of the checkout into one Taxes value. Line item lines are keyed by
     * the item uuid, shipping lines by the shipping line uuid, and delivery group lines by the
     * group id. With no shipping line, that part is an empty list.
     */
    fun adjustForDisabledTaxLines(checkout: DraftCheckout): Taxes {
        val shippingLine = checkout.shippingLine
        return Taxes(
            checkout.lineItems.flatMap { item ->
                item.taxLines.map { line -> line.toTaxEngineTaxLine(item.uuid.toString()) }
            } +
                (shippingLine?.taxLines?.map { it.toTaxEngineTaxLine(shippingLine.uuid.toString()) } ?: emptyList()) +
                checkout.deliveryGroups.flatMap { group -> group.taxLines.map { line -> line.toTaxEngineTaxLine(group.id) } }
        )
    }

    // A disabled line keeps its amount only as the cached amount.
    private fun TaxLine.toTaxEngineTaxLine(taxableItemId: String): TaxEngineTaxLine =
        TaxEngineTaxLine(
            taxableItemId = taxableItemId,
            taxRateId = uuid,
            name = title,
            amount = if (enabled) (cachedPrice ?: price).amount else ZERO,
            cachedAmount = (cachedPrice ?: price).amount,
            appliedRate = rate,
            enabled = enabled,
        )


    /**
     * Turns a checkout into a classic one that the repository will treat as new: no token, a fresh
     * modification time, and the shipping line stripped.
     */
    private fun convertToClassicCheckout(checkout: DraftCheckout): DraftCheckout {
        // The token is cleared so the server treats this as a new checkout. The modification
        // time is reset to now.
        val classicCheckout = checkout.copy(
            isClassicCheckout = true,
            checkoutToken = null,
            modifiedAtNanos = System.nanoTime(),
        ).stripRetailShippingLine()
        Logger.info(
            "DraftCheckoutFlowImpl",
            "[${classicCheckout.sessionIdentifier}] C1 no longer supported - replaying as classic checkout"
        )
        // Only the discounts list is checked. A checkout with just the single discount field set
        // keeps it, and the callback is not invoked. When the list is not empty, the callback
        // fires first, then manual and code discounts are removed while automatic ones stay,
        // because includingAutomaticDiscounts defaults to false.
        if (checkout.discounts.isNotEmpty()) {
            c1ClassicDiscountsRemovedCallback?.invoke()
            return removeAllDiscounts(classicCheckout)
        }
        return classicCheckout
    }


    /**
     * Returns the converted checkout so the caller can store it in its new state, while the same
     * checkout is queued for the sync job.
     */
    private fun convertToClassicCheckoutAndSync(checkout: DraftCheckout): DraftCheckout {
        Logger.info("DraftCheckoutFlowImpl", "Converting C1 checkout to classic checkout and syncing")
        val classicCheckout = convertToClassicCheckout(checkout)
        syncQueue.safeTrySend(classicCheckout)
        return classicCheckout
    }


    /**
     * null and INSTORE both give an empty Retail group. SHIPPING gives an empty, non-custom
     * Shipping group. The when over the nullable enum has no else, so a new FulfillmentType value
     * would stop it compiling.
     */
    private fun createDefaultDeliveryGroup(type: FulfillmentType?): DeliveryGroup {
        return when (type) {
            null, FulfillmentType.INSTORE -> DeliveryGroup.Retail(lineItemIds = emptyList(), taxLines = emptyList())
            FulfillmentType.SHIPPING -> DeliveryGroup.Shipping(isCustomShippingMethod = false, lineItemIds = emptyList(), taxLines = emptyList())
        }
    }


    /**
     * Check if only tax lines changed between two checkout states.
     */
    fun didOnlyTaxLinesChange(
        checkout: DraftCheckout,
        updatedCheckout: DraftCheckout,
    ): Boolean {
        // Flattens the tax lines of all items in order and pairs them position by position; zip
        // stops at the shorter list. Example: [A on, B on] against [A on, B off] flips B, and if
        // both totals without tax are equal the result is true. A uuid mismatch at any position
        // gives false at once.
        val checkoutTaxLines = checkout.lineItems.flatMap { it.taxLines }
        val updatedCheckoutTaxLines = updatedCheckout.lineItems.flatMap { it.taxLines }

        // Check if tax line enabled states changed while uuids remained the same
        val taxEnabledChanged = checkoutTaxLines.zip(updatedCheckoutTaxLines).any { (original, updated) ->
            if (original.uuid != updated.uuid) {
                // Is a non-local return from didOnlyTaxLinesChange itself, not just from the any
                // lambda. The first mismatched pair ends the whole check.
                return false
            }
            original.enabled != updated.enabled
        }

        // The same uuids with no enabled flag flipped count as "not only tax lines changed".
        if (!taxEnabledChanged) {
            return false
        }

        // Verify totals are equal when taxes are removed
        val checkoutWithoutTax = checkout.recalculateWithEmptyTaxLines()
        val updatedCheckoutWithoutTax = updatedCheckout.recalculateWithEmptyTaxLines()

        // Compares amounts through eq rather than ==, so the comparison goes by the money model's
        // own equality.
        return checkoutWithoutTax.totalPrice.amount.eq(updatedCheckoutWithoutTax.totalPrice.amount)
    }


    /**
     * Moves a single legacy discount into the discounts list when a session switches to discount
     * combinations. Example: combinations off in the checkout, the delegate now on, discount = D
     * and discounts empty gives [D]. Any other combination returns the existing list unchanged.
     */
    private suspend fun discountsToMigrateForEDP(
        checkout: DraftCheckout
    ): List<CheckoutDiscount> {
        // The delegate is asked here and again in doSync's copy. Each call reads the flag anew.
        val edpEnabled = isDiscountCombinationsDelegate()
        val discountsToMigrate = checkout.discounts.toMutableList()
        if (!checkout.isDiscountCombinationsEnabled && edpEnabled) {
            val isMigratable = checkout.discount != null && checkout.discounts.isEmpty()
            if (isMigratable) {
                // If we transition a merchant's active session from non EDP to EDP, we copy over discount to an added to discounts[].
                Logger.debug("DraftCheckoutFlowImpl", "EDP flag changed since last sync. Moving discount to discounts.")
                // isMigratable has already shown that the discount is not null and the list is
                // empty.
                discountsToMigrate.add(checkout.discount!!)
            }
        }
        return discountsToMigrate
    }

    /**
     * Turns one queued checkout into a SyncResult and never throws a CheckoutException. Success
     * carries the reduced local and remote checkout stamped with the sync time. Failure carries
     * the input checkout, or a locally recalculated one when there is no network.
     */
    private suspend fun doSync(checkout: DraftCheckout): SyncResult {
        Logger.debug("DraftCheckoutFlowImpl", "Starting sync...")
        try {
            var modifiedForOfflineCheckout: DraftCheckout = checkout
            // syncedAtNanos is 0 after any edit. An edited checkout therefore takes fresh flags
            // from the delegates, while an unedited one that was synced before goes to the
            // repository exactly as it is.
            val modifiedCheckout = if (modifiedForOfflineCheckout.syncedAtNanos != 0L) {
                modifiedForOfflineCheckout
            } else {
                // When C1 is not supported, the checkout is flagged classic, which makes
                // getRepository pick the classic repository below.
                val requiresResync = !isCheckoutOneSupportedDelegate()
                val discountsToMigrate = discountsToMigrateForEDP(checkout)
                checkout.copy(
                    isClassicCheckout = requiresResync,
                    isDiscountCombinationsEnabled = isDiscountCombinationsDelegate(),
                    isDeliveryGroupingEnabled = isDeliveryGroupingEnabledDelegate(),
                    isShippingAsDeliveryMethodEnabled = isShippingAsDeliveryMethodEnabledDelegate(),
                    discounts = discountsToMigrate
                )
            }

            val repository = getRepository(modifiedCheckout)
            // Sends the last checkout that moved the state, or null, as the base, together with
            // the one being synced.
            val syncedRemoteCheckout = repository.sync(modifiedCheckout, lastSyncedCheckout)
            // The tax discrepancy is measured before reduce, so it compares the local tax of the
            // checkout that was sent with the tax of the raw server answer.
            modifiedCheckout.reportTaxDiscrepancy(syncedRemoteCheckout)

            Logger.debug("DraftCheckoutFlowImpl", "Sync complete, reducing local and remote checkouts...")
            // The reducer merges the local and remote checkouts. Its result becomes the state
            // checkout once handleSyncResult accepts it.
            val localCheckout = draftCheckoutReducer.reduce(modifiedCheckout, syncedRemoteCheckout)
            val syncedCheckout = localCheckout.copy(
                syncedAtNanos = System.nanoTime(),
            )

            Logger.debug("DraftCheckoutFlowImpl", "Sync successful!")
            return SyncResult.Success(syncedCheckout)
        } catch (exception: CheckoutException) {
            // Data validation errors are logged at info level. All other sync errors are logged as
            // errors with the exception.
            if (exception.error is CheckoutError.DataValidation) {
                Logger.info("DraftCheckoutFlowImpl", "Sync failure [${exception.error}]")
            } else {
                Logger.error("DraftCheckoutFlowImpl", "Sync failure [${exception.error}]", exception)
            }

            // Without a network, apply the cart custom discount locally in place of manual order discounts
            val errorCheckout = if (exception.error is CheckoutError.Network.NoNetwork) {
                // With no network, a cart custom discount replaces the single discount and every
                // manual order discount. Example: discounts [auto A, manual M] and custom C give
                // [A, C] with discount null, and the amounts are recomputed. Without a custom
                // discount, only the amounts are recomputed.
                when {
                    checkout.cartCustomDiscount != null -> {
                        recalculateAmounts(
                            checkout.copy(
                                discount = null,
                                discounts = checkout.discounts.filterNot { it.isManualOrderDiscount } +
                                    checkout.cartCustomDiscount
                            )
                        )
                    }

                    else -> recalculateAmounts(checkout)
                }
            } else {
                // Errors other than a missing network return the checkout exactly as it was
                // queued.
                checkout
            }

            return SyncResult.Failure(errorCheckout, exception.error)
        }
    }


    /**
     * Runs the block at once when there is no shipping line. Otherwise it hands the block to
     * ensureEmptyShippingLineUpdate in a new coroutine, which decides when it runs.
     */
    private fun ensureEmptyShippingLine(
        doOnSuccess: () -> Unit
    ) {
        // Reads currentCheckout without the lock, so the check reflects the state at the moment of
        // the call.
        when (currentCheckout.shippingLine) {
            null -> doOnSuccess()
            else -> coroutineScope.launch { ensureEmptyShippingLineUpdate(doOnSuccess) }
        }
    }


    /**
     * Checkout and Completed refuse. Any other state becomes Idle with a brand new DraftCheckout
     * that keeps only currency, device, location and user ids, taxesIncluded and the four feature
     * flags. Line items, discounts, customer, shipping and tokens take the DraftCheckout defaults.
     */
    private fun ensureResetToInitial(request: DraftCheckoutFlowState): Result<DraftCheckoutFlowState.Idle, CheckoutError> = when (request) {
        is DraftCheckoutFlowState.Checkout,
        is DraftCheckoutFlowState.Completed -> { Result.error(CheckoutError.DraftCheckoutFlow.InvalidDraftCheckoutState) }
        else -> Result.success(
            DraftCheckoutFlowState.Idle(
                DraftCheckout(
                    currency = currentCheckout.currency,
                    deviceId = currentCheckout.deviceId,
                    globalDeviceId = currentCheckout.globalDeviceId,
                    locationId = currentCheckout.locationId,
                    userId = currentCheckout.userId,
                    taxesIncluded = currentCheckout.taxesIncluded,
                    isClassicCheckout = currentCheckout.isClassicCheckout,
                    isDiscountCombinationsEnabled = currentCheckout.isDiscountCombinationsEnabled,
                    isDeliveryGroupingEnabled = currentCheckout.isDeliveryGroupingEnabled,
                    isShippingAsDeliveryMethodEnabled = currentCheckout.isShippingAsDeliveryMethodEnabled,
                )
            )
        )
    }


    /**
     * Syncs first when the checkout has neither token or still requires a sync. Otherwise the
     * block gets a Success wrapping the current checkout at once, without a repository call.
     */
    private fun ensureToken(
        doOnSuccess: (SyncResult) -> Unit,
    ) {
        // Either token is enough. A checkout with only a session token and no pending sync skips
        // the update.
        if ((currentCheckout.checkoutToken == null && currentCheckout.sessionToken == null) ||
            currentCheckout.requiresSync
        ) {
            ensureTokenUpdateCheckoutAndNotify(doOnSuccess)
        } else {
            doOnSuccess(SyncResult.Success(currentCheckout))
        }
    }


    /**
     * Location and device ids must be present, giving for example 12-34-5; if either is null the
     * result is null.
     */
    internal fun generateSourceIdentifier(locationId: Long?, deviceId: Long?, receiptNumber: Long): String? =
        if (locationId != null && deviceId != null) "$locationId-$deviceId-$receiptNumber" else null


    /**
     * Keeps the discount only for a C1 checkout with discount combinations on when it is not a
     * code discount. Example: a custom amount discount on such a checkout is returned, while a
     * Code discount, or any discount on a classic checkout, gives null.
     */
    internal fun DraftCheckout.getCartCustomDiscount(discount: CheckoutDiscount?): CheckoutDiscount? =
        if (includeCartCustomDiscount(discount)) discount else null


    /**
     * The checkout's own classic flag decides the repository. doSync sets that flag from the C1
     * delegate before calling here.
     */
    internal fun getRepository(checkout: DraftCheckout): DraftCheckoutRepository {
        return when{
            checkout.isClassicCheckout -> classicDraftCheckoutRepository
            else -> c1DraftCheckoutRepository
        }
    }


    /**
     * Maps a sync result onto the state it arrived in. Only Sync and Checkout move. Idle and
     * Completed, and any stale result, give an error, so the caller leaves the state and
     * lastSyncedCheckout alone.
     */
    private suspend fun handleSyncResult(
        state: DraftCheckoutFlowState,
        result: SyncResult
    ): Result<DraftCheckoutFlowState, Unit> {
        // A stale result, one whose request stamp no longer matches the current checkout, is
        // dropped here after possibly queueing a follow-up sync.
        if (updateCheckoutIfDuplicateQueued(state, result)) {
            return Result.error(Unit)
        }
        return when (state) {
            is DraftCheckoutFlowState.Sync -> {
                when (result) {
                    is SyncResult.Success -> {
                        // A finished sync returns the flow to Idle with the reduced checkout,
                        // whether it succeeded or not. A Failure carries the local fallback
                        // checkout from doSync.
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
                // C1 support can be lost while a checkout start is syncing. The flow then stays in
                // Checkout with the same callbacks and a converted classic checkout that has
                // already been queued, so the next result decides completion.
                if (result.checkout.isCheckoutOne && !isCheckoutOneSupportedDelegate.invoke()) {
                    // Checkout One is not supported, so fall back to a classic checkout
                    return Result.success(
                        DraftCheckoutFlowState.Checkout(
                            checkout = convertToClassicCheckoutAndSync(result.checkout),
                            syncResultCallbacks = state.syncResultCallbacks,
                            startCheckoutResultCallbacks = state.startCheckoutResultCallbacks,
                        )
                    )
                }

                // Success completes the draft, and onSyncCheckoutResult then starts the checkout
                // flow. Failure drops back to Idle so the draft can be edited and started again.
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
            .let { Result.success(it) }
    }


    /**
     * A C1 checkout with combinations on takes any non-code discount as a cart custom discount.
     */
    private fun DraftCheckout.includeCartCustomDiscount(
        discount: CheckoutDiscount?
    ) = isCheckoutOne && isDiscountCombinationsEnabled && discount !is CheckoutDiscount.Code


    /**
     * Listeners receive only the checkout, not the state that holds it.
     */
    internal fun notifyCheckoutUpdateCallbacks(state: DraftCheckoutFlowState) {
        checkoutUpdateCallbacks.forEach { callback -> callback(state.checkout) }
    }


    /**
     * Each callback registered through startCheckoutFlow while the start was pending gets one
     * answer built from the sync result. SyncResult kinds other than Success and Failure are
     * ignored.
     */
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
     * Blocks the C1 to classic conversion only when combinations are on and the discounts list is
     * not empty, returning a Failure that carries this checkout. Combinations on with no discounts
     * logs the error but returns null, so the conversion goes ahead.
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


    /**
     * Fixed order: flow-wide listeners first, then the state change under the lock. Outside the
     * lock come update listeners, the old state's sync callbacks, the checkout flow start, the
     * start callbacks, the job stop and the base update.
     */
    private suspend fun onSyncCheckoutResult(result: SyncResult) {
        // Runs before handleSyncResult, so these listeners also see results that are then
        // discarded as stale or that arrive in Idle or Completed.
        notifySyncResultCallbacks(result)
        val stateTransition = stateMutex.withLock {
            val transition: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, Unit> =
                when (val syncResult = handleSyncResult(currentState, result)) {
                    is Result.Success -> Result.Success(currentState to syncResult.value)
                    is Result.Error -> Result.Error(syncResult.error)
                }
            if (transition is Result.Success) {
                // The state is written only when handleSyncResult accepted the result. The pair
                // keeps the old state, because the callbacks below belong to it.
                currentState = transition.value.second
            }
            transition
        }

        if (stateTransition is Result.Success) {
            val (oldState, newState) = stateTransition.value
            notifyCheckoutUpdateCallbacks(newState)
            // The old state owns the callbacks. A Sync that became Idle answers its sync() callers
            // here, and a Checkout answers the sync callbacks it carried over.
            notifySyncResultCallbacks(oldState, result)

            // Only the step from Checkout to Completed starts the checkout flow. A Checkout that
            // fell back to Idle, or stayed Checkout for the classic fallback, does not.
            if (oldState is DraftCheckoutFlowState.Checkout && newState is DraftCheckoutFlowState.Completed) {
                startCheckoutFlowDelegate(Checkout(result.checkout))
            }

            // Start callbacks are answered for every outcome of a Checkout state: success on
            // completion, or the failure that sent it back to Idle. They are also answered when
            // the flow stayed in Checkout for the classic fallback.
            if (oldState is DraftCheckoutFlowState.Checkout) {
                notifyStartCheckoutResultCallbacks(oldState, result)
            }

            // The job cancels itself here. No suspension follows in this method, so
            // lastSyncedCheckout is still written, and the loop stops at its next receive.
            if (newState is DraftCheckoutFlowState.Completed) {
                // Sync job can be stopped once the operation is complete
                syncJob.cancel()
            }

            // The new state's checkout becomes the base for the next repository sync.
            lastSyncedCheckout = newState.checkout
        }
    }


    /**
     * Resets fulfillment, auto-fulfill, source identifier, payment URL and delivery groups in one
     * step. Example: a SHIPPING checkout with originalAutoFulfill true, called with autoFulfill
     * false and a null type, becomes INSTORE with autoFulfill true and originalAutoFulfill true,
     * because leaving SHIPPING restores the saved value.
     */
    internal fun populateDraftCheckoutAttributes(
        checkout: DraftCheckout,
        autoFulfill: Boolean,
        receiptNumber: Long?,
        allowAutomaticDiscounts: Boolean,
        paymentUrl: String?,
        fulfillmentType: FulfillmentType?
    ): DraftCheckout = with(checkout) {
        // The requested type is used only when shipping as delivery method is enabled. Otherwise,
        // and for a null type, the checkout becomes INSTORE.
        val newFulfillmentType = if (isShippingAsDeliveryMethodEnabled && fulfillmentType != null) {
            fulfillmentType
        } else {
            FulfillmentType.INSTORE
        }

        // Leaving SHIPPING for INSTORE restores the value saved when shipping began. Any other
        // move takes the requested autoFulfill.
        val newAutoFulfill = if (this.fulfillmentType == FulfillmentType.SHIPPING && newFulfillmentType == FulfillmentType.INSTORE) {
            this.originalAutoFulfill
        } else {
            autoFulfill
        }

        // A non-INSTORE checkout keeps its previous originalAutoFulfill as its live value. Only
        // INSTORE uses the value worked out above.
        val updatedAutoFulfill = if (newFulfillmentType != FulfillmentType.INSTORE) {
            this.originalAutoFulfill
        } else {
            newAutoFulfill
        }

        // A null receipt number clears the source identifier. A number gives a value only when
        // location and device ids are both set.
        val newSourceIdentifier = if (receiptNumber != null) {
            generateSourceIdentifier(
                this.locationId,
                this.deviceId,
                receiptNumber
            )
        } else {
            null
        }

        // The four feature flags are copied onto themselves and stay unchanged. With delivery
        // grouping on, the groups are replaced by one empty default group of the new type; with it
        // off, the list is emptied.
        this.copy(
            isClassicCheckout = isClassicCheckout,
            isDiscountCombinationsEnabled = isDiscountCombinationsEnabled,
            isDeliveryGroupingEnabled = isDeliveryGroupingEnabled,
            isShippingAsDeliveryMethodEnabled = isShippingAsDeliveryMethodEnabled,
            sourceIdentifier = newSourceIdentifier,
            paymentUrl = paymentUrl,
            originalAutoFulfill = newAutoFulfill,
            autoFulfill = updatedAutoFulfill,
            allowAutomaticDiscounts = allowAutomaticDiscounts,
            fulfillmentType = newFulfillmentType,
            deliveryGroups = if (isDeliveryGroupingEnabled) { listOf(createDefaultDeliveryGroup(newFulfillmentType)) } else listOf()
        )
    }


    /**
     * Compares the whole totalTax values. On a difference, it sends one LocalTaxDiscrepancy event
     * when an analytics reporter was supplied, and always logs both amounts at debug level.
     */
    private fun DraftCheckout.reportTaxDiscrepancy(remoteCheckout: DraftCheckout) {
        if (totalTax != remoteCheckout.totalTax) {
            analyticsReporter?.send(
                LocalTaxDiscrepancy(
                    localTaxAmount = totalTax.amount,
                    remoteTaxAmount = remoteCheckout.totalTax.amount,
                    checkoutToken = checkoutToken,
                    hasCodeDiscount = discount != null,
                    hasCustomer = customerInfo != null,
                    hasShipping = shippingLine != null,
                    checkoutSessionIdentifier = sessionIdentifier
                )
            )
            Logger.debug(
                TAG,
                "Tax discrepancy encountered - localTaxAmount ${totalTax.amount}, remoteTaxAmount ${remoteCheckout.totalTax.amount}"
            )
        }
    }


    /**
     * Only a checkout in progress can be reset; the returned Idle checkout is no longer started.
     */
    private fun DraftCheckoutFlowState.resetCheckout(): Result<DraftCheckoutFlowState.Idle, CheckoutError> = when (this) {
        is DraftCheckoutFlowState.Checkout -> {
            Result.success(
                DraftCheckoutFlowState.Idle(
                    checkout = this.checkout
                )
            )
        }
        else -> {
            Result.error(CheckoutError.DraftCheckoutFlow.InvalidDraftCheckoutState)
        }
    }


    /**
     * Flips the enabled flag on every line with this uuid and returns the others as they were. An
     * unknown uuid returns an equal list.
     */
    internal fun setEnabled(
        taxLines: List<TaxLine>,
        uuid: UUID,
        enabled: Boolean
    ): List<TaxLine> =
        taxLines.map {
            if (it.uuid == uuid) {
                it.copy(enabled = enabled)
            } else {
                it
            }
        }


    /**
     * Checks the count (more than 499 throws) and each physical gift card code against the current
     * checkout's items before recomputing the line discounts. Any failed check throws before
     * anything is returned.
     */
    fun setLineItemsCommon(lineItems: List<CheckoutLineItem>): List<CheckoutLineItem> {
        validateMaxLineItems(lineItems)

        return lineItems
            .map {
                validatePhysicalGiftCardOrNull(it)
                it.recalculateDiscounts()
            }
    }


    /**
     * Decides the next state for a checkout start. An Idle draft that still needs a sync, or one
     * that must become classic, goes to Checkout and waits for the sync job; otherwise it
     * completes at once. Sync becomes Checkout and keeps its sync callbacks, Checkout adds the new
     * callback, and Completed refuses.
     */
    private suspend fun startCheckout(
        state: DraftCheckoutFlowState,
        resultCallback: (StartCheckoutResult) -> Unit
    ): Result<DraftCheckoutFlowState, SyncResult.Failure> {
        return when (state) {
            is DraftCheckoutFlowState.Idle -> {
                val checkout = state.checkout
                // The modification time is stamped, but syncRequestedAtNanos is left unchanged.
                if (checkout.requiresSync) {
                    val syncState = DraftCheckoutFlowState.Checkout(
                        checkout = checkout.copy(modifiedAtNanos = System.nanoTime()),
                        syncResultCallbacks = emptySet(),
                        startCheckoutResultCallbacks = setOf(resultCallback)
                    )
                    Result.success(syncState)
                } else if (checkout.isCheckoutOne && !isCheckoutOneSupportedDelegate()) {
                    // C1 support was lost since the draft was built. The conversion may be
                    // refused, and otherwise the classic copy is synced before completion.
                    Logger.info("DraftCheckoutFlowImpl", "Starting C1 to Classic transition")
                    // Returns straight from startCheckout with the Failure. The state stays Idle.
                    checkout.onC1ToClassicTransition()?.let { return Result.error(it) }

                    val newCheckout = convertToClassicCheckout(checkout)
                    val transitionCheckout = DraftCheckoutFlowState.Checkout(
                        checkout = newCheckout,
                        syncResultCallbacks = emptySet(),
                        startCheckoutResultCallbacks = setOf(resultCallback)
                    )
                    Result.success(transitionCheckout)
                } else {
                    // An Idle draft that needs no sync and can stay C1 completes without
                    // contacting the repository.
                    Result.success(DraftCheckoutFlowState.Completed(checkout))
                }
            }

            is DraftCheckoutFlowState.Sync -> Result.success(
                DraftCheckoutFlowState.Checkout(
                    checkout = state.checkout,
                    syncResultCallbacks = state.resultCallbacks,
                    startCheckoutResultCallbacks = setOf(resultCallback)
                )
            )

            is DraftCheckoutFlowState.Checkout -> Result.success(
                DraftCheckoutFlowState.Checkout(
                    checkout = state.checkout,
                    syncResultCallbacks = state.syncResultCallbacks,
                    startCheckoutResultCallbacks = state.startCheckoutResultCallbacks + resultCallback
                )
            )

            is DraftCheckoutFlowState.Completed -> Result.error(
                SyncResult.Failure(
                    checkout = state.checkout,
                    error = CheckoutError.DraftCheckoutFlow.Completed("This operation is not allowed when draft checkout is completed")
                )
            )
        }
    }


    /**
     * Goes offline from any state except Completed, including Sync and Checkout. Validation errors
     * come first: a draft that breaks an offline rule and also has no items reports the offline
     * error, not LineItemRequired.
     */
    private fun startOfflineCheckout(flowState: DraftCheckoutFlowState): Result<DraftCheckoutFlowState, CheckoutError> {
        val checkout = flowState.checkout
        val validationError: CheckoutError? = validateOfflineCheckout(checkout)
        val error = validationError
            ?: if (checkout.lineItems.isEmpty()) CheckoutError.DraftCheckoutFlow.LineItemRequired else null

        return if (error != null) {
            Result.error(error)
        } else if (flowState is DraftCheckoutFlowState.Completed) {
            Result.error(
                CheckoutError.DraftCheckoutFlow.Completed(
                    "This operation is not allowed when draft checkout is completed"
                )
            )
        } else {
            // The completed offline checkout has its shipping line stripped. Its delivery groups
            // are kept.
            val completedCheckout = checkout.stripRetailShippingLine()
            Result.success(DraftCheckoutFlowState.Completed(completedCheckout))
        }
    }




    /**
     * Is the shared edit path for most setters. Idle and Sync accept the change and always become
     * Idle, while Checkout and Completed refuse. The lambdas are crossinline because they run
     * inside the launched coroutine, not in the caller's frame.
     */
    private inline fun updateCheckoutAndNotify(
        crossinline callback: (Result<Unit, CheckoutError>) -> Unit,
        crossinline update: (checkout: DraftCheckout) -> DraftCheckout,
    ) {
        coroutineScope.launch {
            val result = stateMutex.withLock {
                // Captures currentState once, so the whole decision uses one consistent snapshot
                // taken under the lock.
                val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> = when (val currentState = currentState) {
                    is DraftCheckoutFlowState.Idle -> {
                        try {
                            // Every accepted edit stamps a new syncRequestedAtNanos and resets
                            // syncedAtNanos to 0, marking the checkout as not yet synced; sync
                            // results are matched against this stamp.
                            val updatedCheckout = update(currentState.checkout)
                                .copy(
                                    syncRequestedAtNanos = System.nanoTime(),
                                    syncedAtNanos = 0,
                                )

                            Result.success(currentState to DraftCheckoutFlowState.Idle(updatedCheckout))
                        } catch (throwable: CheckoutException) {
                            Logger.error(
                                LOG_TAG,
                                "DraftCheckout update failed with error",
                                throwable,
                            )
                            // Only CheckoutException from the update lambda becomes an error
                            // result. Any other exception ends this coroutine without a callback.
                            Result.error(throwable.error)
                        }
                    }
                    is DraftCheckoutFlowState.Sync -> {
                        try {
                            val updatedCheckout = update(currentState.checkout)
                                .copy(
                                    syncRequestedAtNanos = System.nanoTime(),
                                    syncedAtNanos = 0,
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
                    is DraftCheckoutFlowState.Checkout,
                    is DraftCheckoutFlowState.Completed,
                    -> {
                        // Editing after the checkout has started or completed is refused with the
                        // Completed error, and the state is left alone.
                        Logger.error(
                            LOG_TAG,
                            "DraftCheckout update failed due to invalid state `${currentState::class.simpleName}`",
                            IllegalStateException("Draft checkout is Checkout or Completed"),
                        )
                        Result.error(CheckoutError.DraftCheckoutFlow.Completed("This operation is not allowed when draft checkout is completed"))
                    }
                }
                if (result is Result.Success) {
                    val (previousState, newState) = result.value
                    currentState = newState
                    // An edit that leaves the checkout without a token, while the previous one had
                    // a token, aborts that token in the completion queue. Example: a classic
                    // conversion clears the token, so the server session it pointed to is
                    // abandoned.
                    if (newState.checkout.checkoutToken == null) {
                        previousState.checkout.checkoutToken?.let { token ->
                            completionQueue.abort(token)
                        }
                    }
                }
                result
            }
            if (result is Result.Success) {
                val (previousState, newState) = result.value
                // The previous Sync was replaced by Idle, so each of its sync() callers gets a
                // SyncCancelled failure carrying the checkout as it was when the sync began.
                when (previousState) {
                    is DraftCheckoutFlowState.Sync -> {
                        previousState.resultCallbacks.forEach {
                            Logger.info(
                                LOG_TAG,
                                "Sync failure ${CheckoutError.DraftCheckoutFlow.Completed("DraftCheckout is modified while sync was in progress")}",
                            )
                            it(
                                SyncResult.Failure(
                                    checkout = previousState.checkout,
                                    error = CheckoutError.DraftCheckoutFlow.SyncCancelled("DraftCheckout is modified while sync was in progress"),
                                ),
                            )
                        }
                    }
                    else -> Unit
                }
                // Listeners run after the lock is released and after the cancelled sync callbacks,
                // so they see the edited state.
                notifyCheckoutUpdateCallbacks(newState)
            }
            // The caller's callback is the last step, for success and for refusal alike.
            callback(
                when (result) {
                    is Result.Success -> Result.Success(Unit)
                    is Result.Error -> Result.Error(result.error)
                },
            )
        }
    }


    /**
     * Returns true when a sync result belongs to an older request. Before that, when the old
     * result brought a token that the current checkout lacks, it queues the current checkout with
     * that token. Only a change of syncRequestedAtNanos, set by sync() and
     * updateCheckoutAndNotify, makes a result stale.
     */
    private fun
        updateCheckoutIfDuplicateQueued(
        currentState: DraftCheckoutFlowState,
        syncResult: SyncResult,
    ): Boolean {
        // Equal request stamps mean the result answers the request the current checkout came from.
        // Example: sync() stamps 100; an edit restamps 200; the result stamped 100 is stale.
        if (currentState.checkout.syncRequestedAtNanos == syncResult.checkout.syncRequestedAtNanos) return false
        // dont overwrite checkoutToken
        val shouldSetCheckoutToken =
            currentState.checkout.checkoutToken == null && syncResult.checkout.checkoutToken != null
        val shouldSetSessionToken =
            currentState.checkout.sessionToken == null && syncResult.checkout.sessionToken != null
        val shouldSetSessionIdentifier =
            currentState.checkout.sessionIdentifier == null && syncResult.checkout.sessionIdentifier != null
        // A result for a different draft uuid is dropped without queueing anything.
        val sameDraftCheckout = currentState.checkout.uuid == syncResult.checkout.uuid

        // The checkout token wins. Session token and identifier are copied only when no checkout
        // token is needed and both of them are missing locally.
        if (shouldSetCheckoutToken && sameDraftCheckout) {
            syncQueue.safeTrySend(
                currentState.checkout.copy(
                    checkoutToken = syncResult.checkout.checkoutToken,
                ),
            )
        } else if (shouldSetSessionToken && shouldSetSessionIdentifier && sameDraftCheckout) {
            // Both session fields must be missing locally and present in the result. A result
            // carrying only one of them queues nothing.
            syncQueue.safeTrySend(
                currentState.checkout.copy(
                    sessionIdentifier = syncResult.checkout.sessionIdentifier,
                    sessionToken = syncResult.checkout.sessionToken,
                ),
            )
        }

        // A stale result is always reported as handled, whether or not a follow-up sync was
        // queued.
        return true
    }


    /**
     * Exactly one delivery group is accepted. Two or more throw MultipleDeliveryGroups, and none
     * throws EmptyDeliveryGroups.
     */
    internal fun validateDeliveryGroups(deliveryGroups: List<DeliveryGroup>) {
        if (deliveryGroups.size > 1) {
            throw CheckoutException(CheckoutError.DraftCheckoutFlow.MultipleDeliveryGroups)
        }
        if (deliveryGroups.isEmpty()) {
            throw CheckoutException(CheckoutError.DraftCheckoutFlow.EmptyDeliveryGroups)
        }
    }


    /**
     * Rejects a physical gift card whose code is already used by any gift card line item of the
     * current checkout. Both card kinds are compared by code.
     */
    private fun validateGiftCardCode(cardCode: String) {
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


    /**
     * Up to MAX_NUMBER_LINE_ITEMS items are accepted. Example: 499 passes, and 500 throws
     * LineItemsMaxCount.
     */
    internal fun validateMaxLineItems(lineItems: List<CheckoutLineItem>) {
        if (lineItems.size > MAX_NUMBER_LINE_ITEMS) {
            throw CheckoutException(
                CheckoutError.DraftCheckoutFlow.LineItemsMaxCount,
            )
        }
    }


    /**
     * Collects every offline rule that the draft breaks into one OfflineCheckout error instead of
     * stopping at the first. Example: a code discount plus a customer gives the list
     * [CodeDiscount, Customer]. null means the draft can go offline.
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
        // Only a calculated shipping line with the RETAIL method type is allowed offline. Any
        // other shipping line, including a non-calculated one, is reported.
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
     * Items that are not physical gift cards always pass and yield null. Gift cards either pass
     * with Unit or throw from validateGiftCardCode.
     */
    internal fun validatePhysicalGiftCardOrNull(lineItem: CheckoutLineItem) =
        when (val item = lineItem.item) {
            is CheckoutLineItem.Item.PhysicalGiftCard -> validateGiftCardCode(item.cardCode)
            is CheckoutLineItem.Item.CustomPhysicalGiftCard -> validateGiftCardCode(item.cardCode)
            else -> null
        }


    /**
     * Adding the same lambda twice registers it twice, and it is then called twice per change.
     */
    override fun addCheckoutUpdateCallback(callback: (DraftCheckout) -> Unit) {
        checkoutUpdateCallbacks = checkoutUpdateCallbacks + callback
    }


    override fun addLineItem(
        lineItem: CheckoutLineItem,
        quantityAdjustmentId: String?,
        callback: (Result<Unit, CheckoutError>) -> Unit,
    ) = updateCheckoutAndNotify(callback) { checkout ->
        validatePhysicalGiftCardOrNull(lineItem)
        // The new item is validated against the items already in the checkout, and the count is
        // checked after adding, so it may reach 499 but not pass it.
        val lineItems = checkout.lineItems + lineItem
        validateMaxLineItems(lineItems)
        recalculateAmounts(checkout.copy(lineItems = lineItems))
    }


    /**
     * Builds a fresh context map with the draft uuid, the type (classic or C1) and the token,
     * which reads "null" when there is no token. The map is handed to scope and not kept.
     */
    internal fun withLoggingContext(scope: (HashMap<String, String>) -> Unit) {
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
        /**
         * Is the largest accepted line item count. validateMaxLineItems throws above it.
         */
        private const val MAX_NUMBER_LINE_ITEMS = 499
        private const val TAG = "DraftCheckoutFlowImpl"
        private const val LogTag = "DraftCheckoutFlowImpl"
        private const val COMPONENT = "DraftCheckoutFlowImpl"
    }

    /**
     * Reads currentCheckout, so the answer reflects the state at the moment of the call.
     */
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


        // These three values are read at call time, before the reset, and are copied onto the
        // incoming draft. The new draft therefore keeps this flow's original auto-fulfill,
        // automatic-discount setting and payment URL.
        val autoFulfill = currentCheckout.originalAutoFulfill
        val allowAutomaticDiscounts = currentCheckout.allowAutomaticDiscounts
        val paymentUrl = currentCheckout.paymentUrl

        // The reset and the following update take the lock separately. The update runs through
        // updateCheckoutAndNotify, which launches its own coroutine and answers the callback
        // itself.
        coroutineScope.launch {
            stateMutex.withLock {
                // Refused in Checkout or Completed. Otherwise the state becomes a bare Idle draft
                // that keeps only ids, currency and flags.
                ensureResetToInitial(currentState).onSuccess {
                    currentState = it
                }
            }.onSuccess {
                updateCheckoutAndNotify(callback) {
                    // A non-numeric receipt number gives a null source identifier. A null
                    // fulfillment type falls back to currentCheckout's type when this lambda runs,
                    // which is after the reset above.
                    newDraftCheckout.copy(
                        sourceIdentifier = receiptNumber?.toLongOrNull()?.let { generateSourceIdentifier(newDraftCheckout.locationId, newDraftCheckout.deviceId, it) },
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
                // The reset failed, so no update runs and the caller receives the reset error
                // directly.
                callback(Result.Error(error))
            }
        }
    }


    /**
     * Ends this draft and starts a fresh one carrying the given attributes, or the fresh draft's
     * own where an argument is null.
     */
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
                // Cancelling moves Idle or Sync to Completed. From Checkout or Completed nothing
                // changes and the block below is skipped.
                cancel(currentState).onSuccess {
                    currentState = it
                }
            }.let { (it as? Result.Success)?.value }?.let { state ->
                // Starts a fresh flow that keeps the given attributes (or the new checkout's own),
                // then stops syncing and aborts this one.
                val clearState = startDraftCheckoutFlowDelegate(null)
                // The attributes go to the new flow, not to this one. This flow's sync job is
                // stopped and its token aborted only afterwards.
                clearState.setDraftCheckoutAttributes(
                    autoFulfill ?: clearState.currentCheckout.autoFulfill,
                    receiptNumber,
                    allowAutomaticDiscounts
                        ?: clearState.currentCheckout.allowAutomaticDiscounts,
                    paymentUrl ?: clearState.currentCheckout.paymentUrl,
                    fulfillmentType ?: clearState.currentCheckout.fulfillmentType
                )
                syncJob.cancel()
                abortCheckout(state)
            }
            // The callback receives Success in every case, including when the state was Checkout
            // or Completed and nothing was cleared.
            callback(Result.Success(Unit))
        }
    }




    override fun getShippingRates(callback: (GetShippingRatesResult) -> Unit) {

        withLoggingContext {
            it["operation"] = "getShippingRates"
        }
        // Any existing shipping line is handled first, then a token is ensured. The listener gets
        // the sync result of that step.
        ensureEmptyShippingLine {
            ensureToken { result ->
                ShippingRatesSyncListener(this, callback)(result)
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
        // Needs a token before fetching. The fetch runs in its own coroutine with the result of
        // ensureToken.
        ensureToken {
            coroutineScope.launch {
                fetchDeliveryGroupShippingRates(
                    it,
                    deliveryGroupId,
                    callback
                )
            }

        }
    }





    /**
     * Removes one matching registration, compared by lambda identity. A lambda that was never
     * added leaves the list unchanged.
     */
    override fun removeCheckoutUpdateCallback(callback: (DraftCheckout) -> Unit) {
        checkoutUpdateCallbacks = checkoutUpdateCallbacks.minus(callback)
    }



    override fun removeLineItem(uuid: UUID, callback: (Result<Unit, CheckoutError>) -> Unit) {
        Logger.debug(TAG, "Removing line item with uuid - $uuid")

        updateCheckoutAndNotify(callback) {
            // Filters by uuid and then recomputes amounts. An unknown uuid leaves the items as
            // they were, but the checkout is still restamped and listeners are told.
            recalculateAmounts(currentCheckout.copy(lineItems = currentCheckout.lineItems.filterNot { it.uuid == uuid }))
        }
    }




    override fun removeCodeDiscount(discountCode: String, callback: (Result<Unit, CheckoutError>) -> Unit) {
        Logger.debug(TAG, "Removing code discount - $discountCode")

        // removeCodeDiscountUpdate receives the callback and the code in its own coroutine.
        coroutineScope.launch { removeCodeDiscountUpdate(callback, discountCode) }
    }




    override fun addSyncResultCallback(callback: (SyncResult) -> Unit) {
        // += builds a new list and assigns it, like the other registration methods.
        syncResultCallbacks += callback
    }



    override fun setAllowAutomaticDiscounts(allowAutomaticDiscounts: Boolean, callback: (Result<Unit, CheckoutError>) -> Unit) {
        Logger.debug("DraftCheckoutFlowImpl", "Setting allowAutomaticDiscounts - $allowAutomaticDiscounts")
        // Only the flag changes. Amounts are not recomputed here.
        updateCheckoutAndNotify(callback) { checkout ->
            checkout.copy(allowAutomaticDiscounts = allowAutomaticDiscounts)
        }
    }


    override fun removeNoteAttributes(
        attributeKeys: List<String>,
        callback: (Result<Unit, CheckoutError>) -> Unit
    ) {
        Logger.debug("DraftCheckoutFlowImpl", "Removing note attributes")
        // Removes the given keys from the note attributes map. Keys that are not present are
        // ignored.
        updateCheckoutAndNotify(callback) { checkout ->
            checkout.copy(noteAttributes = checkout.noteAttributes - attributeKeys)
        }
    }


    override fun removeOnlineOnlyFeatures(callback: (Result<Unit, CheckoutError>) -> Unit) {
        // removeOnlineOnlyFeaturesUpdate receives the callback in its own coroutine.
        coroutineScope.launch { removeOnlineOnlyFeaturesUpdate(callback) }
    }


    override fun removeSyncResultCallback(callback: (SyncResult) -> Unit) {
        // Removes one matching registration, compared by lambda identity.
        syncResultCallbacks = syncResultCallbacks - callback
    }


    /**
     * Only a flow in Checkout can be reset. It returns to Idle with the same checkout, this flow's
     * sync job stops, and a new draft flow is created from that checkout.
     */
    override fun resetDraftCheckout(
        callback: (Result<DraftCheckoutFlow, CheckoutError>) -> Unit
    ) {
        Logger.debug("DraftCheckoutFlowImpl", "Cancelling DraftCheckoutFlow")
        coroutineScope.launch {
            val result = stateMutex.withLock {
                currentState.resetCheckout().also { result ->
                    if (result is Result.Success) {
                        val newState = result.value
                        this@DraftCheckoutFlowImpl.currentState = newState
                        // The job stops inside the lock, in the same step as the state change, so
                        // no later sync result from this flow can move it again.
                        syncJob.cancel()
                    }
                }
            }.let { reset ->
                when (reset) {
                    is Result.Success -> Result.Success<DraftCheckoutFlow, CheckoutError>(startDraftCheckoutFlowDelegate(reset.value.checkout))
                    is Result.Error -> Result.Error(reset.error)
                }
            }
            // On success the callback receives the new flow. The Checkout state's start callbacks
            // are dropped without being answered.
            callback.invoke(result)
            if (result is Result.Success) {
                Logger.debug("DraftCheckoutFlowImpl", "Successfully reset DraftCheckoutFlow")
            }
            if (result is Result.Error) {
                Logger.error("DraftCheckoutFlowImpl", "Failed to reset DraftCheckoutFlow because it is not in a checkout state (currentState = $currentState)", result.error)
            }
        }
    }





    /**
     * Sets whether the merchant accepts payment if they aren't able to fulfill an order.
     * For example, if the shopper orders an item that is sold out.
     *
     * The outcome is passed to [callback]. When the draft checkout is in checkout or completed,
     * it fails with [CheckoutError.DraftCheckoutFlow.Completed].
     *
     * @param allowOversell If true, the merchant accepts payment even if the shopper orders an item that is sold out.
     * If false, the merchant does not accept payment and shopper should assume the item is available.
     *
     */
    override fun setAllowOversell(allowOversell: Boolean, callback: (Result<Unit, CheckoutError>) -> (Unit)) {
        Logger.debug("DraftCheckoutFlowImpl", "Setting allowOversell - $allowOversell")
        // Follows the same shape as updateCheckoutAndNotify, but stamps modifiedAtNanos instead of
        // syncRequestedAtNanos. A sync already queued therefore keeps the same request stamp.
        coroutineScope.launch {
            val result = stateMutex.withLock {
                val updateResult: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> = when (val state = currentState) {
                    is DraftCheckoutFlowState.Idle, is DraftCheckoutFlowState.Sync -> {
                        try {
                            // Any edit zeroes syncedAtNanos and stamps
                            // modifiedAtNanos with the current nanoTime, which marks
                            // the checkout as changed in memory since its last sync.
                            val checkout = state.checkout.copy(
                                allowOversell = allowOversell
                            ).copy(
                                modifiedAtNanos = System.nanoTime(),
                                syncedAtNanos = 0L
                            )
                            // The pair keeps the previous state so the cancelled sync callbacks
                            // below can be reached after the lock is released.
                            Result.success(Pair(state, DraftCheckoutFlowState.Idle(checkout)))
                        } catch (checkoutException: CheckoutException) {
                            Logger.error("DraftCheckoutFlowImpl", "DraftCheckout update failed with error", checkoutException)
                            Result.error(checkoutException.error)
                        }
                    }

                    is DraftCheckoutFlowState.Checkout, is DraftCheckoutFlowState.Completed -> {
                        Logger.error(
                            "DraftCheckoutFlowImpl",
                            "DraftCheckout update failed due to invalid state `${currentState::class.simpleName}`",
                            IllegalStateException("Draft checkout is Checkout or Completed")
                        )
                        Result.error(
                            CheckoutError.DraftCheckoutFlow.Completed(
                                "This operation is not allowed when draft checkout is completed"
                            )
                        )
                    }
                }
                when (updateResult) {
                    is Result.Success -> {
                        val (previousState, newState) = updateResult.value
                        currentState = newState
                        val previousToken = previousState.checkout.checkoutToken
                        // A token is aborted only when the edit left the checkout without one.
                        // This edit does not clear tokens itself.
                        if (newState.checkout.checkoutToken == null && previousToken != null) {
                            completionQueue.abort(previousToken)
                        }
                    }

                    else -> Unit
                }
                updateResult
            }
            when (result) {
                is Result.Success -> {
                    val (previousState, newState) = result.value
                    // The edit replaced a running Sync, so its waiting callers are told the sync
                    // was cancelled before listeners see the new checkout.
                    val syncInProgress = previousState is DraftCheckoutFlowState.Sync
                    if (syncInProgress) {
                        (previousState as DraftCheckoutFlowState.Sync).resultCallbacks.forEach {
                            val error = CheckoutError.DraftCheckoutFlow.Completed(
                                "DraftCheckout is modified while sync was in progress"
                            )
                            Logger.info("DraftCheckoutFlowImpl", "Sync failure $error")
                            it.invoke(
                                SyncResult.Failure(
                                    checkout = previousState.checkout,
                                    error = CheckoutError.DraftCheckoutFlow.SyncCancelled(
                                        "DraftCheckout is modified while sync was in progress"
                                    )
                                )
                            )
                        }
                    }
                    notifyCheckoutUpdateCallbacks(newState)
                }

                else -> Unit
            }
            val completionResult: Result<Unit, CheckoutError> = when (result) {
                is Result.Success -> Result.Success(Unit)
                is Result.Error -> Result.Error(result.error)
            }
            callback.invoke(completionResult)
        }
    }


    /**
     * Enables or disables autofulfill for the draft checkout.
     *
     * @param autoFulfill If True orders are autofulfilled
     * If False, the order is not autofulfilled.
     *
     */
    override fun setAutoFulfill(autoFulfill: Boolean, callback: (Result<Unit, CheckoutError>) -> (Unit)) {
        Logger.debug("DraftCheckoutFlowImpl", "Setting autoFulfill - $autoFulfill")
        // Updates the flag under the lock, then cancels any waiting sync callers, notifies
        // listeners and answers, as setAllowOversell does.
        coroutineScope.launch {
            val result = stateMutex.withLock {
                val updateResult: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> = when (val state = currentState) {
                    is DraftCheckoutFlowState.Idle, is DraftCheckoutFlowState.Sync -> {
                        try {
                            // originalAutoFulfill always records the requested value, even
                            // when autoFulfill is forced to false. For example, autoFulfill =
                            // true on a SHIPPING checkout with shipping as delivery method enabled
                            // gives autoFulfill = false and originalAutoFulfill = true.
                            val checkout = state.checkout.copy(
                                // Shipping checkouts with shipping as delivery method are never auto fulfilled
                                autoFulfill = if (state.checkout.fulfillmentType == FulfillmentType.SHIPPING &&
                                    state.checkout.isShippingAsDeliveryMethodEnabled
                                ) {
                                    false
                                } else {
                                    autoFulfill
                                },
                                originalAutoFulfill = autoFulfill
                            ).copy(
                                modifiedAtNanos = System.nanoTime(),
                                syncedAtNanos = 0L
                            )
                            Result.success(Pair(state, DraftCheckoutFlowState.Idle(checkout)))
                        } catch (checkoutException: CheckoutException) {
                            Logger.error("DraftCheckoutFlowImpl", "DraftCheckout update failed with error", checkoutException)
                            Result.error(checkoutException.error)
                        }
                    }

                    is DraftCheckoutFlowState.Checkout, is DraftCheckoutFlowState.Completed -> {
                        Logger.error(
                            "DraftCheckoutFlowImpl",
                            "DraftCheckout update failed due to invalid state `${currentState::class.simpleName}`",
                            IllegalStateException("Draft checkout is Checkout or Completed")
                        )
                        Result.error(
                            CheckoutError.DraftCheckoutFlow.Completed(
                                "This operation is not allowed when draft checkout is completed"
                            )
                        )
                    }
                }
                when (updateResult) {
                    is Result.Success -> {
                        val (previousState, newState) = updateResult.value
                        // The new Idle state replaces Sync, so a result for the earlier sync
                        // arriving later no longer moves the state.
                        currentState = newState
                        val previousToken = previousState.checkout.checkoutToken
                        if (newState.checkout.checkoutToken == null && previousToken != null) {
                            completionQueue.abort(previousToken)
                        }
                    }

                    else -> Unit
                }
                updateResult
            }
            when (result) {
                is Result.Success -> {
                    val (previousState, newState) = result.value
                    val syncInProgress = previousState is DraftCheckoutFlowState.Sync
                    if (syncInProgress) {
                        (previousState as DraftCheckoutFlowState.Sync).resultCallbacks.forEach {
                            val error = CheckoutError.DraftCheckoutFlow.Completed(
                                "DraftCheckout is modified while sync was in progress"
                            )
                            Logger.info("DraftCheckoutFlowImpl", "Sync failure $error")
                            it.invoke(
                                SyncResult.Failure(
                                    checkout = previousState.checkout,
                                    error = CheckoutError.DraftCheckoutFlow.SyncCancelled(
                                        "DraftCheckout is modified while sync was in progress"
                                    )
                                )
                            )
                        }
                    }
                    notifyCheckoutUpdateCallbacks(newState)
                }

                else -> Unit
            }
            val completionResult: Result<Unit, CheckoutError> = when (result) {
                is Result.Success -> Result.Success(Unit)
                is Result.Error -> Result.Error(result.error)
            }
            callback.invoke(completionResult)
        }
    }


    override fun setCustomer(
        info: CustomerInfo?,
        callback: (Result<Unit, CheckoutError>) -> (Unit)
    ) {
        Logger.debug("DraftCheckoutFlowImpl", "Setting customer information - $info")
        coroutineScope.launch {
            // setCustomerAndNotify does the locked update and answers the callback in this
            // coroutine.
            setCustomerAndNotify(info, callback)
        }
    }


    /**
     * Sets the delivery groups of the draft checkout.
     *
     * @param deliveryGroups DeliveryGroup list to be used in Checkout
     */
    override fun setDeliveryGroups(
        deliveryGroups: List<DeliveryGroup>,
        callback: (Result<Unit, CheckoutError>) -> (Unit)
    ) {
        // The fresh context map is handed to SetDeliveryGroupsLogger, and the update then runs in
        // its own coroutine.
        withLoggingContext(SetDeliveryGroupsLogger(deliveryGroups))
        coroutineScope.launch {
            updateDeliveryGroupsAndNotify(deliveryGroups, callback)
        }
    }


    /**
     * Sets the checkout discount for the entire checkout.
     *
     * @param discount Discount object to be used in Checkout
     */
    override fun setDiscount(
        discount: CheckoutDiscount?,
        callback: (Result<Unit, CheckoutError>) -> (Unit)
    ) {
        Logger.debug("DraftCheckoutFlowImpl", "Setting checkout discount - $discount")
        coroutineScope.launch {
            // updateDiscountAndNotify applies the discount and answers the callback in this
            // coroutine.
            updateDiscountAndNotify(discount, callback)
        }
    }


    override fun setDraftCheckoutAttributes(
        isAutoFulfilled: Boolean,
        receiptNumber: Long?,
        allowOversell: Boolean,
        pendingFailureErrorMessage: String?,
        fulfillmentType: FulfillmentType?,
        callback: (Result<Unit, CheckoutError>) -> (Unit),
    ) {
        Logger.debug(
            "DraftCheckoutFlowImpl",
            "Setting draftCheckout attributes with autoFulfill - $isAutoFulfilled and receiptNumber - $receiptNumber"
        )
        // The six arguments map, in order, onto the six parameters of
        // populateDraftCheckoutAttributes.
        updateCheckoutAndNotify(callback) {
            populateDraftCheckoutAttributes(
                it,
                isAutoFulfilled,
                receiptNumber,
                allowOversell,
                pendingFailureErrorMessage,
                fulfillmentType,
            )
        }
    }

    /**
     * Example: an INSTORE draft with autoFulfill true set to SHIPPING gets autoFulfill false and
     * originalAutoFulfill true. Set back to INSTORE, autoFulfill becomes true again from
     * originalAutoFulfill. SHIPPING to SHIPPING changes nothing but the timestamp.
     */
    override fun setFulfillmentType(
        fulfillmentType: FulfillmentType,
        callback: (Result<Unit, CheckoutError>) -> Unit
    ) {
        Logger.debug(TAG, "Setting fulfillment type - $fulfillmentType")
        coroutineScope.launch {
            val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> = run {
                stateMutex.withLock {
                    run<Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError>> { when (val state = currentState) {
                        is DraftCheckoutFlowState.Idle,
                        is DraftCheckoutFlowState.Sync -> {
                            try {
                                // Is true only when entering SHIPPING from another type, so the
                                // saved value is not overwritten by the false that shipping
                                // already forced.
                                val fulfillmentTypeDidChange =
                                    fulfillmentType == FulfillmentType.SHIPPING && state.checkout.fulfillmentType != FulfillmentType.SHIPPING
                                // Shipping turns auto-fulfill off; the previous value is kept so it can be restored later.
                                val checkout = state.checkout.copy(
                                    fulfillmentType = fulfillmentType,
                                    autoFulfill = if (fulfillmentType == FulfillmentType.SHIPPING) false else state.checkout.originalAutoFulfill,
                                    originalAutoFulfill = if (fulfillmentTypeDidChange) state.checkout.autoFulfill else state.checkout.originalAutoFulfill
                                ).updateTimestamp()

                                Result.success(
                                    Pair(
                                        state, DraftCheckoutFlowState.Idle(checkout)
                                    )
                                )
                            } catch (e: CheckoutException) {
                                Logger.error(TAG, "DraftCheckout update failed with error", e)
                                Result.error(error = e.error)
                            }
                        }
                        is DraftCheckoutFlowState.Checkout,
                        is DraftCheckoutFlowState.Completed -> {
                            with(state::class.simpleName) {
                                Logger.error(
                                    tag = TAG,
                                    message = "DraftCheckout update failed due to invalid state `$this`",
                                    error = IllegalStateException("Draft checkout is Checkout or Completed"),
                                )
                            }
                            Result.error(
                                error = CheckoutError.DraftCheckoutFlow.Completed(
                                    "This operation is not allowed when draft checkout is completed",
                                )
                            )
                        }
                    } }.also { draftCheckoutUpdateResult ->
                        if (draftCheckoutUpdateResult is Result.Success) {
                            val (oldState, newState) = draftCheckoutUpdateResult.value
                            // The state is written inside the also block, which runs while the
                            // lock is still held.
                            currentState = newState

                            if (newState.checkout.checkoutToken == null) {
                                oldState.checkout.checkoutToken?.let { checkoutToken ->
                                    completionQueue.abort(checkoutToken)
                                }
                            }
                        }
                    }
                }
            }
            // Outside the lock, a replaced Sync's callers get SyncCancelled. Listeners follow,
            // then the caller.
            if (result is Result.Success) {
                val (oldState, newState) = result.value
                // A running sync is cancelled because the checkout changed underneath it.
                if (oldState is DraftCheckoutFlowState.Sync) {
                    for (syncCallback in oldState.resultCallbacks) {
                        Logger.info(
                            TAG,
                            "Sync failure " + CheckoutError.DraftCheckoutFlow.Completed("DraftCheckout is modified while sync was in progress")
                        )
                        syncCallback(
                            SyncResult.Failure(
                                oldState.checkout,
                                CheckoutError.DraftCheckoutFlow.SyncCancelled("DraftCheckout is modified while sync was in progress")
                            )
                        )
                    }
                }
                notifyCheckoutUpdateCallbacks(newState)
            }
            callback(
                when (result) {
                    is Result.Success -> Result.Success(Unit)
                    is Result.Error -> Result.Error(result.error)
                }
            )
        }
    }


    override fun setLineItems(
        lineItems: List<CheckoutLineItem>,
        callback: (Result<Unit, CheckoutError>) -> Unit
    ) {
        Logger.debug(TAG, "Setting line items $lineItems")
        // The new list replaces every item, and amounts are recomputed.
        updateCheckoutAndNotify(callback) { checkout ->
            recalculateAmounts(checkout.copy(lineItems = lineItems))
        }
    }


    override fun setLocationId(locationId: Long, callback: (Result<Unit, CheckoutError>) -> Unit) {
        Logger.debug(TAG, "Setting locationId - $locationId")
        // Changing the location does not regenerate the source identifier; only setReceiptNumber
        // and attribute population do.
        updateCheckoutAndNotify(callback) { checkout ->
            checkout.copy(locationId = locationId)
        }
    }


    override fun setNote(note: String?, callback: (Result<Unit, CheckoutError>) -> Unit) {
        Logger.debug(TAG, "Setting notes - $note")
        coroutineScope.launch {
            val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> = run {
                stateMutex.withLock {
                    run<Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError>> { when (val state = currentState) {
                        is DraftCheckoutFlowState.Idle,
                        is DraftCheckoutFlowState.Sync -> {
                            try {
                                // updateTimestamp stamps modifiedAtNanos and zeroes syncedAtNanos.
                                val checkout = state.checkout
                                    .copy(note = note)
                                    .updateTimestamp()

                                Result.success(
                                    Pair(
                                        state,
                                        DraftCheckoutFlowState.Idle(checkout)
                                    )
                                )
                            } catch (e: CheckoutException) {
                                Logger.error(TAG, "DraftCheckout update failed with error", e)
                                Result.error(error = e.error)
                            }
                        }
                        is DraftCheckoutFlowState.Checkout,
                        is DraftCheckoutFlowState.Completed -> {
                            with(state::class.simpleName) {
                                Logger.error(
                                    tag = TAG,
                                    message = "DraftCheckout update failed due to invalid state `$this`",
                                    error = IllegalStateException("Draft checkout is Checkout or Completed"),
                                )
                            }
                            Result.error(
                                error = CheckoutError.DraftCheckoutFlow.Completed(
                                    "This operation is not allowed when draft checkout is completed",
                                )
                            )
                        }
                    } }.also { draftCheckoutUpdateResult ->
                        if (draftCheckoutUpdateResult is Result.Success) {
                            val (oldState, newState) = draftCheckoutUpdateResult.value
                            currentState = newState

                            if (newState.checkout.checkoutToken == null) {
                                oldState.checkout.checkoutToken?.let { checkoutToken ->
                                    completionQueue.abort(checkoutToken)
                                }
                            }
                        }
                    }
                }
            }
            if (result is Result.Success) {
                val (oldState, newState) = result.value
                // A running sync is cancelled because the checkout changed underneath it.
                if (oldState is DraftCheckoutFlowState.Sync) {
                    for (syncCallback in oldState.resultCallbacks) {
                        Logger.info(
                            TAG,
                            "Sync failure " + CheckoutError.DraftCheckoutFlow.Completed("DraftCheckout is modified while sync was in progress")
                        )
                        syncCallback(
                            SyncResult.Failure(
                                oldState.checkout,
                                CheckoutError.DraftCheckoutFlow.SyncCancelled("DraftCheckout is modified while sync was in progress")
                            )
                        )
                    }
                }
                notifyCheckoutUpdateCallbacks(newState)
            }
            callback(
                when (result) {
                    is Result.Success -> Result.Success(Unit)
                    is Result.Error -> Result.Error(result.error)
                }
            )
        }
    }




    override fun setNoteAttributes(
        noteAttributes: Map<String, String>,
        callback: (Result<Unit, CheckoutError>) -> Unit,
    ) {
        Logger.debug(TAG, "Setting note attributes - $noteAttributes")

        coroutineScope.launch {
            val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> =
                stateMutex.withLock {
                    val prevState = currentState
                    val updateResult: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> =
                        when (prevState) {
                            is DraftCheckoutFlowState.Idle,
                            is DraftCheckoutFlowState.Sync -> {
                                try {
                                    // New keys are added, and keys already present take the new
                                    // values. Example: {a=1} plus {a=2, b=3} gives {a=2, b=3}.
                                    val currentCheckout = prevState.checkout
                                    // Setting syncedAtNanos to 0 and stamping modifiedAtNanos
                                    // with the current nano time marks the checkout as edited and
                                    // not yet synced. Any Sync state is replaced by a fresh Idle
                                    // below, so a later sync has to start over.
                                    val updatedCheckout = currentCheckout.copy(
                                        noteAttributes = currentCheckout.noteAttributes + noteAttributes,
                                    ).copy(
                                        modifiedAtNanos = System.nanoTime(),
                                        syncedAtNanos = 0L,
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

                        // The token check uses the state after the edit, which keeps the token
                        // here. The abort only matters if a token was cleared.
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

            val callbackResult: Result<Unit, CheckoutError> = when (result) {
                is Result.Success -> Result.Success(Unit)
                is Result.Error -> Result.Error(result.error)
            }
            callback(callbackResult)
        }
    }


    override fun setReceiptNumber(
        receiptNumber: Long,
        callback: (Result<Unit, CheckoutError>) -> Unit,
    ) {
        Logger.debug(TAG, "Setting receipt number - $receiptNumber")

        coroutineScope.launch {
            val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> =
                stateMutex.withLock {
                    val prevState = currentState
                    val updateResult: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> =
                        when (prevState) {
                            is DraftCheckoutFlowState.Idle,
                            is DraftCheckoutFlowState.Sync -> {
                                try {
                                    val currentCheckout = prevState.checkout
                                    // The identifier is built from the checkout's stored location
                                    // and device ids. When either is null the identifier becomes
                                    // null, even though a receipt number was given.
                                    val updatedCheckout = currentCheckout.copy(
                                        sourceIdentifier = generateSourceIdentifier(currentCheckout.locationId, currentCheckout.deviceId, receiptNumber),
                                    ).copy(
                                        modifiedAtNanos = System.nanoTime(),
                                        syncedAtNanos = 0L,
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

            val callbackResult: Result<Unit, CheckoutError> = when (result) {
                is Result.Success -> Result.Success(Unit)
                is Result.Error -> Result.Error(result.error)
            }
            callback(callbackResult)
        }
    }


    override fun setRetailAttribution(
        attribution: RetailAttribution?,
        callback: (Result<Unit, CheckoutError>) -> Unit,
    ) {
        Logger.debug(
            TAG,
            "Setting retail attribution - ${attribution?.userId} / ${attribution?.locationId} / ${attribution?.deviceId}"
        )

        coroutineScope.launch {
            val result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> =
                stateMutex.withLock {
                    val prevState = currentState
                    val updateResult: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> =
                        when (prevState) {
                            is DraftCheckoutFlowState.Idle,
                            is DraftCheckoutFlowState.Sync -> {
                                try {
                                    val checkout = prevState.checkout
                                    // A null attribution clears the one stored on the checkout.
                                    val updatedCheckout = checkout.copy(
                                        retailAttribution = attribution,
                                    ).copy(
                                        modifiedAtNanos = System.nanoTime(),
                                        syncedAtNanos = 0L,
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

            val callbackResult: Result<Unit, CheckoutError> = when (result) {
                is Result.Success -> Result.Success(Unit)
                is Result.Error -> Result.Error(result.error)
            }
            callback(callbackResult)
        }
    }

    override fun setShippingAddress(
        address: MailingAddress?,
        callback: (Result<Unit, CheckoutError>) -> Unit
    ) {
        Logger.debug(LogTag, "Setting shipping address - $address")

        coroutineScope.launch {

            val result = stateMutex.withLock {

                // updateState decides the new Idle state. Refusals and exceptions come back as
                // errors without touching currentState.
                val updated = updateState { checkout ->
                    // With delivery grouping the address lives on each shipping group
                    if (checkout.isDeliveryGroupingEnabled) {
                        // With delivery grouping, each shipping group takes the address and has
                        // its price cleared, since a price from the old destination no longer
                        // applies. Retail groups are kept as they are. The top-level shipping
                        // address is left unchanged.
                        checkout.copy(
                            deliveryGroups = checkout.deliveryGroups.map { group ->
                                when (group) {
                                    is DeliveryGroup.Retail -> group
                                    is DeliveryGroup.Shipping -> group.copy(
                                        destination = address,
                                        price = null
                                    )
                                }
                            }
                        )
                    } else {
                        // Without grouping, only the checkout-level address changes. Delivery
                        // groups, if any, are left alone.
                        checkout.copy(shippingAddress = address)
                    }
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
                // Reports a running sync as cancelled, because the Idle state written above
                // replaced it.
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


    override fun setShippingLine(
        line: ShippingLine?,
        callback: (Result<Unit, CheckoutError>) -> Unit
    ) {
        Logger.debug(LogTag, "Setting shipping line - $line")
        // With a shipping line already present, the new line is applied only when
        // ensureEmptyShippingLineUpdate invokes this block. Passing null also goes through that
        // step.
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
        // The checkout's tax line and the matching ones of its items, shipping and delivery groups, with the taxes worked out again.
        coroutineScope.launch { SetTaxLineEnabledUpdate(this@DraftCheckoutFlowImpl, callback, uuid, this@DraftCheckoutFlowImpl, enabled)() }
    }


    override fun setUserId(
        userId: Long,
        callback: (Result<Unit, CheckoutError>) -> Unit
    ) {
        Logger.debug(LogTag, "Setting userId - $userId")
        coroutineScope.launch {

            val result = stateMutex.withLock {
                // Only the user id changes. The retail attribution's user is left as it was.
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


    private inline fun updateState(
        update: (DraftCheckout) -> DraftCheckout
    ): Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> {
        // Is called only inside stateMutex.withLock and reads the state once, so the returned pair
        // describes one consistent transition. The caller writes the new state and aborts any
        // cleared token.
        val state = currentState

        @Suppress("ComplexCondition")
        return when (state) {
            is DraftCheckoutFlowState.Idle, is DraftCheckoutFlowState.Sync -> {
                try {
                    // Every successful edit stamps modifiedAtNanos and resets syncedAtNanos to zero, marking
                    // the draft as changed since its last sync; the returned state is always Idle,
                    // even when the previous one was Sync.
                    val updatedDraftCheckout = update(state.checkout).copy(
                        modifiedAtNanos = System.nanoTime(),
                        syncedAtNanos = 0L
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
    // An edit marks the checkout modified now and not yet synced.
    private fun DraftCheckout.updateTimestamp() = copy(modifiedAtNanos = System.nanoTime(), syncedAtNanos = 0L)

    /**
     * Only a Sync state has waiting callers. Every other state is ignored, so callers can call
     * this on any previous state.
     */
    private fun DraftCheckoutFlowState.syncCancelled() {
        val state = this

        if (state is DraftCheckoutFlowState.Sync) {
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


    override fun startCheckoutFlow(callback: (StartCheckoutResult) -> Unit) {
        // The total is read before the lock, so the log line may show a state older than the one
        // the start acts on.
        Logger.info(COMPONENT, "[${currentCheckout.sessionIdentifier}] Requested to start CheckoutFlow with total - ${currentCheckout.totalPrice}")
        coroutineScope.launch {
            stateMutex.withLock {
                // Pairs the old state with the new one and writes the new one under the lock. A
                // refusal leaves the state as it was.
                startCheckout(currentState, callback).mapSuccess { currentState to it }.also { result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, SyncResult.Failure> ->
                    when (result) {
                        is Result.Success -> currentState = result.value.second
                        is Result.Error -> Unit
                    }
                }
            }.run {
                when (this) {
                    is Result.Success -> {
                        val (prevState, currState) = this.value

                        when {
                            // Completed right away: the checkout flow is started before the caller
                            // hears of success, and this flow's sync job stops.
                            currState is DraftCheckoutFlowState.Completed -> {
                                startCheckoutFlowDelegate(Checkout(currState.checkout))
                                callback(StartCheckoutResult.Success(currState.checkout))
                                syncJob.cancel()
                            }
                            // Only Idle to Checkout queues a sync here. Sync to Checkout waits for
                            // the sync already in flight, and Checkout to Checkout only added a
                            // callback.
                            prevState is DraftCheckoutFlowState.Idle && currState is DraftCheckoutFlowState.Checkout -> {
                                when {
                                    currState.checkout.isCheckoutOne -> {
                                        if (isCheckoutOneSupportedDelegate()) {
                                            // C1 is still supported, so the checkout is synced as
                                            // it stands.
                                            syncQueue.safeTrySend(currState.checkout)
                                        } else {
                                            // Support may have changed since startCheckout
                                            // decided, so the checkout is converted to classic and
                                            // queued here. The stored state still holds the
                                            // unconverted checkout until the sync result arrives.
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
                        // A start refused because the flow already completed is logged at info
                        // level. Every other failure is logged as an error with its cause.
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
        // Runs the offline checks under the lock. On success the offline flow is started and the
        // caller answered before the sync job stops.
        coroutineScope.launch {
            stateMutex.withLock {
                startOfflineCheckout(currentState).mapSuccess { currentState to it }.also { result: Result<Pair<DraftCheckoutFlowState, DraftCheckoutFlowState>, CheckoutError> ->
                    when (result) {
                        is Result.Success -> currentState = result.value.second
                        is Result.Error -> Unit
                    }
                }
            }.run {
                when (this) {
                    is Result.Success -> {
                        when (this.value.second) {
                            is DraftCheckoutFlowState.Completed -> {
                                // startOfflineCheckout only ever returns a Completed state on
                                // success, so the cast matches the branch it is in.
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
                when (currentState) {
                    is DraftCheckoutFlowState.Idle -> {
                        // Stamps syncRequestedAtNanos so a result can be matched to this request.
                        // Any edit restamping it afterwards makes the result stale.
                        val syncCheckout = (currentState as DraftCheckoutFlowState.Idle?)!!.checkout.copy(syncRequestedAtNanos = System.nanoTime())
                        currentState = DraftCheckoutFlowState.Sync(syncCheckout, setOf(callback))
                        syncQueue.safeTrySend(syncCheckout)
                    }
                    is DraftCheckoutFlowState.Sync -> {
                        // A sync already in flight is not queued again. The caller just joins the
                        // set of callbacks that its result will answer.
                        Logger.debug(COMPONENT, "Another draft checkout sync in flight, attach callback")
                        currentState = DraftCheckoutFlowState.Sync(
                            (currentState as DraftCheckoutFlowState.Sync).checkout,
                            (currentState as DraftCheckoutFlowState.Sync).resultCallbacks.plus(callback)
                        )
                    }
                    is DraftCheckoutFlowState.Checkout -> {
                        val errorText = "This operation is not allowed when draft checkout is completed"
                        Logger.info(COMPONENT, "Sync failure ${CheckoutError.DraftCheckoutFlow.Completed(errorText)}")
                        // After checkout has started, sync is refused at once with the Completed
                        // error, without touching the state.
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
        // updateLineItemCheckoutAndNotify applies the single-item update and answers the callback
        // in its own coroutine.
        coroutineScope.launch { updateLineItemCheckoutAndNotify(lineItem, callback) }
    }


    override fun updateLineItems(lineItems: List<CheckoutLineItem>, callback: (Result<Unit, CheckoutError>) -> Unit) {
        Logger.debug(COMPONENT, "Updating multiple line items - $lineItems")
        // updateLineItemsCheckoutAndNotify applies the whole list and answers the callback in its
        // own coroutine.
        coroutineScope.launch { updateLineItemsCheckoutAndNotify(lineItems, callback) }
    }

}

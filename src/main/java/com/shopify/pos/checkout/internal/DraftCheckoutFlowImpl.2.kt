package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.AnalyticsReporter
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.DraftCheckoutReducer
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.CheckoutDiscount
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.DeliveryGroup
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.FulfillmentType
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.mergeAutomaticSplitLineItems
import com.shopify.pos.checkout.domain.stripAutomaticDiscounts
import com.shopify.pos.checkout.domain.totalDiscountedPrice
import com.shopify.pos.checkout.internal.queue.checkout.CheckoutCompletionQueue
import com.shopify.pos.checkout.internal.repository.classic.DraftCheckoutRepository
import com.shopify.pos.checkout.taxengine.domain.TaxEngine
import com.shopify.pos.checkout.taxengine.domain.models.Taxes
import com.shopify.pos.kmmshared.coroutines.safeTrySend
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.eq
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DraftCheckoutFlowImpl(
    checkout: DraftCheckout,
    private val repository: DraftCheckoutRepository,
    private val c1Repository: DraftCheckoutRepository,
    private val draftCheckoutReducer: DraftCheckoutReducer,
    private val taxEngine: TaxEngine,
    private val analyticsReporter: AnalyticsReporter,
    private val featureFlags: suspend (String) -> Boolean,
    private val onStateChanged: (DraftCheckoutFlowState, DraftCheckoutFlowState) -> Unit,
    private val persistCheckoutDelegate: suspend (DraftCheckout) -> Unit,
    internal val completionQueue: CheckoutCompletionQueue,
    private val onDiscardCheckout: (DraftCheckout) -> Unit,
    private val onWarning: (Warning) -> Unit,
    private val post: (String) -> Unit,
    private val hasReceiptNumberFormatSetupDelegate: suspend () -> Boolean = { false },
    private val isDiscountCombinationsDelegate: suspend () -> Boolean = { false },
    private val c1ClassicDiscountsRemovedCallback: (() -> Unit)?,
    private val dispatcher: CoroutineDispatcher,
) : DraftCheckoutFlow {
    private var _checkout = checkout

    private val _state: MutableStateFlow<DraftCheckoutFlowState> =
        MutableStateFlow(DraftCheckoutFlowState.Editing(checkout, false))
    override val state: StateFlow<DraftCheckoutFlowState> get() = _state

    private val _currentCheckout: DraftCheckout get() = _checkout

    override val currentCheckout: DraftCheckout get() = _currentCheckout

    private val syncQueue: Channel<DraftCheckout> = Channel(capacity = Channel.CONFLATED)
    private var syncResultCallbacks: List<(SyncResult) -> Unit> = listOf()

    init {
        @Suppress("TooGenericExceptionCaught")
        CoroutineScope(dispatcher).launch {
            while (true) {
                // Waits until no sync is in flight (state is not Editing with isSyncing true), so
                // two syncs of this loop never overlap with an edit that is still settling.
                awaitStateChangeSettled()

                // drain the queue of any pending checkouts
                // and only sync the latest checkout
                var checkout = syncQueue.receive()
                // The channel is conflated, so at most one checkout waits in it. This loop still
                // drains anything sent since the first receive, so only the newest snapshot is
                // synced and older edits are never sent on their own.
                while(true) {
                    val result = syncQueue.tryReceive().getOrNull()
                    if (result != null) {
                        checkout = result
                    } else {
                        break
                    }
                }
                Logger.debug("DraftCheckoutFlowImpl", "drained queue, for latest checkout")

                try {
                    // Marks the sync as started while keeping the current state kind. Editing gets
                    // isSyncing = true. Failed keeps its error. Syncing keeps its original edit
                    // state.
                    _state.value = when (val stateNow = _state.value) {
                        is DraftCheckoutFlowState.Editing ->
                            DraftCheckoutFlowState.Editing(checkout, true)
                        is DraftCheckoutFlowState.Failed ->
                            DraftCheckoutFlowState.Failed(checkout, stateNow.error)
                        is DraftCheckoutFlowState.Syncing ->
                            DraftCheckoutFlowState.Syncing(checkout, originalEditState = stateNow)
                    }

                    // A checkout not in classic form is rebuilt as classic before it is sent. A
                    // single discount moves into discounts, and automatic discounts are stripped
                    // from the line items. Combinations are turned off because the classic path
                    // does not carry them.
                    if (!checkout.isClassicCheckout) {
                        Logger.debug("DraftCheckoutFlowImpl", "C1 structure detected, converting to classic checkout")
                        val classicCheckout = checkout.copy(
                            isClassicCheckout = true,
                            isDiscountCombinationsEnabled = false,
                            discounts = checkout.discount?.let { listOf(it) } ?: checkout.discounts,
                            discount = null,
                            lineItems = checkout.lineItems.stripAutomaticDiscounts(),
                        )
                        val c1CheckoutWithMergedItems = classicCheckout.recalculateAmounts()
                        Logger.debug("DraftCheckoutFlowImpl", "C1 shared-id lineItems ${checkout.lineItems} converted to classic checkout lineItem split items ${c1CheckoutWithMergedItems.lineItems}")
                        // The repository result replaces the local checkout, so the server's line
                        // items are what the next Editing state holds.
                        checkout = c1Repository.sync(c1CheckoutWithMergedItems = c1CheckoutWithMergedItems)

                        Logger.debug("DraftCheckoutFlowImpl", "C1 shared-id lineItems returned ${checkout.lineItems} from API. Returned line items mapped to maintain split items uuid ${checkout.lineItems}")
                        Logger.info("DraftCheckoutFlowImpl", "C1 no longer supported - replaying as classic checkout")
                        // Fires on every converted sync, even when the checkout had no discounts
                        // to remove.
                        c1ClassicDiscountsRemovedCallback?.invoke()
                    } else {
                        checkout = repository.sync(checkout.recalculateAmounts())
                    }

                    val newState = DraftCheckoutFlowState.Editing(checkout, false)
                    _state.emit(newState)
                    post("sync() succeeded")
                    notifySyncResultCallbacks(SyncResult.Success)
                } catch (error: Exception) {
                    if (error is CheckoutException) {
                        when (val checkoutError = error.error) {
                            is CheckoutError.DraftCheckoutRepositoryError.NotFound -> {
                                // NotFound returns to Editing with no error. `continue` skips the
                                // analytics event, the post and the sync-result callbacks, so
                                // listeners get no result for this sync.
                                Logger.error("DraftCheckoutFlowImpl", "CheckoutNotFound, pre-C1 checkout detected: ${checkout.checkoutToken} dropping this sync")
                                _state.value = DraftCheckoutFlowState.Editing(checkout, isSyncing = false)
                                continue
                            }
                            else -> {
                                _state.value = DraftCheckoutFlowState.Failed(checkout, checkoutError)
                            }
                        }
                    } else {
                        // Any non-CheckoutException, including ones not caused by a missing
                        // checkout, ends in Failed with Unknown.
                        Logger.error("DraftCheckoutFlowImpl", "CheckoutNotFound from non checkout exception: ${checkout.checkoutToken}")
                        _state.value = DraftCheckoutFlowState.Failed(checkout, CheckoutError.Unknown)
                    }
                    // Reached for every failure except NotFound. The full stack trace is sent as
                    // the message.
                    analyticsReporter.reportEvent(
                        AnalyticsEvent.PosCheckoutNetworkErrorOccurred(
                            sessionId = checkout.sessionIdentifier,
                            message = error.getStackTraceAsString(),
                        )
                    )

                    post("sync() failed: $error")
                    notifySyncResultCallbacks(SyncResult.Failed(error))
                }
            }
        }
    }

    // Does nothing once the checkout is non-editable. Any other non-editable state throws
    // InvalidState. The persistable checkout is queued before the transform runs, so the
    // pre-change snapshot is the one persisted here.
    private suspend inline fun updateStateIfEditing(transform: suspend (State.EditableDraftCheckoutFlowState) -> State) {
        val currentState = _state.value
        // ignore all changes if checkout is already completed
        if (currentState is State.NonEditableDraftCheckoutFlowState) {
            return
        }
        val editingState = currentState as? State.EditableDraftCheckoutFlowState
            ?: throw CheckoutException(CheckoutError.DraftCheckoutFlow.InvalidState, currentState)
        if (editingState is State.PersistableDraftCheckoutFlowState) {
            persistenceQueue.enqueue(editingState.checkout)
        }
        _state.emit(transform(editingState))
    }

    private suspend fun awaitStateChangeSettled() {
        _state.filter {
            it !is DraftCheckoutFlowState.Editing || !it.isSyncing
        }.first()
    }

    // Only classic checkouts gain the discount, and only when it is not already present, so
    // repeated calls do not duplicate it. Non-classic checkouts keep their list unchanged.
    fun getDiscounts(checkout: DraftCheckout, discount: CheckoutDiscount) = when {
        checkout.isClassicCheckout && discount !in checkout.discounts ->
            checkout.discounts.plus(discount.asNormalizedDiscount(checkout.lineItems, checkout.currency))
        else -> checkout.discounts
    }

    // shouldIgnoreAutomatic = true forces allowAutomaticDiscounts off. Otherwise the checkout's
    // current flag is kept. Line-item and checkout-level discounts are always cleared.
    private fun removeAllDiscounts(checkout: DraftCheckout, shouldIgnoreAutomatic: Boolean = false): DraftCheckout {
        return checkout.copy(
            // Remove discounts from line items
            lineItems = checkout.lineItems.map { item ->
                item.copy(
                    discounts = listOf(),
                    appliedDiscounts = listOf(),
                )
            }.let { items ->
                if (checkout.isClassicCheckout) {
                    // Classic checkouts drop automatic split items for good. Non-classic ones
                    // merge the split pieces back into a single item, as the inline comments say.
                    items.stripAutomaticDiscounts() // Don't restore
                } else {
                    items.mergeAutomaticSplitLineItems() // Restore automatic split items back to one line item
                }
            },

            // Remove discounts from checkout
            discountCode = null,
            discount = null,
            reduction = null,
            discounts = listOf(),
            allowAutomaticDiscounts = !shouldIgnoreAutomatic && checkout.allowAutomaticDiscounts,
        )
    }

    private fun removeCustomLineItemDiscount(
        checkout: DraftCheckout,
        lineItem: CheckoutLineItem,
    ): DraftCheckout {
        // Without combinations, only the first item matching by uuid or isMatching is cleared.
        // With combinations, every split piece matching the item is cleared. If nothing matches,
        // the list is empty and only the amounts are recalculated.
        val targetIDs = if (!checkout.isDiscountCombinationsEnabled) {
            // non EDP scenario, no need to search for the matching split line items.
            checkout.lineItems
                .indexOfFirst { it.uuid == lineItem.uuid || it.isMatching(lineItem) }
                .let { index ->
                    if (index == -1) {
                        listOf()
                    } else {
                        listOf(index)
                    }
                }
        } else {
            // Updating a split line item
            checkout.lineItems.withIndex()
                .filter { (_, currItem) -> currItem.uuid == lineItem.uuid || currItem.isMatchingSplitItem(lineItem) }
                .map { it.index }
        }

        val updatedItems = checkout.lineItems.toMutableList()
        targetIDs.forEach { index ->
            updatedItems[index] = updatedItems[index].copy(
                discounts = emptyList(),
            )
        }

        val updatedCheckout = checkout.copy(lineItems = updatedItems)
        return updatedCheckout.recalculateAmounts()
    }

    private fun setDiscountCombinationsEnabled(
        checkout: DraftCheckout,
        setDiscountCombinationsEnabled: Boolean,
    ): DraftCheckout {
        // No change leaves the checkout untouched, discounts included. Switching either way clears
        // all discounts and recalculates taxes.
        if (setDiscountCombinationsEnabled == checkout.isDiscountCombinationsEnabled) return checkout

        return removeAllDiscounts(
            checkout.copy(
                isDiscountCombinationsEnabled = setDiscountCombinationsEnabled,
            ),
            shouldIgnoreAutomatic = !checkout.allowAutomaticDiscounts,
        ).recalculateTaxes()
    }

    private fun notifySyncResultCallbacks(result: SyncResult) {
        syncResultCallbacks.forEach { it(result) }
    }

    private suspend inline fun <T> useEditingCheckout(
        crossinline operation: suspend () -> T,
    ): T {
        return withContext(dispatcher) {
            awaitStateChangeSettled()
            operation()
        }
    }

    // A checkout without a token was never queued for completion, so there is nothing to abort.
    private fun abortCheckout(state: DraftCheckoutFlowState) {
        state.checkout.checkoutToken?.let {
            completionQueue.abort(it)
        }
    }

    fun adjustForDisabledTaxLines(checkout: DraftCheckout): Taxes {
        val shippingLine = checkout.shippingLine
        // Tax lines are keyed by their owner: the line item uuid, the shipping line uuid, or the
        // delivery group id.
        return Taxes(
            checkout.lineItems.flatMap { item ->
                item.taxLines.map { line -> line.toTaxEngineTaxLine(item.uuid.toString()) }
            } +
                (shippingLine?.taxLines?.map { it.toTaxEngineTaxLine(shippingLine.uuid.toString()) } ?: emptyList()) +
                checkout.deliveryGroups.flatMap { group -> group.taxLines.map { line -> line.toTaxEngineTaxLine(group.id) } }
        )
    }

    @Throws(CheckoutException::class, CancellationException::class)
    private suspend fun useCheckoutForReadAndEnqueueIfNeeded(block: (State.EditableDraftCheckoutFlowState) -> Unit) {
        useEditingCheckout {
            val state = state.value
            when (state) {
                is State.PersistableDraftCheckoutFlowState -> {
                    // The state read at this moment is queued before block runs. Non-persistable
                    // states return without calling block.
                    persistenceQueue.enqueue(state.checkout)
                    block(state)
                }
                else -> {
                    return@useEditingCheckout
                }
            }
        }
    }

    @Throws(CheckoutException::class, CancellationException::class)
    private suspend inline fun useCheckoutForWriteAndEnqueueIfNeeded(crossinline operation: (State.EditableDraftCheckoutFlowState) -> State) {
        useCheckoutForRead { state ->
            val newState = operation(state)
            // The new state is emitted before it is queued for persistence. Only persistable
            // states are queued.
            _state.emit(newState)

            if (newState is State.PersistableDraftCheckoutFlowState) {
                persistenceQueue.enqueue(newState.checkout)
            }
        }
    }

    @Throws(CheckoutException::class, CancellationException::class)
    private suspend fun useCheckoutForRead(block: (State.EditableDraftCheckoutFlowState) -> Unit) {
        return useEditingCheckout {
            val state = state.value
            when (state) {
                is State.EditableDraftCheckoutFlowState -> {
                    block(state)
                }
                is State.NonEditableDraftCheckoutFlowState -> {
                    // A completed or otherwise non-editable flow rejects reads and writes with
                    // InvalidState instead of ignoring them.
                    throw CheckoutException(CheckoutError.DraftCheckoutFlow.InvalidState, state.toString())
                }
            }
        }
    }

    fun DraftCheckout.recalculateAmounts(): DraftCheckout =
        CheckoutAmountEngine.recalculateAmounts(this)

    fun DraftCheckout.recalculateTaxes(): DraftCheckout {
        val tax = taxEngine.calculateTaxAmounts(
            Taxes(
                lineItems.flatMap { item ->
                    item.taxLines.map { line -> line.toTaxEngineTaxLine(item.uuid.toString()) }
                } +
                    (shippingLine?.taxLines?.map { it.toTaxEngineTaxLine(shippingLine.uuid.toString()) } ?: emptyList()) +
                    deliveryGroups.flatMap { group -> group.taxLines.map { line -> line.toTaxEngineTaxLine(group.id) } }
            )
        )
        return this.copy(
            totalTax = tax.totalTax.asBigDecimal().asMoney(this.currency),
            lineItems = this.lineItems.map { item ->
                item.copy(
                    taxLines = item.taxLines.map { line ->
                        line.copy(
                            price = tax.taxLines.firstOrNull {
                                // A tax line takes the engine's price only when title, rate and
                                // line item uuid all match. Otherwise it keeps its old price.
                                // Shipping and delivery-group tax lines are not updated here,
                                // though they count toward totalTax.
                                it.title == line.title && it.rate == line.rate && it.lineItemUuid == item.uuid
                            }?.price ?: line.price
                        )
                    }
                )
            },
        )
    }

    private fun DraftCheckout.recalculateWithEmptyTaxLines(): DraftCheckout {
        // Restores receipt tag, staff and note attributes after the tax pass, so they always match
        // the source checkout.
        return recalculateTaxes().copy(
            customReceiptTag = this.customReceiptTag,
            customReceiptTagId = this.customReceiptTagId,
            staffId = this.staffId,
            noteAttributes = this.noteAttributes
        )
    }

    // Clears the checkout's shipping line and the shipping line of every Retail delivery group.
    // Other group types are unchanged.
    private fun DraftCheckout.stripRetailShippingLine(): DraftCheckout {
        return this.copy(
            shippingLine = null,
            deliveryGroups = buildList {
                this.addAll(
                this@stripRetailShippingLine.deliveryGroups.map { group ->
                    if (group is DeliveryGroup.Retail) {
                        group.copy(
                            shippingLine = null
                        )
                    } else {
                        group
                    }
                })
            },
        )
    }

    /**
     * translates discount type to reduction code.
     */
    fun CheckoutDiscount.asReductionCode(visible: Boolean): String? {
        // Hidden discounts never yield a code, and only Code discounts have one.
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
        // Code discounts lose their class (set to UNKNOWN). Other discounts are re-amounted
        // against the discounted total of the given line items.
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
        // Each old tax line keeps its identity. Only its enabled flag comes from the new item's
        // line with the same uuid. If no line matches, it becomes enabled.
        val updatedTaxLines = old.taxLines.map { originalTaxLine ->
            val newTaxLine = new.taxLines
                .firstOrNull { newTaxLine ->
                    newTaxLine.uuid == originalTaxLine.uuid
                }

            // Prevent tax manipulation on split items
            if (newTaxLine != null) {
                // Split items may not toggle any tax line. The check runs per matched line, before
                // the discount check below.
                if (old.isSplitItem && originalTaxLine.enabled != newTaxLine.enabled) {
                    throw CheckoutException(CheckoutError.DraftCheckoutFlow.TaxEditingDisabled("Cannot manipulate tax lines on a split item"))
                }
            }

            // A tax line without a counterpart in the new item is enabled
            originalTaxLine.copy(
                enabled = newTaxLine?.enabled ?: true
            )
        }

        // Without active combinations, a non-BOGO split item may carry only automatic discounts.
        // Any manual one throws.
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

        // Gift cards are forced to quantity 1. Other items keep the old split flag, so callers
        // cannot change it.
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

    private fun convertToClassicCheckout(checkout: DraftCheckout): DraftCheckout {
        // Token and id are cleared so the server treats this as a new checkout. Both timestamps
        // are reset to now.
        val classicCheckout = checkout.copy(
            isClassicCheckout = true,
            checkoutToken = null,
            checkoutId = null,
            updatedAt = System.nanoTime(),
            createdAt = System.nanoTime(),
        ).stripRetailShippingLine()
        Logger.info(
            "DraftCheckoutFlowImpl",
            "[${classicCheckout.sessionIdentifier}] C1 no longer supported - replaying as classic checkout"
        )
        // Discounts are only removed, and the callback only fired, when the source checkout had
        // discounts.
        if (checkout.discounts.isNotEmpty()) {
            c1ClassicDiscountsRemovedCallback?.invoke()
            return removeAllDiscounts(classicCheckout)
        }
        return classicCheckout
    }

    private fun convertToClassicCheckoutAndSync(checkout: DraftCheckout): DraftCheckout {
        Logger.info("DraftCheckoutFlowImpl", "Converting C1 checkout to classic checkout and syncing")
        val classicCheckout = convertToClassicCheckout(checkout)
        // The converted checkout is returned at once. The sync runs later on the sync loop and may
        // be replaced by a newer send.
        syncQueue.safeTrySend(classicCheckout)
        return classicCheckout
    }

    private fun createDefaultDeliveryGroup(type: FulfillmentType?): DeliveryGroup {
        return when (type) {
            // A missing fulfillment type defaults to in-store (Retail).
            null, FulfillmentType.INSTORE -> DeliveryGroup.Retail(taxLines = emptyList())
            FulfillmentType.SHIPPING -> DeliveryGroup.Shipping(isSelected = false, taxLines = emptyList())
        }
    }

    /**
     * Check if only tax lines changed between two checkout states.
     */
    fun didOnlyTaxLinesChange(
        checkout: DraftCheckout,
        updatedCheckout: DraftCheckout,
    ): Boolean {
        val checkoutTaxLines = checkout.lineItems.flatMap { it.taxLines }
        val updatedCheckoutTaxLines = updatedCheckout.lineItems.flatMap { it.taxLines }

        // Check if tax line enabled states changed while uuids remained the same
        val taxEnabledChanged = checkoutTaxLines.zip(updatedCheckoutTaxLines).any { (original, updated) ->
            if (original.uuid != updated.uuid) {
                return false
            }
            original.enabled != updated.enabled
        }

        if (!taxEnabledChanged) {
            return false
        }

        // Verify totals are equal when taxes are removed
        val checkoutWithoutTax = checkout.recalculateWithEmptyTaxLines()
        val updatedCheckoutWithoutTax = updatedCheckout.recalculateWithEmptyTaxLines()

        // True only if an enabled flag flipped and the recalculated totals are still equal.
        return checkoutWithoutTax.totalPrice.amount.eq(updatedCheckoutWithoutTax.totalPrice.amount)
    }

    private suspend fun discountsToMigrateForEDP(
        checkout: DraftCheckout
    ): List<CheckoutDiscount> {
        val edpEnabled = isDiscountCombinationsDelegate()
        val discountsToMigrate = checkout.discounts.toMutableList()
        // Migration only happens when the flag is on but the checkout is not yet in combination
        // mode.
        if (!checkout.isDiscountCombinationsEnabled && edpEnabled) {
            // A single discount moves only when discounts is empty, so existing entries are never
            // mixed with it. Otherwise the list is returned as a copy.
            val isMigratable = checkout.discount != null && checkout.discounts.isEmpty()
            if (isMigratable) {
                // If we transition a merchant's active session from non EDP to EDP, we copy over discount to an added to discounts[].
                Logger.debug("DraftCheckoutFlowImpl", "EDP flag changed since last sync. Moving discount to discounts.")
                discountsToMigrate.add(checkout.discount!!)
            }
        }
        return discountsToMigrate
    }
}

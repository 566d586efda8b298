// Members of other versions of DraftCheckoutFlowImpl (a StateFlow of Editing/Syncing/Failed states,
// a persistence queue, CheckoutAmountEngine) that fit none of this version's classes; kept out of
// the build. Their place in the class: after setDiscountCombinationsEnabled.

    private var _checkout = checkout


    /**
     * Single source of truth for the flow's state. It starts as Editing with isSyncing false, so
     * the sync loop's first awaitStateChangeSettled returns at once.
     */
    private val _state: MutableStateFlow<DraftCheckoutFlowState> =
        MutableStateFlow(DraftCheckoutFlowState.Editing(checkout, false))

    /**
     * Read-only view of _state; collectors see every value the sync loop and the update helpers
     * below assign or emit.
     */
    override val state: StateFlow<DraftCheckoutFlowState> get() = _state


    private val _currentCheckout: DraftCheckout get() = _checkout


    override val currentCheckout: DraftCheckout get() = _currentCheckout


    /**
     * Launches a loop in a new scope on dispatcher. Each pass waits for the state to settle, takes
     * the newest queued checkout, syncs it and then moves the state to Editing or Failed.
     */
    init {
        @Suppress("TooGenericExceptionCaught")
        CoroutineScope(dispatcher).launch {
            while (true) {
                // A new pass starts only once the previous sync has left the Editing state that
                // has isSyncing true.
                awaitStateChangeSettled()

                // drain the queue of any pending checkouts
                // and only sync the latest checkout
                var checkout = syncQueue.receive()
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
                    // Marks the sync while keeping the state's kind: Editing becomes Editing with
                    // isSyncing true, Failed keeps its error, and Syncing keeps its original edit
                    // state. Each of them carries the newest checkout.
                    _state.value = when (val stateNow = _state.value) {
                        is DraftCheckoutFlowState.Editing ->
                            DraftCheckoutFlowState.Editing(checkout, true)
                        is DraftCheckoutFlowState.Failed ->
                            DraftCheckoutFlowState.Failed(checkout, stateNow.error)
                        is DraftCheckoutFlowState.Syncing ->
                            DraftCheckoutFlowState.Syncing(checkout, originalEditState = stateNow)
                    }

                    // A checkout that is not classic is rewritten as classic before syncing.
                    // Discount combinations are turned off, a single discount becomes a one-item
                    // discounts list (the existing list is kept when discount is null), and
                    // automatic discounts are stripped from the line items. Amounts are then
                    // recalculated and the result goes to c1Repository instead of repository.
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
                        // The checkout returned by the sync replaces the local one, so the Editing
                        // state emitted below reflects the returned line items.
                        checkout = c1Repository.sync(c1CheckoutWithMergedItems = c1CheckoutWithMergedItems)

                        Logger.debug("DraftCheckoutFlowImpl", "C1 shared-id lineItems returned ${checkout.lineItems} from API. Returned line items mapped to maintain split items uuid ${checkout.lineItems}")
                        Logger.info("DraftCheckoutFlowImpl", "C1 no longer supported - replaying as classic checkout")
                        // The optional callback runs only after c1Repository.sync has returned
                        // without throwing.
                        c1ClassicDiscountsRemovedCallback?.invoke()
                    } else {
                        // For classic checkouts, amounts are recalculated locally before
                        // repository.sync, and the returned checkout replaces the local one.
                        checkout = repository.sync(checkout.recalculateAmounts())
                    }

                    val newState = DraftCheckoutFlowState.Editing(checkout, false)
                    // Clearing isSyncing releases awaitStateChangeSettled, both for this loop and
                    // for any caller waiting in useEditingCheckout.
                    _state.emit(newState)
                    post("sync() succeeded")
                    notifySyncResultCallbacks(SyncResult.Success)
                } catch (error: Exception) {
                    if (error is CheckoutException) {
                        // NotFound puts the state back to Editing without syncing. The continue
                        // skips the analytics report, post and the failure callbacks, so this
                        // dropped sync is not reported as failed.
                        when (val checkoutError = error.error) {
                            is CheckoutError.DraftCheckoutRepositoryError.NotFound -> {
                                Logger.error("DraftCheckoutFlowImpl", "CheckoutNotFound, pre-C1 checkout detected: ${checkout.checkoutToken} dropping this sync")
                                _state.value = DraftCheckoutFlowState.Editing(checkout, isSyncing = false)
                                continue
                            }
                            else -> {
                                // Any other checkout error moves the flow to Failed with that
                                // error. Failed passes awaitStateChangeSettled, so the loop keeps
                                // taking new checkouts afterwards.
                                _state.value = DraftCheckoutFlowState.Failed(checkout, checkoutError)
                            }
                        }
                    } else {
                        Logger.error("DraftCheckoutFlowImpl", "CheckoutNotFound from non checkout exception: ${checkout.checkoutToken}")
                        // An exception that is not a CheckoutException becomes Failed with
                        // CheckoutError.Unknown.
                        _state.value = DraftCheckoutFlowState.Failed(checkout, CheckoutError.Unknown)
                    }
                    // The failure is reported with its full stack trace for every error that
                    // reaches this point, whether it is a checkout error or not.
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


    /**
     * Non-editable states are ignored silently, and any state that is neither non-editable nor
     * editable throws InvalidState. For a persistable state, its checkout is enqueued before
     * transform runs, so the queue receives the checkout as it was before the change.
     */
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


    /**
     * Suspends until the state is anything other than an Editing state with isSyncing true; if
     * that already holds, it returns immediately.
     */
    private suspend fun awaitStateChangeSettled() {
        _state.filter {
            it !is DraftCheckoutFlowState.Editing || !it.isSyncing
        }.first()
    }


    /**
     * Switches to dispatcher and waits for any running sync to settle before running operation, so
     * the operation never reads a state that is mid-sync.
     */
    private suspend inline fun <T> useEditingCheckout(
        crossinline operation: suspend () -> T,
    ): T {
        return withContext(dispatcher) {
            awaitStateChangeSettled()
            operation()
        }
    }



    /**
     * block runs only for persistable states, and their checkout is enqueued first. Any other
     * state returns without calling block and without throwing.
     */
    @Throws(CheckoutException::class, CancellationException::class)
    private suspend fun useCheckoutForReadAndEnqueueIfNeeded(block: (State.EditableDraftCheckoutFlowState) -> Unit) {
        useEditingCheckout {
            val state = state.value
            when (state) {
                is State.PersistableDraftCheckoutFlowState -> {
                    persistenceQueue.enqueue(state.checkout)
                    block(state)
                }
                else -> {
                    return@useEditingCheckout
                }
            }
        }
    }


    /**
     * Emits the state that operation produces, then enqueues that state's checkout if it is
     * persistable, so the queue receives the checkout after the change. Non-editable states throw
     * through useCheckoutForRead.
     */
    @Throws(CheckoutException::class, CancellationException::class)
    private suspend inline fun useCheckoutForWriteAndEnqueueIfNeeded(crossinline operation: (State.EditableDraftCheckoutFlowState) -> State) {
        useCheckoutForRead { state ->
            val newState = operation(state)
            _state.emit(newState)

            if (newState is State.PersistableDraftCheckoutFlowState) {
                persistenceQueue.enqueue(newState.checkout)
            }
        }
    }


    /**
     * Editable states are passed to block. Non-editable states throw InvalidState, with the
     * state's text as the message.
     */
    @Throws(CheckoutException::class, CancellationException::class)
    private suspend fun useCheckoutForRead(block: (State.EditableDraftCheckoutFlowState) -> Unit) {
        return useEditingCheckout {
            val state = state.value
            when (state) {
                is State.EditableDraftCheckoutFlowState -> {
                    block(state)
                }
                is State.NonEditableDraftCheckoutFlowState -> {
                    throw CheckoutException(CheckoutError.DraftCheckoutFlow.InvalidState, state.toString())
                }
            }
        }
    }


    fun DraftCheckout.recalculateAmounts(): DraftCheckout =
        CheckoutAmountEngine.recalculateAmounts(this)


    /**
     * Gathers tax lines from the line items, the shipping line and the delivery groups, each
     * tagged with the id of its owner, and sends them to taxEngine. Only line-item tax lines get
     * new prices; shipping and delivery-group lines count only toward totalTax. Each line-item tax
     * line takes the price of the first engine result that matches its title, rate and
     * lineItemUuid, and otherwise keeps its own price.
     */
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
                                it.title == line.title && it.rate == line.rate && it.lineItemUuid == item.uuid
                            }?.price ?: line.price
                        )
                    }
                )
            },
        )
    }


    /**
     * Runs recalculateTaxes, then sets the receipt tag, its id, the staff id and the note
     * attributes on the result from the receiver.
     */
    private fun DraftCheckout.recalculateWithEmptyTaxLines(): DraftCheckout {
        return recalculateTaxes().copy(
            customReceiptTag = this.customReceiptTag,
            customReceiptTagId = this.customReceiptTagId,
            staffId = this.staffId,
            noteAttributes = this.noteAttributes
        )
    }



    /**
     * Generated once for each instance.
     */
    private val correlationId = CorrelationId.generate()

    /**
     * A disabled tax line, or one whose cachedPrice is null, contributes zero to the taxed amount,
     * while the amount without loyalty card discount keeps the raw cached amount. Example: with a
     * cachedPrice of 1.50, an enabled line sends 1.50 for both fields, and a disabled line sends 0
     * and 1.50.
     */
    private fun TaxLine.toTaxEngineTaxLine(tenderCheckoutIdentity: String): TaxEngineTaxLine =
        TaxEngineTaxLine(
            checkoutIdentity = tenderCheckoutIdentity,
            taxLineUuid = uuid,
            taxLineTitle = title,
            taxLineAmount = (if (enabled) cachedPrice?.amount else null) ?: ZERO,
            taxLineAmountWithoutLoyaltyCardDiscount = cachedPrice?.amount,
            taxLineRate = rate,
            taxLineIsPartOfTarget = enabled,
        )

    /**
     * Built once at construction from the constructor's ids, dispatchers, scope, repository and
     * cache, with a new analytics tracker that wraps analyticsService.
     */
    private val syncFlow = SyncFlow(
        checkoutId = checkoutId,
        checkoutCdn = draftCheckoutCdn,
        syncDispatcher = syncDispatcher,
        crashRecoveryMode = crashRecoveryMode,
        coroutineScope = coroutineScope,
        syncInterval = syncInterval,
        callback = callback,
        checkoutRepository = checkoutRepository,
        draftCheckoutAnalyticsTracker = DraftCheckoutAnalyticsTracker(analyticsService),
        checkoutCacheDataSource = checkoutCacheDataSource,
    )

/*
 * Restores an interrupted checkout-related flow and hands the caller a live flow object, driven by
 * a small state machine held in currentState. A concrete subclass supplies the starting Ready
 * state, either from persisted storage or from a value passed in. restore then reconciles the
 * saved checkout or draft order with the server through the repositories and reducers, and calls
 * the matching start delegate. abort cancels pending completion work and starts an idle flow. Both
 * public actions run inside one coroutine scope, report through their callbacks, and push each
 * state change to registered listeners; only Ready and Failed accept restore or abort, and every
 * other state answers with a Locked error.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.AbortRestoreFlowResult
import com.shopify.pos.checkout.CheckoutAttributes
import com.shopify.pos.checkout.CheckoutFlow
import com.shopify.pos.checkout.CheckoutInstallmentsFlow
import com.shopify.pos.checkout.CheckoutPaymentFlow
import com.shopify.pos.checkout.CheckoutRestorationFlow
import com.shopify.pos.checkout.CheckoutRestorationFlowState
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.DraftOrderReducer
import com.shopify.pos.checkout.Flow
import com.shopify.pos.checkout.FlowToRestore
import com.shopify.pos.checkout.IdleFlow
import com.shopify.pos.checkout.OfflineCheckoutFlow
import com.shopify.pos.checkout.PayableReducer
import com.shopify.pos.checkout.RestoreFlowResult
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.DraftOrder
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.RestoreExchangeData
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.error.DataValidationError
import com.shopify.pos.checkout.domain.totalCollectedAmount
import com.shopify.pos.checkout.internal.network.classic.extractProcessedPayments
import com.shopify.pos.checkout.internal.persistence.FlowPersistenceService
import com.shopify.pos.checkout.internal.persistence.PersistedFlowState
import com.shopify.pos.checkout.internal.queue.checkout.CheckoutCompletionQueue
import com.shopify.pos.checkout.internal.repository.admin.AdminRepository
import com.shopify.pos.checkout.internal.repository.checkoutOne.C1CheckoutRepository
import com.shopify.pos.checkout.internal.repository.checkoutOne.C1ExchangePaymentRepository
import com.shopify.pos.checkout.internal.repository.classic.CheckoutRepository
import com.shopify.pos.checkout.internal.repository.classic.PollingInterval
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.eq
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the shared restore and abort logic; subclasses only decide how the first Ready state is
 * reached. Each start delegate turns a reconciled domain object into the flow returned to the
 * caller, and the repositories and reducers are used only while reconciling.
 */
internal sealed class RestorationFlowImpl(
    private val checkoutAttributes: CheckoutAttributes,
    private val startIdleFlowDelegate: suspend () -> IdleFlow,
    private val startDraftCheckoutFlowDelegate: suspend (DraftCheckout) -> DraftCheckoutFlow,
    private val startCheckoutFlowDelegate: suspend (Checkout) -> CheckoutFlow,
    private val startOfflineCheckoutFlowDelegate: suspend (Checkout) -> OfflineCheckoutFlow,
    private val startCheckoutPaymentFlowDelegate: suspend (Checkout, PaymentAttributes) -> CheckoutPaymentFlow,
    private val restoreShopPayCheckoutFlowDelegate: suspend (Checkout, DraftOrder?, String?) -> CheckoutInstallmentsFlow,
    private val checkoutRepository: CheckoutRepository,
    private val c1CheckoutRepository: C1CheckoutRepository,
    private val c1ExchangePaymentRepository: C1ExchangePaymentRepository,
    private val adminRepository: AdminRepository,
    private val checkoutCompletionQueue: CheckoutCompletionQueue,
    private val checkoutReducer: PayableReducer<Payable.Target.Checkout, Checkout>,
    private val draftOrderReducer: DraftOrderReducer,
    dispatcher: CoroutineDispatcher
) : CheckoutRestorationFlow {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope, so later restore
     * or abort calls can still launch. Subclass init blocks can use it because the superclass
     * constructor has already initialized it.
     */
    protected val scope = CoroutineScope(dispatcher + SupervisorJob())
    /**
     * The list is replaced rather than mutated on add and remove, so the setter below iterates a
     * fixed snapshot even if a callback changes the registrations while it is being notified.
     */
    private var stateUpdateCallbacks = listOf<(CheckoutRestorationFlowState) -> Unit>()

    /**
     * Stays Initializing until a subclass sets Ready; PersistedFlowRestorationFlow does this
     * asynchronously, so restore or abort called before that is answered with Locked.
     */
    override var currentState: CheckoutRestorationFlowState = CheckoutRestorationFlowState.Initializing
        /**
         * Each assignment notifies every registered callback synchronously on the assigning
         * thread, in registration order, even when the new state equals the old one.
         */
        protected set(value) {
            field = value
            stateUpdateCallbacks.forEach {
                it(value)
            }
        }

    /**
     * Abort is allowed only from Ready or Failed. There it cancels queued completion work, moves
     * to Aborted and starts an idle flow, which is returned in the success result. Every other
     * state yields Locked and leaves the state unchanged. The callback is invoked from inside the
     * launched coroutine.
     */
    override fun abort(callback: (AbortRestoreFlowResult) -> Unit) {
        scope.launch {
            // The when subject is captured once, so a change to currentState during the branch
            // cannot switch branches midway.
            val result = when (val state = currentState) {
                is CheckoutRestorationFlowState.Initializing ->
                    Result.error<IdleFlow, CheckoutError>(CheckoutError.CheckoutRestorationFlow.Locked("Checkout restoration  is still initializing"))

                is CheckoutRestorationFlowState.Restoring ->
                    Result.error<IdleFlow, CheckoutError>(CheckoutError.CheckoutRestorationFlow.Locked("Checkout restoration is still in progress"))

                is CheckoutRestorationFlowState.Completed ->
                    Result.error<IdleFlow, CheckoutError>(CheckoutError.CheckoutRestorationFlow.Locked("Checkout restoration has been already completed"))

                is CheckoutRestorationFlowState.Aborted ->
                    Result.error<IdleFlow, CheckoutError>(CheckoutError.CheckoutRestorationFlow.Locked("Checkout restoration has been already aborted"))

                is CheckoutRestorationFlowState.Failed,
                is CheckoutRestorationFlowState.Ready, -> {
                    (state as? CheckoutRestorationFlowState.AbortableState)?.let { abort(it) }
                    // The state becomes Aborted before the idle flow is started, so listeners see
                    // Aborted while the idle delegate is still running.
                    currentState = CheckoutRestorationFlowState.Aborted(
                        error = CheckoutError.CheckoutRestorationFlow.Locked("Checkout restoration has been already aborted")
                    )
                    // The idle flow produced here is the only success value this method can
                    // return.
                    Result.success(startIdleFlowDelegate())
                }
            }
            // Maps the internal Result onto the public AbortRestoreFlowResult, so the callback
            // receives either the idle flow or the Locked error.
            when (result) {
                is Result.Error -> callback.invoke(AbortRestoreFlowResult.Failure(result.error))
                is Result.Success -> callback.invoke(AbortRestoreFlowResult.Success(result.value))
            }
        }
    }

    /**
     * Releases completion-queue work tied to the flow being abandoned. A draft checkout is aborted
     * by its token, and a checkout is aborted by passing the whole object.
     */
    private fun abort(state: CheckoutRestorationFlowState.AbortableState) {
        when (val flowToRestore = state.flowToRestore) {
            is FlowToRestore.DraftCheckout -> {
                // With a null checkoutToken the let is skipped and the queue is not touched.
                flowToRestore.draftCheckout.checkoutToken?.let(checkoutCompletionQueue::abort)
            }

            is FlowToRestore.Checkout -> {
                checkoutCompletionQueue.abort(flowToRestore.checkout)
            }

            is FlowToRestore.OfflineCheckout -> {

            }

            is FlowToRestore.CheckoutPayment -> {

            }

            is FlowToRestore.ShopPayCheckout -> {

            }
        }
    }

    /**
     * Brings a saved checkout up to date with the server and merges the two through
     * checkoutReducer. A checkout with a sessionToken goes through order-payment reconciliation.
     * Otherwise, one with a token is fetched again through checkoutRepository. When neither yields
     * a newer checkout, the saved one is returned unchanged. Exceptions from the repositories
     * propagate to the caller.
     */
    internal suspend fun reduced(checkout: Checkout): Checkout {
        val currentCheckout = checkout
        // reconcileOrderPayments never returns null, so the elvis branch is reached only when
        // sessionToken is null.
        val nextCheckout = currentCheckout.sessionToken?.let { sessionToken ->
            reconcileOrderPayments(checkout, sessionToken)
        } ?: checkout.token?.let { checkoutToken ->
            checkoutRepository.fetchCheckout(checkoutToken)
        }
        return if (nextCheckout != null) {
            // The reducer receives the saved checkout first and the server's copy second.
            checkoutReducer.reduce(currentCheckout, nextCheckout)
        } else {
            currentCheckout
        }
    }

    /**
     * Refreshes a draft order by id from the admin repository and merges it into the saved one. An
     * error result is rethrown as CheckoutException, so callers can catch it like the other
     * reconciliation failures.
     */
    internal suspend fun reduced(order: DraftOrder): DraftOrder =
        when (val result = adminRepository.getDraftOrder(order.id)) {
            is Result.Success -> {
                draftOrderReducer.reduce(order, result.value)
            }

            is Result.Error -> {
                throw CheckoutException(result.error)
            }
        }

    /**
     * Requests a new exchange checkout keyed by the checkout's stagedExchangeToken, optionally
     * tied to an existing receipt. A missing token and a null response both end in
     * CheckoutException with an Unknown error, so callers never receive null.
     */
    private suspend fun createExchangeCheckout(
        checkout: Checkout,
        receiptId: Long? = null
    ): Checkout {
        val token: CheckoutToken =
            checkout.stagedExchangeToken?.let { CheckoutToken(it) } ?: throw CheckoutException(
                CheckoutError.Unknown("stagedExchangeToken needed for restoration")
            )
        return c1ExchangePaymentRepository.createExchangeCheckout(
            checkoutToken = token,
            receiptId = receiptId
        ) ?: throw CheckoutException(
            CheckoutError.Unknown("Failed creating exchange checkout for restoration")
        )
    }

    /**
     * Rebuilds an exchange checkout from the staged exchange's transaction record. When a receipt
     * exists, the order at that receipt version is loaded and its transactions are narrowed to the
     * ones listed for this exchange; the processed ones become the checkout's payments. A new
     * exchange checkout is created only when their collected amount differs from the checkout's
     * total price. Session fields are taken from whichever checkout is kept, and failures are
     * logged and rethrown unchanged.
     */
    private suspend fun handleExchangeCheckoutRestoration(
        checkout: Checkout,
        stagedExchangeId: String,
        sessionToken: String
    ): Checkout {
        try {
            val exchangeTransactions: RestoreExchangeData =
                c1CheckoutRepository.getC1ExchangeTransactions(
                    id = stagedExchangeId
                )
            return if (exchangeTransactions.currentExchangeTransactionReceiptId == null) {
                // no exchange receipt yet: take the session of a freshly created exchange checkout
                val newExchangeCheckout: Checkout = createExchangeCheckout(checkout)
                // Only the session, signature, target term and staged exchange token are taken
                // from the new exchange checkout; payments, totals and ids stay as saved.
                checkout.copy(
                    sessionIdentifier = newExchangeCheckout.sessionIdentifier,
                    sessionToken = newExchangeCheckout.sessionToken,
                    signature = newExchangeCheckout.signature,
                    contentSignature = newExchangeCheckout.contentSignature,
                    targetTerm = newExchangeCheckout.targetTerm,
                    stagedExchangeToken = newExchangeCheckout.stagedExchangeToken
                )
            } else {
                // The order is fetched at the version named by the exchange's current receipt id,
                // with the session token and the checkout's sessionIdentifier identifying it.
                val currentOrder = c1CheckoutRepository.fetchOrder(
                    token = sessionToken,
                    version = exchangeTransactions.currentExchangeTransactionReceiptId,
                    interval = PollingInterval.Unknown,
                    id = checkout.sessionIdentifier
                )

                // Only transactions whose id, read as a Long, appears in exchangeTransactionIds
                // are kept, and the result of extractProcessedPayments on them becomes the
                // checkout's payments list.
                val exchangeTransactionsInOrder =
                    currentOrder.payments.flatMap { it.transactions }
                        .filter { transaction ->
                            exchangeTransactions.exchangeTransactionIds.contains(transaction.id?.toLong())
                        }
                        .extractProcessedPayments()

                val totalCollectedAmount =
                    exchangeTransactionsInOrder.totalCollectedAmount

                // Example: with a totalPrice of 50.00 and 50.00 collected from the exchange
                // transactions, the saved checkout and its session are kept. With 30.00 collected,
                // the amounts differ, so a new exchange checkout is created for the current
                // receipt id.
                val exchangeCheckout = if (totalCollectedAmount eq checkout.totalPrice.amount) {
                    checkout
                } else {
                    createExchangeCheckout(checkout, exchangeTransactions.currentExchangeTransactionReceiptId)
                }

                // Payments, receiptId and orderId come from the server side, the session and
                // signature fields come from the kept or newly created checkout, and every other
                // field stays as saved.
                checkout.copy(
                    payments = exchangeTransactionsInOrder,
                    sessionIdentifier = exchangeCheckout.sessionIdentifier,
                    sessionToken = exchangeCheckout.sessionToken,
                    receiptId = exchangeTransactions.currentExchangeTransactionReceiptId,
                    orderId = currentOrder.id,
                    signature = exchangeCheckout.signature,
                    contentSignature = exchangeCheckout.contentSignature,
                    targetTerm = exchangeCheckout.targetTerm,
                    stagedExchangeToken = exchangeCheckout.stagedExchangeToken
                )
            }
        } catch (error: CheckoutException) {
            // After logging, the exception is rethrown unchanged, so toFlow can turn it into the
            // error result of restore.
            Logger.info(
                tag = "CheckoutRestorationFlowImpl",
                message = "Exchange checkout failed to load. sessionToken: $sessionToken stagedExchangeId: $stagedExchangeId error: ${error.message}"
            )
            throw error
        }
    }

    /**
     * Refreshes a non-exchange checkout from the order behind its session, replacing totals,
     * payments, receipt id and order id with the order's. If nothing is outstanding, the updated
     * checkout is returned; otherwise a new order session is created from it. Errors other than
     * ReceiptNotFound are rethrown.
     */
    private suspend fun handleOrdinaryCheckoutRestoration(
        checkout: Checkout,
        sessionToken: String
    ): Checkout {
        try {
            val order = c1CheckoutRepository.fetchOrder(
                token = sessionToken,
                interval = PollingInterval.Unknown,
                id = checkout.sessionIdentifier
            )

            // Two copies apply the order's totals first and then its payments and identifiers; the
            // result equals a single copy setting all five fields.
            val result =
                checkout.copy(totalPrice = order.totalPrice, totalTip = order.totalTip)
                    .copy(payments = order.payments, receiptId = order.receiptId, orderId = order.id)

            // When the refreshed checkout's outstandingDue is zero, it is returned as is. Any
            // other amount sends it to createOrderSession, whose return value is used in its
            // place.
            return if (result.outstandingDue.amount eq ZERO) {
                result
            } else {
                c1CheckoutRepository.createOrderSession(checkout = result)
            }
        } catch (error: CheckoutException) {
            // Every CheckoutException is logged before the code decides whether it counts as a
            // missing receipt.
            Logger.info(
                tag = "CheckoutRestorationFlowImpl",
                message = "Unable to find an order associated with sessionToken $sessionToken error: ${error.message}"
            )
            // a missing receipt is treated as success by re-using the current checkout
            return if ((error.error as? CheckoutError.DataValidation)?.errors
                    ?.any { dataValidationError -> dataValidationError is DataValidationError.ReceiptNotFound } == true
            ) {
                checkout
            } else {
                // Any other error is rethrown, including a DataValidation error whose list is null
                // or holds no ReceiptNotFound.
                throw error
            }
        }
    }

    /**
     * A checkout with a stagedExchangeId is restored as an exchange. Because
     * handleExchangeCheckoutRestoration returns non-null, the ordinary path runs only when
     * stagedExchangeId is null.
     */
    private suspend fun reconcileOrderPayments(checkout: Checkout, sessionToken: String): Checkout {
        return checkout.stagedExchangeId?.let {
            handleExchangeCheckoutRestoration(checkout, it, sessionToken)
        } ?: handleOrdinaryCheckoutRestoration(checkout, sessionToken)
    }

    /**
     * Returns the value from attributeDraftOrder for the given draft order id, or fallback when
     * that value is null. An error result becomes a thrown CheckoutException.
     */
    internal suspend fun reducedAttributeDraftOrder(
        fallback: String,
        draftOrderId: String
    ): String {
        return when (val result = adminRepository.attributeDraftOrder(draftOrderId)) {
            is Result.Success -> {
                result.value ?: fallback
            }

            is Result.Error -> {
                throw CheckoutException(result.error)
            }
        }
    }

    /**
     * Turns the ready payload into a live flow through the matching start delegate. Draft and
     * offline checkouts are started as saved, with no server round trip. Checkout and
     * checkout-payment flows are first refreshed through toFlow. For Shop Pay checkouts, the
     * checkout, draft order and invoice URL are loaded concurrently.
     */
    private suspend fun restoreFlow(restore: FlowToRestore): Result<Flow, CheckoutError> {
        return when (restore) {
            is FlowToRestore.DraftCheckout -> {
                Result.success(startDraftCheckoutFlowDelegate(restore.draftCheckout))
            }

            is FlowToRestore.Checkout -> {
                // toFlow refreshes the checkout through reduced before the checkout flow is
                // started.
                toFlow(restore.checkout, startCheckoutFlowDelegate)
            }

            is FlowToRestore.OfflineCheckout -> {
                Result.Success(startOfflineCheckoutFlowDelegate(restore.checkout))
            }

            is FlowToRestore.CheckoutPayment -> {
                // The payment attributes are built after the checkout is refreshed, from the
                // shared checkoutAttributes and the client attributes saved with the flow.
                toFlow(restore.checkout) { checkout ->
                    val attributes = with(PaymentAttributes) {
                        checkoutAttributes.toPaymentAttributes(clientAttributes = restore.clientPaymentAttributes)
                    }
                    startCheckoutPaymentFlowDelegate(checkout, attributes)
                }
            }

            is FlowToRestore.ShopPayCheckout -> {
                shopPayCheckoutToFlow(restore)
            }
        }
    }

    /**
     * Loads the checkout, draft order and invoice URL in three concurrent child coroutines and
     * passes them to the Shop Pay restore delegate. coroutineScope waits for all children; if one
     * throws, the others are cancelled and the exception surfaces from the scope. A
     * CheckoutException keeps its own error there, and anything else becomes Unknown.
     */
    private suspend fun shopPayCheckoutToFlow(shopPayCheckout: FlowToRestore.ShopPayCheckout): Result<Flow, CheckoutError> {
        return try {
            coroutineScope {
                val checkout = async { shopPayCheckoutCheckout(shopPayCheckout) }
                val draftOrder = async { shopPayCheckoutDraftOrder(shopPayCheckout) }
                val url = async { shopPayCheckoutUrl(shopPayCheckout) }

                // Awaiting in this order does not serialize the work, since all three children
                // have already started above.
                val reducedCheckout = checkout.await()
                val reducedDraftOrder = draftOrder.await()
                val draftOrderInvoiceUrl = url.await()

                Result.success(
                    restoreShopPayCheckoutFlowDelegate(
                        reducedCheckout,
                        reducedDraftOrder,
                        draftOrderInvoiceUrl
                    )
                )
            }
        } catch (error: CheckoutException) {
            Result.error(error.error)
        } catch (error: Exception) {
            Result.error(CheckoutError.Unknown("Failed to fetch Shop Pay checkout", error))
        }
    }

    /**
     * Refreshes the checkout through reduced and hands it to producer. Exceptions from either step
     * become an error result, and a CheckoutException keeps its own error.
     */
    private suspend fun toFlow(
        checkout: Checkout,
        producer: suspend (Checkout) -> Flow
    ): Result<Flow, CheckoutError> {
        return try {
            val reducedCheckout = reduced(checkout)
            Result.success(producer.invoke(reducedCheckout))
        } catch (error: CheckoutException) {
            Result.error(error.error)
        } catch (error: Exception) {
            Result.error(CheckoutError.Unknown("Failed to fetch checkout", error))
        }
    }

    /**
     * The new callback is called at once with the current state, so a late subscriber learns it
     * without waiting for the next change. Adding the same callback twice makes it fire twice per
     * change.
     */
    override fun addFlowStateUpdateCallback(callback: (CheckoutRestorationFlowState) -> Unit) {
        stateUpdateCallbacks = stateUpdateCallbacks.plus(callback)
        callback(currentState)
    }

    /**
     * minus removes only the first matching entry, so a callback added twice needs two removals.
     * Removing an unknown callback leaves the list unchanged.
     */
    override fun removeFlowStateUpdateCallback(callback: (CheckoutRestorationFlowState) -> Unit) {
        stateUpdateCallbacks = stateUpdateCallbacks.minus(callback)
    }

    /**
     * Restores from Ready or Failed, and Failed allows a retry with the same payload. The state is
     * Restoring while the work runs, then becomes Completed or Failed depending on the result, and
     * the created flow or the error is passed to the callback. Every other state gets a Locked
     * error with no state change.
     */
    override fun restore(callback: (RestoreFlowResult) -> Unit) {
        scope.launch {
            val result = when (val currentFlowRestoreState = currentState) {
                is CheckoutRestorationFlowState.Initializing -> {
                    Result.error(CheckoutError.CheckoutRestorationFlow.Locked("Checkout restoration  is still initializing"))
                }

                is CheckoutRestorationFlowState.Ready -> {
                    // Restoring is set before the suspending work, so a second restore or an abort
                    // that reads the state after this line gets Locked instead of acting on the
                    // same payload.
                    currentState = CheckoutRestorationFlowState.Restoring(currentFlowRestoreState.flowToRestore)
                    restoreFlow(restore = currentFlowRestoreState.flowToRestore).also { result ->
                        if (result is Result.Success) {
                            currentState = CheckoutRestorationFlowState.Completed(
                                flowToRestore = currentFlowRestoreState.flowToRestore
                            )
                        }
                        // Failed keeps the same flowToRestore, which is what lets a later restore
                        // or abort act on it.
                        if (result is Result.Error) {
                            currentState = CheckoutRestorationFlowState.Failed(
                                flowToRestore = currentFlowRestoreState.flowToRestore,
                                checkoutError = result.error
                            )
                        }
                    }
                }

                is CheckoutRestorationFlowState.Failed -> {
                    // A retry from Failed follows the same steps as from Ready; if it fails again,
                    // the new error replaces the old one.
                    currentState = CheckoutRestorationFlowState.Restoring(currentFlowRestoreState.flowToRestore)
                    restoreFlow(restore = currentFlowRestoreState.flowToRestore).also { result ->
                        if (result is Result.Success) {
                            currentState = CheckoutRestorationFlowState.Completed(
                                flowToRestore = currentFlowRestoreState.flowToRestore
                            )
                        }
                        if (result is Result.Error) {
                            currentState = CheckoutRestorationFlowState.Failed(
                                flowToRestore = currentFlowRestoreState.flowToRestore,
                                checkoutError = result.error
                            )
                        }
                    }
                }

                is CheckoutRestorationFlowState.Restoring -> {
                    Result.error(CheckoutError.CheckoutRestorationFlow.Locked("Checkout restoration is still in progress"))
                }

                is CheckoutRestorationFlowState.Completed -> {
                    Result.error(CheckoutError.CheckoutRestorationFlow.Locked("Checkout restoration has been already completed"))
                }

                is CheckoutRestorationFlowState.Aborted -> {
                    Result.error(CheckoutError.CheckoutRestorationFlow.Locked("Checkout restoration has been already aborted"))
                }
            }
            // Maps the internal Result onto RestoreFlowResult, carrying either the created flow or
            // the error.
            when (result) {
                is Result.Error -> callback.invoke(RestoreFlowResult.Failure(result.error))
                is Result.Success -> callback.invoke(RestoreFlowResult.Success(result.value))
            }
        }
    }

    /**
     * Takes its starting payload from FlowPersistenceService: the saved state is read
     * asynchronously at construction, and aborting from Ready or Failed also clears the stored
     * flow.
     */
    internal class PersistedFlowRestorationFlow(
        private val flowPersistenceService: FlowPersistenceService,
        checkoutAttributes: CheckoutAttributes,
        startIdleFlowDelegate: suspend () -> IdleFlow,
        startDraftCheckoutFlowDelegate: suspend (DraftCheckout) -> DraftCheckoutFlow,
        startCheckoutFlowDelegate: suspend (Checkout) -> CheckoutFlow,
        startOfflineCheckoutFlowDelegate: suspend (Checkout) -> OfflineCheckoutFlow,
        startCheckoutPaymentFlowDelegate: suspend (Checkout, PaymentAttributes) -> CheckoutPaymentFlow,
        restoreShopPayCheckoutFlowDelegate: suspend (Checkout, DraftOrder?, String?) -> CheckoutInstallmentsFlow,
        checkoutRepository: CheckoutRepository,
        c1CheckoutRepository: C1CheckoutRepository,
        c1ExchangePaymentRepository: C1ExchangePaymentRepository,
        adminRepository: AdminRepository,
        checkoutCompletionQueue: CheckoutCompletionQueue,
        checkoutReducer: PayableReducer<Payable.Target.Checkout, Checkout>,
        draftOrderReducer: DraftOrderReducer,
        mainCoroutineDispatcher: CoroutineDispatcher,
    ) : RestorationFlowImpl(
        checkoutAttributes = checkoutAttributes,
        startIdleFlowDelegate = startIdleFlowDelegate,
        startDraftCheckoutFlowDelegate = startDraftCheckoutFlowDelegate,
        startCheckoutFlowDelegate = startCheckoutFlowDelegate,
        startOfflineCheckoutFlowDelegate = startOfflineCheckoutFlowDelegate,
        startCheckoutPaymentFlowDelegate = startCheckoutPaymentFlowDelegate,
        restoreShopPayCheckoutFlowDelegate = restoreShopPayCheckoutFlowDelegate,
        checkoutRepository = checkoutRepository,
        c1CheckoutRepository = c1CheckoutRepository,
        c1ExchangePaymentRepository = c1ExchangePaymentRepository,
        adminRepository = adminRepository,
        checkoutCompletionQueue = checkoutCompletionQueue,
        checkoutReducer = checkoutReducer,
        draftOrderReducer = draftOrderReducer,
        dispatcher = mainCoroutineDispatcher
    ) {

        init {
            // Runs in scope, so currentState stays Initializing until restoreFlowState finishes.
            // On success the state becomes Ready. On failure the idle flow delegate is called, its
            // result is not kept, and the state is not changed here.
            scope.launch {
                when (val result = restoreFlowState()) {
                    is Result.Success -> {
                        currentState = result.value
                    }

                    is Result.Error -> {
                        startIdleFlowDelegate()
                    }
                }
            }
        }

        // Maps each persisted flow kind onto the matching FlowToRestore, copying the checkout or
        // draft checkout and, where present, the client payment attributes, draft order and
        // invoice URL. A storage error is logged and wrapped in an Aborted state.
        private suspend fun restoreFlowState(): Result<CheckoutRestorationFlowState.Ready, CheckoutRestorationFlowState.Aborted> {
            return when (val result = flowPersistenceService.restore()) {
                is Result.Success -> {
                    Result.success(
                        CheckoutRestorationFlowState.Ready(
                            flowToRestore = when (result.value) {
                                is PersistedFlowState.PaymentFlow.Checkout -> {
                                    FlowToRestore.Checkout((result.value as PersistedFlowState.PaymentFlow.Checkout).checkout)
                                }

                                is PersistedFlowState.PaymentFlow.OfflineCheckout -> {
                                    FlowToRestore.OfflineCheckout((result.value as PersistedFlowState.PaymentFlow.OfflineCheckout).checkout)
                                }

                                is PersistedFlowState.PaymentFlow.CheckoutPayment -> {
                                    val checkoutPayment =
                                        result.value as PersistedFlowState.PaymentFlow.CheckoutPayment
                                    FlowToRestore.CheckoutPayment(
                                        checkout = checkoutPayment.checkout,
                                        clientPaymentAttributes = checkoutPayment.clientPaymentAttributes
                                    )
                                }

                                is PersistedFlowState.PaymentFlow.ShopPayInstallmentsCheckout -> {
                                    val shopPayInstallmentsCheckout =
                                        result.value as PersistedFlowState.PaymentFlow.ShopPayInstallmentsCheckout
                                    FlowToRestore.ShopPayCheckout(
                                        checkout = shopPayInstallmentsCheckout.checkout,
                                        draftOrder = shopPayInstallmentsCheckout.draftOrder,
                                        draftOrderInvoiceUrl = shopPayInstallmentsCheckout.draftOrderInvoiceUrl
                                    )
                                }

                                is PersistedFlowState.DraftCheckoutFlow -> {
                                    FlowToRestore.DraftCheckout((result.value as PersistedFlowState.DraftCheckoutFlow).draftCheckout)
                                }
                            }
                        )
                    )
                }

                is Result.Error -> {
                    val error = result.error
                    Logger.error(
                        tag = "CheckoutRestorationFlowImpl",
                        message = "Failed to restore flow state from persistence storage due to $error",
                        error = IllegalStateException("Failed to restore flow state from persistence storage due to $error")
                    )
                    Result.error(
                        CheckoutRestorationFlowState.Aborted(
                            error = error
                        )
                    )
                }
            }
        }

        // The state is read before super.abort runs, so it is the state seen when this call was
        // made. The persisted flow is cleared only when that state was abortable.
        override fun abort(callback: (AbortRestoreFlowResult) -> Unit) {
            val stateBeforeAbort = currentState
            super.abort(callback)
            when (stateBeforeAbort) {
                is CheckoutRestorationFlowState.Ready,
                is CheckoutRestorationFlowState.Failed, -> {
                    // Clearing runs right after super.abort launches its coroutine, without
                    // waiting for the queue abort or the idle flow to finish.
                    flowPersistenceService.clear()
                }

                else -> {}
            }
        }
    }

    /**
     * Starts from a FlowToRestore supplied by the caller, so nothing is loaded and the flow is
     * Ready as soon as it is constructed.
     */
    internal class ProvidedFlowRestorationFlow(
        flowToRestore: FlowToRestore,
        checkoutAttributes: CheckoutAttributes,
        startIdleFlowDelegate: suspend () -> IdleFlow,
        startDraftCheckoutFlowDelegate: suspend (DraftCheckout) -> DraftCheckoutFlow,
        startCheckoutFlowDelegate: suspend (Checkout) -> CheckoutFlow,
        startOfflineCheckoutFlowDelegate: suspend (Checkout) -> OfflineCheckoutFlow,
        startCheckoutPaymentFlowDelegate: suspend (Checkout, PaymentAttributes) -> CheckoutPaymentFlow,
        restoreShopPayCheckoutFlowDelegate: suspend (Checkout, DraftOrder?, String?) -> CheckoutInstallmentsFlow,
        checkoutRepository: CheckoutRepository,
        c1CheckoutRepository: C1CheckoutRepository,
        c1ExchangePaymentRepository: C1ExchangePaymentRepository,
        adminRepository: AdminRepository,
        checkoutCompletionQueue: CheckoutCompletionQueue,
        checkoutReducer: PayableReducer<Payable.Target.Checkout, Checkout>,
        draftOrderReducer: DraftOrderReducer,
        mainCoroutineDispatcher: CoroutineDispatcher
    ) : RestorationFlowImpl(
        checkoutAttributes = checkoutAttributes,
        startIdleFlowDelegate = startIdleFlowDelegate,
        startDraftCheckoutFlowDelegate = startDraftCheckoutFlowDelegate,
        startCheckoutFlowDelegate = startCheckoutFlowDelegate,
        startOfflineCheckoutFlowDelegate = startOfflineCheckoutFlowDelegate,
        startCheckoutPaymentFlowDelegate = startCheckoutPaymentFlowDelegate,
        restoreShopPayCheckoutFlowDelegate = restoreShopPayCheckoutFlowDelegate,
        checkoutRepository = checkoutRepository,
        c1CheckoutRepository = c1CheckoutRepository,
        c1ExchangePaymentRepository = c1ExchangePaymentRepository,
        adminRepository = adminRepository,
        checkoutCompletionQueue = checkoutCompletionQueue,
        checkoutReducer = checkoutReducer,
        draftOrderReducer = draftOrderReducer,
        dispatcher = mainCoroutineDispatcher
    ) {

        init {
            // Runs after the superclass constructor and before any callback can be registered, so
            // no listener is notified here. addFlowStateUpdateCallback later reports Ready to each
            // new subscriber.
            currentState = CheckoutRestorationFlowState.Ready(flowToRestore = flowToRestore)
        }
    }
}

/*
 * Runs the point-of-sale checkout lifecycle as a state machine that always has exactly one active
 * Flow, and manages the background sync work behind it. beginFlow builds each new flow with
 * createFlow and swaps it in under a mutex. Every flow is given start-next-flow delegate lambdas,
 * so flows move between one another by calling back into beginFlow. Active-flow-change callbacks,
 * including one registered in init, move persistence listeners from the old flow to the new one.
 * Alongside this, the tax engine and four queues are started, stopped, paused, resumed and
 * released through a shared coroutine scope, and mutable settings are read by flows when they are
 * created or later through delegates.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.AccessToken
import com.shopify.pos.checkout.AnalyticsReporter
import com.shopify.pos.checkout.CardPresentRefundFlow
import com.shopify.pos.checkout.CheckoutAttributes
import com.shopify.pos.checkout.CheckoutFlow
import com.shopify.pos.checkout.CheckoutInstallmentsFlow
import com.shopify.pos.checkout.CheckoutManager
import com.shopify.pos.checkout.CheckoutOneMigratorState
import com.shopify.pos.checkout.CheckoutPaymentFlow
import com.shopify.pos.checkout.CheckoutRestorationFlow
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.Flow
import com.shopify.pos.checkout.FlowToRestore
import com.shopify.pos.checkout.IdleFlow
import com.shopify.pos.checkout.OfflineCheckoutFlow
import com.shopify.pos.checkout.OrderPaymentFlow
import com.shopify.pos.checkout.PaymentFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.ClientPaymentAttributes
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.DraftOrder
import com.shopify.pos.checkout.domain.FulfillmentType
import com.shopify.pos.checkout.domain.Location
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.PaymentAttributes.Companion.toPaymentAttributes
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.ShopPayInstallments
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.payment.OfflinePaymentManager
import com.shopify.pos.checkout.internal.payment.OnlinePaymentManager
import com.shopify.pos.checkout.internal.persistence.FlowPersistenceService
import com.shopify.pos.checkout.internal.persistence.PaymentFlowType
import com.shopify.pos.checkout.internal.queue.checkout.CheckoutCompletionQueue
import com.shopify.pos.checkout.internal.queue.checkout.CreateOrderResult
import com.shopify.pos.checkout.internal.queue.installments.CheckoutInstallmentsQueue
import com.shopify.pos.checkout.internal.repository.admin.AdminRepository
import com.shopify.pos.checkout.internal.repository.checkoutOne.C1CheckoutRepository
import com.shopify.pos.checkout.internal.repository.checkoutOne.C1ExchangePaymentRepository
import com.shopify.pos.checkout.internal.repository.classic.CheckoutRepository
import com.shopify.pos.checkout.internal.repository.classic.DraftCheckoutRepository
import com.shopify.pos.checkout.taxengine.domain.TaxEngine
import com.shopify.pos.kmmshared.models.Currency
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Construction immediately creates the Initialization flow and, when startSyncOnInit is true,
 * starts the tax engine sync and all four queues. Settings such as checkoutAttributes and the
 * three feature flags can be changed later through the CheckoutManager setters.
 */
@ExperimentalCoroutinesApi
internal class CheckoutManagerImpl(
    val authenticator: Authenticator,
    private val draftCheckoutRepository: DraftCheckoutRepository,
    private val checkoutRepository: CheckoutRepository,
    private val c1CheckoutRepository: C1CheckoutRepository,
    private val c1DraftCheckoutRepository: DraftCheckoutRepository,
    private val adminRepository: AdminRepository,
    private val checkoutPaymentManager: OnlinePaymentManager<Payable.Target.Checkout>,
    private val offlinePaymentManager: OfflinePaymentManager,
    private val orderPaymentManager: OnlinePaymentManager<Payable.Target.Order>,
    private val currency: Currency,
    private val analyticsReporter: AnalyticsReporter?,
    private val reducerProvider: ReducerProvider,
    private val flowPersistenceService: FlowPersistenceService,
    val checkoutCompletionQueue: CheckoutCompletionQueue,
    val signatureUploadQueue: SignatureUploadQueue,
    val orderImportQueue: OrderImportQueue,
    internal val checkoutInstallmentsQueue: CheckoutInstallmentsQueue,
    private val mainCoroutineDispatcher: CoroutineDispatcher,
    internal val taxEngine: TaxEngine,
    private val startSyncOnInit: Boolean,
    internal var checkoutAttributes: CheckoutAttributes,
    private val c1ExchangePaymentManager: OnlinePaymentManager<Payable.Target.Checkout>,
    private val c1ExchangePaymentRepository: C1ExchangePaymentRepository,
    initialCheckoutOneMigratorState: CheckoutOneMigratorState,
    private var isDiscountCombinationsEnabled: Boolean,
    private var isDeliveryGroupingEnabled: Boolean,
    private var isShippingAsDeliveryMethodEnabled: Boolean,
) : CheckoutManager {

    // Each add or remove replaces this list with a new one instead of mutating it. A forEach
    // already running in beginFlow therefore keeps iterating the list it started with.
    private var activeFlowChangeCallbacks: List<(Flow, Flow?) -> Unit> = emptyList()
    // The SupervisorJob means one launched task failing, for example a queue start, does not
    // cancel the other launched tasks or the scope itself.
    private val coroutineScope = CoroutineScope(mainCoroutineDispatcher + SupervisorJob())
    private var c1ClassicDiscountsRemovedCallback: (() -> Unit)? = null
    // Serialises flow switches so that two concurrent beginFlow calls cannot interleave between
    // reading the previous flow and assigning the new one. Mutex is not reentrant, so nothing that
    // runs while it is held may wait on beginFlow.
    private val currentFlowMutex = Mutex()
    // Assigned in init before anything else reads it. After that it changes only inside beginFlow.
    internal var currentFlow: Flow
    // Chooses how isCheckoutOneSupportedDelegate answers. Changing it affects only later calls to
    // the delegate, not flows or drafts already created.
    private var checkoutOneMigratorState =
        initialCheckoutOneMigratorState
    // Cached result of the last isCheckoutOneSupportedDelegate call, and false until that delegate
    // first runs. Brand-new draft checkouts read it to set isClassicCheckout.
    private var lastKnownIsCheckoutOneSupported = false
    // Non-null while the manager is paused, even after the stop work has finished. resumeAsync and
    // logoutAsync use it as the paused marker.
    private var pauseSyncJob: Job? = null
    // Guards pauseSyncJob between pauseAsync and logoutAsync so that a pause and a logout cannot
    // both act on the same job at once.
    private val pauseSyncMutex = Mutex()

    /**
     * Manager delegate actions
     */

    internal suspend fun <T : Flow> beginFlow(type: FlowType<T>): T {
        // Runs the switch on the manager's scope context, and so on mainCoroutineDispatcher,
        // whatever dispatcher the calling flow is using.
        return withContext(coroutineScope.coroutineContext) {
            currentFlowMutex.withLock {
                // Logs before creating the flow, so a failure in construction can still be matched
                // to the flow type that was requested.
                logBeginFlow(type)
                // The previous flow is captured before replacement so callbacks can detach their
                // listeners from it.
                val previousFlow = currentFlow
                currentFlow = createFlow(type)
                // Callbacks run synchronously while the mutex is held, in registration order, and
                // they see the new flow already assigned to currentFlow.
                activeFlowChangeCallbacks.forEach { it(currentFlow, previousFlow) }
                // The cast holds because createFlow maps each FlowType<T> case to an
                // implementation of the matching T.
                @Suppress("UNCHECKED_CAST")
                currentFlow as T
            }
        }
    }

    // Each start delegate below is handed to flows as a plain suspend lambda. This lets a flow
    // trigger the next transition without holding a reference to the manager.
    private val startCheckoutRestorationFlowDelegate: suspend () -> CheckoutRestorationFlow = {
        beginFlow(
            FlowType.PersistedCheckoutRestoration
        )
    }

    private val startIdleFlowDelegate: suspend () -> IdleFlow = {
        beginFlow(
            FlowType.Idle
        )
    }

    // Payment attributes are derived from checkoutAttributes when the delegate is called, so a
    // location or user change made earlier is picked up by the new flow.
    private val startShopPayCheckoutFlowDelegate: suspend (checkout: Checkout) -> CheckoutInstallmentsFlow =
        { checkout ->
            beginFlow(
                FlowType.ShopPayCheckout(
                    checkout,
                    paymentAttributes = checkoutAttributes.toPaymentAttributes()
                )
            )
        }

    // Used by restoration flows to rebuild a Shop Pay flow together with its persisted draft order
    // and reference string. Both of those may be null.
    private val restoreShopPayCheckoutFlowDelegate: suspend (checkout: Checkout, draftOrder: DraftOrder?, draftOrderInvoiceUrl: String?) -> CheckoutInstallmentsFlow =
        { checkout, draftOrder, draftOrderInvoiceUrl ->
            beginFlow(
                FlowType.ShopPayCheckout(
                    checkout,
                    draftOrder,
                    draftOrderInvoiceUrl,
                    paymentAttributes = checkoutAttributes.toPaymentAttributes()
                )
            )
        }

    private val startCheckoutFlowDelegate: suspend (checkout: Checkout) -> CheckoutFlow = {
        beginFlow(
            FlowType.Checkout(
                checkout = it,
                paymentAttributes = checkoutAttributes.toPaymentAttributes()
            )
        )
    }

    // Unlike the checkout delegates, refunds and order or checkout payments take their
    // PaymentAttributes from the caller instead of deriving them from checkoutAttributes.
    private val startCardPresentRefundFlowDelegate: suspend (order: Order, paymentAttributes: PaymentAttributes) -> CardPresentRefundFlow =
        { order, paymentAttributes ->
            beginFlow(
                FlowType.CardPresentRefund(
                    order = order,
                    paymentAttributes = paymentAttributes
                )
            )
        }

    // Offline checkouts carry two client attributes: an order name generated from
    // checkoutAttributes and the checkout's sourceIdentifier, and the checkout's clientToken as
    // the order reference. The attributes are also marked offline.
    private val startOfflineCheckoutFlowDelegate: suspend (checkout: Checkout) -> OfflineCheckoutFlow =
        { checkout ->
            beginFlow(
                FlowType.OfflineCheckout(
                    checkout = checkout,
                    paymentAttributes = checkoutAttributes.toPaymentAttributes(
                        clientAttributes = ClientPaymentAttributes(
                            mapOf(
                                "order_name" to OfflineCheckoutFlowImpl.generateOrderName(
                                    checkoutAttributes,
                                    checkout.sourceIdentifier
                                ),
                                "order_reference" to checkout.clientToken
                            )
                        ),
                        offline = true
                    )
                )
            )
        }

    // A null draft is passed through unchanged, and createFlow then builds a fresh DraftCheckout.
    private val startDraftCheckoutFlowDelegate: suspend (draftCheckout: DraftCheckout?) -> DraftCheckoutFlow =
        { draftCheckout ->
            val updatedDraftCheckout = draftCheckout?.let { draft ->
                val givenFulfillmentType = if (isShippingAsDeliveryMethodEnabled) {
                    // With shipping as a delivery method enabled, the draft keeps whatever
                    // fulfillment type it already had.
                    draft.fulfillmentType
                } else {
                    // Without shipping as a delivery method, fall back to INSTORE.
                    FulfillmentType.INSTORE
                }
                // Example: flag off and draft.allowOversell false gives INSTORE, and therefore
                // allowOversell true. With the flag on and a non-INSTORE type, the draft's own
                // allowOversell value is kept.
                val allowOversell = if (givenFulfillmentType == FulfillmentType.INSTORE && !draft.allowOversell) {
                    // INSTORE checkouts always allow overselling.
                    true
                } else {
                    draft.allowOversell
                }
                // autoFulfill follows the same flag. When the flag is off, the draft's
                // originalAutoFulfill replaces its current autoFulfill value.
                val autoFulfill = if (isShippingAsDeliveryMethodEnabled) {
                    draft.autoFulfill
                } else {
                    draft.originalAutoFulfill
                }
                // The adjusted copy goes into a new DraftCheckout flow. createFlow then overwrites
                // currency, location, user, global device and tax inclusion on it.
                draft.copy(
                    autoFulfill = autoFulfill,
                    allowOversell = allowOversell,
                    fulfillmentType = givenFulfillmentType,
                )
            }
            beginFlow(
                FlowType.DraftCheckout(updatedDraftCheckout)
            )
        }

    private val startCheckoutPaymentFlowDelegate: suspend (checkout: Checkout, paymentAttributes: PaymentAttributes) -> CheckoutPaymentFlow =
        { checkout, paymentAttributes ->
            beginFlow(
                FlowType.CheckoutPayment(
                    checkout = checkout,
                    paymentAttributes = paymentAttributes
                )
            )
        }

    private val startOrderPaymentFlowDelegate: suspend (order: Order, paymentAttributes: PaymentAttributes) -> OrderPaymentFlow =
        { order, paymentAttributes ->
            beginFlow(
                FlowType.OrderPayment(
                    order = order,
                    paymentAttributes = paymentAttributes
                )
            )
        }

    // Starts restoration from a FlowToRestore supplied by the caller, for example by the Idle
    // flow. The other restoration path instead reads its state from flowPersistenceService.
    private val startProvidedRestorationFlowDelegate: suspend (flowToRestore: FlowToRestore) -> CheckoutRestorationFlow =
        { flowToRestore ->
            beginFlow(
                FlowType.FlowRestoration(
                    flowToRestore = flowToRestore
                )
            )
        }

    // Kept as a single field so that the same instance that was added to a draft flow can later be
    // removed from it.
    private val draftCheckoutUpdateCallback: (checkout: DraftCheckout) -> Unit = { checkout ->
        flowPersistenceService.persist(checkout)
    }

    // The order matters here. Kotlin runs property initializers and init blocks top to bottom, so
    // anything the Initialization flow or this block uses must be declared above it.
    // isCheckoutOneSupportedDelegate and the flag delegates below are not yet assigned at this
    // point.
    init {
        // The Initialization flow is assigned directly rather than through beginFlow, so no change
        // callbacks exist yet and nothing is notified about it.
        currentFlow = createFlow(
            FlowType.Initialization
        )

        // Registering calls the callback at once with the Initialization flow and a null previous
        // flow. Neither when branch matches that pair, so nothing happens at that moment.
        addOnActiveFlowChangeCallback { newActiveFlow, previousActiveFlow ->
            when (previousActiveFlow) {
                is DraftCheckoutFlow -> previousActiveFlow.removeCheckoutUpdateCallback(
                    draftCheckoutUpdateCallback
                )

                is CheckoutFlow -> previousActiveFlow.removeFlowStateUpdateCallback(
                    paymentFlowCheckoutStateUpdateCallback(
                        PaymentFlowType.Checkout
                    )
                )

                is OfflineCheckoutFlow -> previousActiveFlow.removeFlowStateUpdateCallback(
                    paymentFlowCheckoutStateUpdateCallback(
                        PaymentFlowType.OfflineCheckout
                    )
                )

                is CheckoutPaymentFlow -> previousActiveFlow.removeFlowStateUpdateCallback(
                    paymentFlowCheckoutStateUpdateCallback(
                        PaymentFlowType.CheckoutPayment
                    )
                )

                is CheckoutInstallmentsFlow -> previousActiveFlow.removeFlowStateUpdateCallback(
                    paymentFlowCheckoutStateUpdateCallback(
                        PaymentFlowType.ShopPayInstallments
                    )
                )
            }
            // Idle means no transaction is in progress, so persisted state is cleared. Every other
            // branch attaches a persistence listener and stores the flow's current state.
            when (newActiveFlow) {
                is IdleFlow -> flowPersistenceService.clear()
                is DraftCheckoutFlow -> {
                    // From here on, every draft update is persisted through
                    // draftCheckoutUpdateCallback.
                    newActiveFlow.addCheckoutUpdateCallback(draftCheckoutUpdateCallback)
                    // Persists the starting draft immediately, because the update callback fires
                    // only on later changes.
                    flowPersistenceService.persist(newActiveFlow.currentCheckout)
                }

                is CheckoutFlow -> {
                    // Every payment-style branch also tags the persisted record with a
                    // PaymentFlowType. Restoration flows use that tag to decide which kind of flow
                    // to rebuild.
                    newActiveFlow.addFlowStateUpdateCallback(
                        paymentFlowCheckoutStateUpdateCallback(
                            PaymentFlowType.Checkout
                        )
                    )
                    // Invoked once by hand so that the flow's initial state is stored before its
                    // first update arrives.
                    paymentFlowCheckoutStateUpdateCallback<Checkout>(
                        PaymentFlowType.Checkout
                    ).invoke(newActiveFlow.currentState)
                }

                is OfflineCheckoutFlow -> {
                    newActiveFlow.addFlowStateUpdateCallback(
                        paymentFlowCheckoutStateUpdateCallback(
                            PaymentFlowType.OfflineCheckout
                        )
                    )
                    // Same pattern as the online checkout branch, but the record is tagged as
                    // OfflineCheckout.
                    paymentFlowCheckoutStateUpdateCallback<Checkout>(
                        PaymentFlowType.OfflineCheckout
                    ).invoke(newActiveFlow.currentState)
                }

                is CheckoutPaymentFlow -> {
                    newActiveFlow.addFlowStateUpdateCallback(
                        paymentFlowCheckoutStateUpdateCallback(
                            PaymentFlowType.CheckoutPayment
                        )
                    )
                    // CheckoutPayment flows are persisted with the Checkout payable type, the same
                    // as ordinary checkouts.
                    paymentFlowCheckoutStateUpdateCallback<Checkout>(
                        PaymentFlowType.CheckoutPayment
                    ).invoke(newActiveFlow.currentState)
                }

                is CheckoutInstallmentsFlow -> {
                    newActiveFlow.addFlowStateUpdateCallback(
                        paymentFlowCheckoutStateUpdateCallback(
                            PaymentFlowType.ShopPayInstallments
                        )
                    )
                    // Instantiated with ShopPayInstallments as the payable, so the persist call
                    // stores the checkout together with its draft order and reference.
                    paymentFlowCheckoutStateUpdateCallback<ShopPayInstallments>(
                        PaymentFlowType.ShopPayInstallments
                    ).invoke(newActiveFlow.currentState)
                }
            }
        }

        // When this flag is false, sync waits for an explicit start or resume call.
        if (startSyncOnInit) {
            taxEngine.startSync()
            checkoutCompletionQueue.start()
            signatureUploadQueue.start()
            orderImportQueue.start()
            checkoutInstallmentsQueue.start()
        }
    }

    // This when has no else branch, so every FlowType case must be handled here. Each call builds
    // a new flow and new reducers from reducerProvider.
    private fun createFlow(type: FlowType<*>): Flow = when (type) {
        is FlowType.Checkout -> CheckoutFlowImpl(
            checkout = type.checkout,
            checkoutReducer = reducerProvider.checkoutReducer(),
            checkoutCompletionQueue = checkoutCompletionQueue,
            startIdleFlow = startIdleFlowDelegate,
            startDraftCheckoutFlow = startDraftCheckoutFlowDelegate,
            startShopPayCheckoutFlow = startShopPayCheckoutFlowDelegate,
            onlinePaymentManager = checkoutPaymentManager,
            paymentAttributes = type.paymentAttributes,
            signatureUploadQueue = signatureUploadQueue,
            mainCoroutineDispatcher = mainCoroutineDispatcher,
            checkoutRepository = checkoutRepository,
            c1CheckoutRepository = c1CheckoutRepository
        )

        is FlowType.CardPresentRefund -> CardPresentRefundFlowImpl(
            order = type.order,
            reducer = reducerProvider.orderReducer(),
            paymentManager = orderPaymentManager,
            paymentAttributes = type.paymentAttributes,
            startIdleFlowDelegate = startIdleFlowDelegate,
            signatureUploadQueue = signatureUploadQueue,
            mainCoroutineDispatcher = mainCoroutineDispatcher
        )

        is FlowType.CheckoutPayment -> CheckoutPaymentFlowImpl(
            checkout = type.checkout,
            checkoutReducer = reducerProvider.checkoutReducer(),
            onlinePaymentManager = c1ExchangePaymentManager,
            paymentAttributes = type.paymentAttributes,
            startIdleFlow = startIdleFlowDelegate,
            signatureUploadQueue = signatureUploadQueue,
            mainCoroutineDispatcher = mainCoroutineDispatcher,
            checkoutCompletionQueue = checkoutCompletionQueue
        )

        is FlowType.Idle -> IdleFlowImpl(
            checkoutAttributes = checkoutAttributes,
            startDraftCheckoutFlowDelegate = startDraftCheckoutFlowDelegate,
            startCheckoutPaymentFlowDelegate = startCheckoutPaymentFlowDelegate,
            startOrderPaymentFlowDelegate = startOrderPaymentFlowDelegate,
            startCardPresentRefundFlowDelegate = startCardPresentRefundFlowDelegate,
            checkoutRepository = checkoutRepository,
            c1ExchangePaymentRepository = c1ExchangePaymentRepository,
            installmentsQueue = checkoutInstallmentsQueue,
            startProvidedRestorationFlowDelegate = startProvidedRestorationFlowDelegate,
            isCheckoutOneSupportedDelegate = isCheckoutOneSupportedDelegate,
            isDeliveryGroupingEnabledDelegate = isDeliveryGroupingEnabledDelegate,
            mainCoroutineDispatcher = mainCoroutineDispatcher
        )

        is FlowType.FlowRestoration -> RestorationFlowImpl.ProvidedFlowRestorationFlow(
            flowToRestore = type.flowToRestore,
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
            checkoutReducer = reducerProvider.checkoutReducer(),
            draftOrderReducer = reducerProvider.draftOrderReducer(),
            mainCoroutineDispatcher = mainCoroutineDispatcher
        )

        is FlowType.Initialization -> InitializationFlowImpl(
            flowPersistenceService = flowPersistenceService,
            startIdleFlowDelegate = startIdleFlowDelegate,
            startCheckoutRestorationFlow = startCheckoutRestorationFlowDelegate,
            mainDispatcher = mainCoroutineDispatcher
        )

        is FlowType.PersistedCheckoutRestoration -> RestorationFlowImpl.PersistedFlowRestorationFlow(
            flowPersistenceService = flowPersistenceService,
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
            checkoutReducer = reducerProvider.checkoutReducer(),
            draftOrderReducer = reducerProvider.draftOrderReducer(),
            mainCoroutineDispatcher = mainCoroutineDispatcher
        )

        is FlowType.OfflineCheckout -> OfflineCheckoutFlowImpl(
            checkout = type.checkout,
            checkoutAttributes = checkoutAttributes,
            checkoutReducer = reducerProvider.checkoutReducer(),
            startIdleFlow = startIdleFlowDelegate,
            startDraftCheckoutFlow = startDraftCheckoutFlowDelegate,
            onlinePaymentManager = offlinePaymentManager,
            paymentAttributes = type.paymentAttributes,
            signatureUploadQueue = signatureUploadQueue,
            mainCoroutineDispatcher = mainCoroutineDispatcher,
            orderImportQueue = orderImportQueue
        )

        is FlowType.OrderPayment -> OrderPaymentFlowImpl(
            order = type.order,
            reducer = reducerProvider.orderReducer(),
            paymentManager = orderPaymentManager,
            paymentAttributes = type.paymentAttributes,
            startIdleFlowDelegate = startIdleFlowDelegate,
            signatureUploadQueue = signatureUploadQueue,
            mainCoroutineDispatcher = mainCoroutineDispatcher
        )

        is FlowType.DraftCheckout -> {
            // An existing draft keeps its own deviceId and feature flags. Only the
            // session-dependent fields are refreshed from the manager's current state.
            val draftCheckout = type.draftCheckout?.let { draft ->
                draft.copy(
                    currency = currency,
                    locationId = checkoutAttributes.location.locationId,
                    userId = checkoutAttributes.userId,
                    globalDeviceId = checkoutAttributes.globalDeviceId,
                    taxesIncluded = taxEngine.isTaxIncluded(),
                )
            } ?: DraftCheckout(
                currency = currency,
                deviceId = checkoutAttributes.shopDeviceId,
                globalDeviceId = checkoutAttributes.globalDeviceId,
                locationId = checkoutAttributes.location.locationId,
                userId = checkoutAttributes.userId,
                taxesIncluded = taxEngine.isTaxIncluded(),
                isClassicCheckout = !lastKnownIsCheckoutOneSupported,
                isDiscountCombinationsEnabled = isDiscountCombinationsEnabled,
                isDeliveryGroupingEnabled = isDeliveryGroupingEnabled,
                isShippingAsDeliveryMethodEnabled = isShippingAsDeliveryMethodEnabled
            )
            // c1ClassicDiscountsRemovedCallback is passed by value. A callback set after this flow
            // is created reaches only draft flows created later.
            DraftCheckoutFlowImpl(
                draftCheckout = draftCheckout,
                classicDraftCheckoutRepository = draftCheckoutRepository,
                c1DraftCheckoutRepository = c1DraftCheckoutRepository,
                draftCheckoutReducer = reducerProvider.draftCheckoutReducer(),
                taxEngine = taxEngine,
                analyticsReporter = analyticsReporter,
                startCheckoutFlowDelegate = startCheckoutFlowDelegate,
                startDraftCheckoutFlowDelegate = startDraftCheckoutFlowDelegate,
                startOfflineCheckoutFlowDelegate = startOfflineCheckoutFlowDelegate,
                completionQueue = checkoutCompletionQueue,
                startIdleFlowDelegate = startIdleFlowDelegate,
                isCheckoutOneSupportedDelegate = isCheckoutOneSupportedDelegate,
                isDiscountCombinationsDelegate = isDiscountCombinationsDelegate,
                isDeliveryGroupingEnabledDelegate = isDeliveryGroupingEnabledDelegate,
                isShippingAsDeliveryMethodEnabledDelegate = isShippingAsDeliveryMethodEnabledDelegate,
                c1ClassicDiscountsRemovedCallback = c1ClassicDiscountsRemovedCallback,
                mainCoroutineDispatcher = mainCoroutineDispatcher
            )
        }

        is FlowType.ShopPayCheckout -> CheckoutInstallmentsFlowImpl(
            checkout = type.checkout,
            reducer = reducerProvider.shopPayInstallmentsReducer(),
            startIdleFlowDelegate = startIdleFlowDelegate,
            startCheckoutFlowDelegate = startCheckoutFlowDelegate,
            paymentManager = checkoutPaymentManager,
            paymentAttributes = type.paymentAttributes,
            signatureUploadQueue = signatureUploadQueue,
            completionQueue = checkoutCompletionQueue,
            installmentsQueue = checkoutInstallmentsQueue,
            mainCoroutineDispatcher = mainCoroutineDispatcher,
            adminRepository = adminRepository,
            checkoutRepository = c1CheckoutRepository,
            location = checkoutAttributes.location,
            order = type.draftOrder,
            sessionToken = type.url
        )
    }

    // A failed admin lookup counts as not supported, so a network error makes the result false.
    private suspend fun getCheckoutOneSupported(): Boolean {
        val checkoutOneSupportedResult = adminRepository.getCheckoutOneSupported()
        return if (checkoutOneSupportedResult is Result.Success) checkoutOneSupportedResult.value else false
    }

    // Like createFlow, this when is an expression with no else, so a new FlowType case needs a
    // name here as well.
    private fun logBeginFlow(type: FlowType<*>) {
        val flowName = when (type) {
            is FlowType.Initialization -> "InitializationFlow"
            is FlowType.PersistedCheckoutRestoration -> "PersistedCheckoutRestoration"
            is FlowType.FlowRestoration -> "FlowRestoration"
            is FlowType.Idle -> "IdleFlow"
            is FlowType.DraftCheckout -> "DraftCheckoutFlow"
            is FlowType.Checkout -> "CheckoutFlow"
            is FlowType.CardPresentRefund -> "CardPresentRefundFlow"
            is FlowType.CheckoutPayment -> "CheckoutPaymentFlow"
            is FlowType.OrderPayment -> "OrderPaymentFlow"
            is FlowType.OfflineCheckout -> "OfflineCheckoutFlow"
            is FlowType.ShopPayCheckout -> "ShopPayCheckoutFlow"
        }
        // Uses the same log tag as the manager's other debug messages.
        Logger.debug("CheckoutManagerImpl", "Beginning $flowName...")
    }

    // Returns straight away. The release work and the callback run later on the manager's scope.
    override fun logout(callback: () -> Unit) = coroutineScope.logoutAsync(callback)

    // An extension on CoroutineScope, so the launch inside runs in whichever scope the caller
    // supplies.
    internal fun CoroutineScope.logoutAsync(callback: () -> Unit) {
        launch {
            // Holding pauseSyncMutex keeps a concurrent pauseAsync from creating a new pause job
            // while this one is being cancelled.
            pauseSyncMutex.withLock {
                pauseSyncJob?.also {
                    // Waits for any pause job still stopping services to finish its cancellation
                    // before the services are released.
                    it.cancelAndJoin()
                    pauseSyncJob = null
                }
                // The services are released in this order: tax engine, completion queue, signature
                // uploads, order import, installments, and finally persistence.
                taxEngine.release()
                checkoutCompletionQueue.release()
                signatureUploadQueue.release()
                orderImportQueue.release()
                checkoutInstallmentsQueue.release()
                flowPersistenceService.release()
            }
            // The callback runs after the lock is released and only once every release call has
            // returned.
            callback()
        }
    }

    override fun release() {
        // Stops syncing without releasing anything. Unlike logoutAsync, it neither clears
        // pauseSyncJob nor releases persistence.
        coroutineScope.launch {
            taxEngine.stopSync()
            checkoutCompletionQueue.stop()
            signatureUploadQueue.stop()
            orderImportQueue.stop()
            checkoutInstallmentsQueue.stop()
        }
    }

    override fun removeOnCreateOrderResultCallback(callback: (CreateOrderResult) -> Unit) {
        // Removes the callback from both queues so that neither source keeps delivering results to
        // it.
        checkoutCompletionQueue.removeOnCreateOrderResultCallback(callback)
        orderImportQueue.removeOrderImportCallback(callback)
    }

    // Order results come from two sources, online completion and offline import. Both are routed
    // to the same callback, and removal unregisters it from both.
    override fun addOnCreateOrderResultCallback(callback: (CreateOrderResult) -> Unit) {
        checkoutCompletionQueue.addOnCreateOrderResultCallback(callback)
        orderImportQueue.addOrderImportCallback(callback)
    }

    // Returns straight away. The stop work runs later on the manager's scope.
    override fun pause() = coroutineScope.pauseAsync()

    internal fun CoroutineScope.pauseAsync() {
        launch {
            pauseSyncMutex.withLock {
                // Pausing twice is a no-op while a pause job is still recorded.
                if (pauseSyncJob == null) {
                    // Launched as a child of this coroutine; resume cancels it.
                    pauseSyncJob = launch {
                        taxEngine.stopSync()
                        checkoutCompletionQueue.stop()
                        signatureUploadQueue.stop()
                        orderImportQueue.stop()
                        checkoutInstallmentsQueue.stop()
                    }
                }
            }
        }
    }

    // Returns straight away. The restart work runs later on the manager's scope.
    override fun resume() = coroutineScope.resumeAsync()

    internal fun CoroutineScope.resumeAsync() {
        launch {
            // Calling resume when not paused does nothing, so the services are not started a
            // second time.
            if (pauseSyncJob == null) return@launch
            // Cancels the pause job in case it is still stopping services, then clears the paused
            // marker before restarting.
            pauseSyncJob?.cancelAndJoin()
            pauseSyncJob = null
            // Services restart in the same order used in init and start.
            taxEngine.startSync()
            checkoutCompletionQueue.start()
            signatureUploadQueue.start()
            orderImportQueue.start()
            checkoutInstallmentsQueue.start()
        }
    }

    override fun addOnC1ClassicDiscountsRemovedCallback(callback: () -> Unit) {
        // Only one callback is kept, so a later call replaces the earlier one. Draft flows already
        // created keep the callback they were given.
        c1ClassicDiscountsRemovedCallback = callback
    }

    override fun updateAccessToken(accessToken: AccessToken) {
        // The token goes to the shared Authenticator, so repositories that use it see the new
        // token on their next request.
        authenticator.updateToken(accessToken)
        Logger.debug("CheckoutManagerImpl", "Updated token received.")
    }

    override fun setLocation(location: Location) {
        coroutineScope.launch {
            // Flows created later read the new location from checkoutAttributes.
            checkoutAttributes = checkoutAttributes.copy(location = location)
            // Only an Idle flow is updated in place. Other running flows keep the location they
            // were created with.
            when (val flow = getActiveFlow()) {
                is IdleFlowImpl -> flow.updateLocation(location)
                else -> { }
            }
        }
    }

    override fun setCheckoutOneMigratorState(state: CheckoutOneMigratorState) {
        // Takes effect the next time isCheckoutOneSupportedDelegate runs.
        checkoutOneMigratorState = state
    }

    override fun getIsCheckoutOneSupported(callback: (Boolean) -> Unit) {
        coroutineScope.launch {
            // In MIGRATOR state this makes an admin request and also updates
            // lastKnownIsCheckoutOneSupported. The callback runs on the manager's dispatcher.
            callback(isCheckoutOneSupportedDelegate())
        }
    }

    override fun setDiscountCombinationsEnabled(isDiscountCombinationsEnabled: Boolean) {
        Logger.debug("CheckoutManagerImpl", "setDiscountCombinationsEnabled: $isDiscountCombinationsEnabled")
        // Read live by isDiscountCombinationsDelegate, and copied into brand-new drafts when they
        // are created.
        this.isDiscountCombinationsEnabled = isDiscountCombinationsEnabled
    }

    override fun setDeliveryGroupingEnabled(isDeliveryGroupingEnabled: Boolean) {
        Logger.debug("CheckoutManagerImpl", "setDeliveryGroupingEnabled: $isDeliveryGroupingEnabled")
        // Read live by isDeliveryGroupingEnabledDelegate, and copied into brand-new drafts when
        // they are created.
        this.isDeliveryGroupingEnabled = isDeliveryGroupingEnabled
    }
    
    override fun setShippingAsDeliveryMethodEnabled(isShippingAsDeliveryMethodEnabled: Boolean) {
        Logger.debug("CheckoutManagerImpl", "setShippingAsDeliveryMethodEnabled: $isShippingAsDeliveryMethodEnabled")
        // Read when startDraftCheckoutFlowDelegate runs and through its own delegate, so the
        // change applies to the next draft transition.
        this.isShippingAsDeliveryMethodEnabled = isShippingAsDeliveryMethodEnabled
    }

    override fun setUserId(userId: Long) {
        coroutineScope.launch {
            // Also forwarded to a draft flow that is currently active. Other flows keep the user
            // they were created with.
            checkoutAttributes = checkoutAttributes.copy(userId = userId)
            (currentFlow as? DraftCheckoutFlow)?.setUserId(userId)
        }
    }

    override fun setOrderNumberFormatPrefix(prefix: String) {
        coroutineScope.launch {
            // Affects flows and offline order names that read checkoutAttributes after this update
            // runs.
            checkoutAttributes = checkoutAttributes.copy(orderNumberFormatPrefix = prefix)
        }
    }

    override fun setOrderNumberFormatSuffix(suffix: String) {
        coroutineScope.launch {
            // Affects flows and offline order names that read checkoutAttributes after this update
            // runs.
            checkoutAttributes = checkoutAttributes.copy(orderNumberFormatSuffix = suffix)
        }
    }

    override fun start() {
        coroutineScope.launch {
            // The same start sequence that init runs when startSyncOnInit is true.
            taxEngine.startSync()
            checkoutCompletionQueue.start()
            signatureUploadQueue.start()
            orderImportQueue.start()
            checkoutInstallmentsQueue.start()
        }
    }

    override fun fetchOfflineOrderPayments(orderName: String, callback: (List<ProcessedPayment>) -> Unit) {
        // Delegates directly to the order import queue, which delivers the payments through the
        // callback.
        orderImportQueue.fetchOfflineOrderPayments(orderName, callback)
    }

    override fun fetchUnsyncedCheckouts(callback: (List<Checkout>) -> Unit) {
        // Delegates directly to the order import queue, which delivers the checkouts through the
        // callback.
        orderImportQueue.fetchCheckouts(callback)
    }

    // Exposes the installments queue's state without copying it, so collectors see its updates as
    // they happen.
    override fun getBackgroundedInstallmentsCheckoutsState(): StateFlow<List<ShopPayInstallments>> =
        checkoutInstallmentsQueue.backgroundedCheckouts

    // Read without taking currentFlowMutex, so a caller may see the flow from just before an
    // in-progress switch.
    override fun getActiveFlow(): Flow = currentFlow

    // Each call builds a new lambda. The PaymentFlowType tag is captured so the persisted record
    // says which kind of flow produced it.
    @Throws(CheckoutException::class)
    private fun <P : Payable<Payable.Target.Checkout>> paymentFlowCheckoutStateUpdateCallback(
        paymentFlowType: PaymentFlowType
    ): (flowState: PaymentFlowState<Payable.Target.Checkout, P>) -> Unit = { flowState ->
        when (val payable = flowState.payable) {
            is Checkout -> flowPersistenceService.persist(
                checkout = payable,
                attributes = flowState.clientPaymentAttributes,
                type = paymentFlowType
            )

            is ShopPayInstallments -> flowPersistenceService.persist(
                checkout = payable.checkout,
                order = payable.draftOrder,
                reference = payable.draftOrderInvoiceUrl,
                attributes = flowState.clientPaymentAttributes,
                type = paymentFlowType
            )
        }
    }

    // FORCE_CLASSIC and FORCE_CHECKOUT_ONE answer without a network call. MIGRATOR asks the admin
    // repository again on every call.
    internal val isCheckoutOneSupportedDelegate: suspend () -> Boolean = {
        val isSupported = when (checkoutOneMigratorState) {
            // A failed lookup yields false, and that false is cached below as well.
            CheckoutOneMigratorState.MIGRATOR -> getCheckoutOneSupported()
            CheckoutOneMigratorState.FORCE_CLASSIC -> false
            CheckoutOneMigratorState.FORCE_CHECKOUT_ONE -> true
        }
        lastKnownIsCheckoutOneSupported = isSupported
        isSupported
    }
    // These three delegates read the mutable flags when called, so flows holding them see the
    // latest setter values rather than the values from creation time.
    private val isDiscountCombinationsDelegate: suspend () -> Boolean = { isDiscountCombinationsEnabled }
    private val isDeliveryGroupingEnabledDelegate: suspend () -> Boolean = { isDeliveryGroupingEnabled }
    private val isShippingAsDeliveryMethodEnabledDelegate: suspend () -> Boolean = { isShippingAsDeliveryMethodEnabled }

    override fun addOnActiveFlowChangeCallback(callback: (newFlow: Flow, previousFlow: Flow?) -> Unit) {
        // The same callback can be added more than once, and it is then invoked once for each time
        // it was added.
        activeFlowChangeCallbacks = activeFlowChangeCallbacks.plus(callback)
        // New subscribers are told about the current flow at once, with a null previous flow
        // because there is no transition.
        callback(currentFlow, null)
    }

    override fun removeOnActiveFlowChangeCallback(callback: (newFlow: Flow, previousFlow: Flow?) -> Unit) {
        // minus removes only the first matching entry, so a callback added twice needs to be
        // removed twice.
        activeFlowChangeCallbacks = activeFlowChangeCallbacks.minus(callback)
    }
}

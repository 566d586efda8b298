/*
 * Wires up the whole checkout object graph by hand and returns it as a CheckoutManagerImpl. Data
 * flows one way: the config's access token goes into one authenticator, the authenticator goes
 * into one ApiFactory that hands out API clients, and those clients feed classic, CheckoutOne and
 * admin repositories. The repositories then feed the payment managers and the persisted queues,
 * and everything ends up in the manager. One authenticator, factory, reducer provider, classic
 * poller, Apollo poller and CheckoutOne poller are each built once and shared by every consumer
 * below. Statements must stay in dependency order; for example, the completion queue has to exist
 * before the installments queue that takes it.
 */
package com.shopify.pos.checkout

import com.russhwolf.settings.Settings
import com.shopify.pos.checkout.internal.AuthenticatorImpl
import com.shopify.pos.checkout.internal.CheckoutManagerImpl
import com.shopify.pos.checkout.internal.FileSystem
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.NetworkManager
import com.shopify.pos.checkout.internal.OrderImportQueueImpl
import com.shopify.pos.checkout.internal.ReducerProvider
import com.shopify.pos.checkout.internal.SecureStorageManagerImpl
import com.shopify.pos.checkout.internal.SignatureUploadQueueImpl
import com.shopify.pos.checkout.internal.network.apollo.ApolloClientBuilder
import com.shopify.pos.checkout.internal.network.apollo.FlipperApolloInterceptorBuilder
import com.shopify.pos.checkout.internal.network.classic.ApiFactory
import com.shopify.pos.checkout.internal.network.classic.ApiPoller
import com.shopify.pos.checkout.internal.payment.OfflinePaymentManager
import com.shopify.pos.checkout.internal.payment.OnlinePaymentManager
import com.shopify.pos.checkout.internal.persistence.FlowPersistenceService
import com.shopify.pos.checkout.internal.queue.checkout.CheckoutCompletionQueueImpl
import com.shopify.pos.checkout.internal.queue.installments.CheckoutInstallmentsPersistenceServiceImpl
import com.shopify.pos.checkout.internal.queue.installments.CheckoutInstallmentsQueueImpl
import com.shopify.pos.checkout.internal.repository.admin.AdminPaymentRepositoryImpl
import com.shopify.pos.checkout.internal.repository.admin.AdminRepositoryImpl
import com.shopify.pos.checkout.internal.repository.checkoutOne.C1CheckoutPaymentRepository
import com.shopify.pos.checkout.internal.repository.checkoutOne.C1CheckoutRepositoryImpl
import com.shopify.pos.checkout.internal.repository.checkoutOne.C1DraftCheckoutRepository
import com.shopify.pos.checkout.internal.repository.checkoutOne.C1ExchangePaymentRepository
import com.shopify.pos.checkout.internal.repository.checkoutOne.C1PollerImpl
import com.shopify.pos.checkout.internal.repository.classic.CardRepository
import com.shopify.pos.checkout.internal.repository.classic.CheckoutPaymentRepository
import com.shopify.pos.checkout.internal.repository.classic.CheckoutRepository
import com.shopify.pos.checkout.internal.repository.classic.DraftCheckoutRepository
import com.shopify.pos.checkout.internal.repository.classic.OrderPaymentRepository
import com.shopify.pos.checkout.internal.repository.classic.OrderRepository
import com.shopify.pos.checkout.internal.repository.classic.TransactionSignatureRepository
import com.shopify.pos.checkout.taxengine.domain.TaxEngine
import com.shopify.pos.checkout.taxengine.domain.models.Currency
import com.shopify.pos.checkout.taxengine.internal.repository.TaxesRepository
import com.shopify.pos.kmmshared.internal.minorUnits
import com.shopify.pos.kmmshared.utils.AppVersion

import kotlinx.coroutines.CoroutineDispatcher

import okhttp3.OkHttpClient

/**
 * Log tag for the startup debug message written by CheckoutManager.
 */
private const val MODULE_TAG = "CheckoutManager"

/**
 * Creates an instance of [CheckoutManager].
 *
 * @param config The configuration [CheckoutManagerConfig]
 * @param refreshAuthTokenDelegate Provides new access token when a request is authenticated unsuccessfully.
 * @param cardReader An implementation of [CardReader]
 * @param analyticsReporter An implementation of [AnalyticsReporter]
 * @param isDebug Is debug mode enabled.
 * @param networkManager An instance of [NetworkManager].
 * @param fileSystem An implementation of [com.shopify.pos.checkout.internal.FileSystem]
 * @param mainCoroutineDispatcher The main coroutine dispatcher
 * @param backgroundDispatcher Calls to queue and/or persistence will happen on this dispatcher
 * @param httpClientBuilder Builder to be used when making a new [okhttp3.OkHttpClient]
 * @param encryptedSettings [Settings] instance for saving/retrieving key-value pairs with encryption.
 * @param flipperApolloInterceptorBuilder Optional interceptor builder passed to the Apollo client builder.
 * @param appVersion Instance of [AppVersion], contains information about the current app.
 *
 * @return An instance of [CheckoutManagerImpl]
 */
@Suppress("LongParameterList")
internal fun CheckoutManager(
    config: CheckoutManagerConfig,
    refreshAuthTokenDelegate: (errorStatusCode: Int) -> Unit,
    cardReader: CardReader,
    analyticsReporter: AnalyticsReporter,
    isDebug: Boolean,
    networkManager: NetworkManager,
    fileSystem: FileSystem,
    mainCoroutineDispatcher: CoroutineDispatcher,
    backgroundDispatcher: CoroutineDispatcher,
    httpClientBuilder: OkHttpClient.Builder,
    encryptedSettings: Settings,
    flipperApolloInterceptorBuilder: FlipperApolloInterceptorBuilder? = null,
    appVersion: AppVersion
): CheckoutManager {
    // These four config values are read here only to be handed to CheckoutManagerImpl at the end;
    // the migrator state becomes its initial state.
    val checkoutOneMigratorState = config.checkoutOneMigratorState
    val discountCombinationsEnabled = config.isDiscountCombinationsEnabled
    val deliveryGroupingsEnabled = config.isDeliveryGroupingEnabled
    val shippingAsDeliveryMethod = config.isShippingAsDeliveryMethodEnabled

    // The Flipper interceptor builder is null unless the caller supplies one, and the resulting
    // Apollo builder is used only through the ApiFactory.
    val apolloClientBuilder = ApolloClientBuilder(flipperApolloInterceptorBuilder)

    // Logs the migrator state chosen for this manager so that the checkout version in use can be
    // seen in debug logs.
    Logger.debug(MODULE_TAG, "Starting checkout manager with migrator state ${config.checkoutOneMigratorState}")
    // This single authenticator starts from the config's access token and reports failed
    // authentication through refreshAuthTokenDelegate with the error status code. The same
    // instance goes to the factory and to CheckoutManagerImpl, so both work from the same token
    // state.
    val authenticator = AuthenticatorImpl(config.accessToken, refreshAuthTokenDelegate)

    // Every API client used below comes from this factory, so they all share its shop domain, user
    // agent, log level, OkHttp builder and the version and OS headers built from appVersion.
    val factory = ApiFactory(
            authenticator = authenticator,
            shopDomain = config.shopDomain,
            userAgent = config.userAgent,
            httpLogLevel = config.httpLogLevel,
            httpClientBuilder = httpClientBuilder,
            apolloClientBuilder = apolloClientBuilder,
            posSystemHeaders = appVersion.getVersionAndOSHTTPHeaders()
    )
    // One reducer provider is shared by the classic and CheckoutOne draft repositories and by the
    // manager itself.
    val reducerProvider = ReducerProvider.default()
    val draftCheckoutRepository = DraftCheckoutRepository(factory.draftCheckoutApi(), reducerProvider.draftCheckoutReducer())
    // The classic poller takes no arguments, while the Apollo poller below needs networkManager;
    // the Apollo one is written with its full package name because its simple name clashes with
    // the imported classic ApiPoller.
    val apiPoller = ApiPoller()
    val apolloApiPoller = com.shopify.pos.checkout.internal.network.apollo.ApiPoller(networkManager)

    // This CheckoutOne poller is shared by the exchange payment repository, both CheckoutOne
    // checkout repositories and the CheckoutOne payment repository, all of which use the same
    // Apollo poller.
    val c1Poller = C1PollerImpl(
            apiPoller = apolloApiPoller,
            c1CheckoutApi = factory.c1CheckoutApi(),
            c1NegotiateApi = factory.c1NegotiateApi(),
            adminApi = factory.adminApi(),
    )
    // Payment repository for exchanges, built on the exchange checkout API rather than the regular
    // CheckoutOne checkout API.
    val c1ExchangePaymentRepository = C1ExchangePaymentRepository(
            api = factory.c1ExchangeCheckoutApi(),
            c1Poller = c1Poller,
    )
    // Differs from the regular repository below only in using the exchange checkout API and
    // isExchange = true; the order, admin and draft APIs and both pollers are the same.
    val c1ExchangeCheckoutRepository = C1CheckoutRepositoryImpl(
            checkoutApi = factory.c1ExchangeCheckoutApi(),
            orderApi = factory.orderApi(),
            adminApi = factory.adminApi(),
            draftCheckoutApi = factory.c1DraftCheckoutApi(),
            poller = apolloApiPoller,
            isExchange = true,
            c1Poller = c1Poller,
    )
    // Regular CheckoutOne checkout repository, used by the payment managers, the completion queue,
    // the installments queue and the manager.
    val c1CheckoutRepository = C1CheckoutRepositoryImpl(
            checkoutApi = factory.c1CheckoutApi(),
            orderApi = factory.orderApi(),
            adminApi = factory.adminApi(),
            draftCheckoutApi = factory.c1DraftCheckoutApi(),
            poller = apolloApiPoller,
            c1Poller = c1Poller,
    )

    // The classic checkout payment repository backs three managers: the online one, the offline
    // one and the exchange one.
    val paymentRepository = CheckoutPaymentRepository(factory.checkoutPaymentApi(), apiPoller, analyticsReporter)
    val c1PaymentRepository = C1CheckoutPaymentRepository(
            c1NegotiateApi = factory.c1NegotiateApi(),
            c1DraftCheckoutApi = factory.c1DraftCheckoutApi(),
            c1Poller = c1Poller,
    )
    // The card repository, together with the card reader and analytics reporter, is shared by
    // every payment manager built here.
    val cardRepository = CardRepository(factory.cardApi())
    val adminPaymentRepository = AdminPaymentRepositoryImpl(factory.adminApi())
    // Arguments are positional here, so their order must match OnlinePaymentManager's parameter
    // order.
    val onlinePaymentManager = OnlinePaymentManager(
            paymentRepository,
            c1PaymentRepository,
            c1CheckoutRepository,
            cardRepository,
            cardReader,
            analyticsReporter,
            adminPaymentRepository,
    )
    // The offline manager gets only classic payment and card access, with no CheckoutOne or admin
    // repositories.
    val offlinePaymentManager = OfflinePaymentManager(paymentRepository, cardRepository, cardReader, analyticsReporter)
    // Order payments use their own API plus the order API and the classic poller.
    val orderPaymentRepository = OrderPaymentRepository(factory.orderPaymentApi(), factory.orderApi(), apiPoller)
    val orderRepository = OrderRepository(factory.orderApi())
    // Manager for paying existing orders: the classic slot holds the order payment repository, and
    // c1PaymentRepository is left out, so the constructor's default value for it applies.
    val orderOnlinePaymentManager = OnlinePaymentManager(
            classicPaymentRepository = orderPaymentRepository,
            adminPaymentRepository = adminPaymentRepository,
            cardRepository = cardRepository,
            cardReader = cardReader,
            c1CheckoutRepository = c1CheckoutRepository,
            analyticsReporter = analyticsReporter,
    )
    // Classic checkout repository, used by the completion queue and the manager.
    val checkoutRepository = CheckoutRepository(factory.checkoutApi())
    // A null globalDeviceId becomes an empty device id instead of failing.
    val adminRepository = AdminRepositoryImpl(
            adminApi = factory.adminApi(),
            buildNumber = config.checkoutAttributes.buildNumber,
            deviceId = config.checkoutAttributes.globalDeviceId?.toString() ?: "",
            cardReader = cardReader,
    )

    // Persistence for the checkout flow, built from the shop domain, the location id and the user
    // id from checkoutAttributes, with encrypted settings for key-value data and file I/O on the
    // background dispatcher.
    val flowPersistenceService = FlowPersistenceService(
        shopDomain = config.shopDomain,
        checkoutId = config.checkoutAttributes.location.locationId,
        orderId = config.checkoutAttributes.userId,
        fileSystem = fileSystem,
        mainDispatcher = mainCoroutineDispatcher,
        backgroundDispatcher = backgroundDispatcher,
        encryptedSettings = encryptedSettings
    )

    // Secure storage is scoped by shop id and here is handed only to the order import queue.
    val secureStorageManager = SecureStorageManagerImpl(
        fileSystem = fileSystem,
        shopId = config.checkoutAttributes.shopId
    )
    // The completion queue can finish checkouts through either the classic or the CheckoutOne
    // repository, and it must be built before the installments queue, which takes it as
    // completionQueue.
    val queue = CheckoutCompletionQueueImpl(
        networkManager = networkManager,
        classicCheckoutRepository = checkoutRepository,
        c1CheckoutRepository = c1CheckoutRepository,
        adminRepository = adminRepository,
        checkoutAttributes = config.checkoutAttributes,
        fileSystem = fileSystem,
        mainCoroutineDispatcher = mainCoroutineDispatcher,
        backgroundDispatcher = backgroundDispatcher
    )

    // The signature upload queue builds its own TransactionSignatureRepository around the
    // factory's signature API.
    val signatureUploadQueue = SignatureUploadQueueImpl(
        networkManager = networkManager,
        repository = TransactionSignatureRepository(
            signatureApi = factory.signatureApi()
        ),
        fileSystem = fileSystem,
        mainCoroutineDispatcher = mainCoroutineDispatcher,
        backgroundDispatcher = backgroundDispatcher
    )

    // The config currency is converted into the tax engine's own Currency type, taking minor units
    // from the shared minorUnits extension.
    val taxEngine = TaxEngine(
            currency = Currency(
                    code = config.currency.code,
                    minorUnits = config.currency.minorUnits,
            ),
            location = config.taxLocation,
            taxesRepository = TaxesRepository(
                    taxesApi = factory.taxesApi(),
            ),
            fileSystem = fileSystem,
            coroutineDispatcher = mainCoroutineDispatcher,
            backgroundDispatcher = backgroundDispatcher,
    )

    // Order import queue; the cash tracking flag from config is passed straight through.
    val orderImportQueue = OrderImportQueueImpl(
        isCashTrackingEnabled = config.isCashTrackingEnabled,
        networkManager = networkManager,
        orderRepository = orderRepository,
        adminRepository = adminRepository,
        secureStorageManager = secureStorageManager,
        fileSystem = fileSystem,
        mainCoroutineDispatcher = mainCoroutineDispatcher,
        backgroundDispatcher = backgroundDispatcher,
        analyticsReporter = analyticsReporter
    )

    // Unlike the other queues, this one gets only the main dispatcher. It uses the regular
    // CheckoutOne repository and hands checkouts on to the completion queue built above.
    val checkoutInstallmentsQueue = CheckoutInstallmentsQueueImpl(
        coroutineDispatcher = mainCoroutineDispatcher,
        networkManager = networkManager,
        adminRepository = adminRepository,
        checkoutRepository = c1CheckoutRepository,
        completionQueue = queue,
        persistenceService = CheckoutInstallmentsPersistenceServiceImpl(
            fileSystem = fileSystem
        )
    )

    // CheckoutOne draft repository, using a draft reducer from the same provider and the Apollo
    // poller.
    val c1DraftCheckoutRepository = C1DraftCheckoutRepository(
            api = factory.c1DraftCheckoutApi(),
            reducer = reducerProvider.draftCheckoutReducer(),
            poller = apolloApiPoller,
    )
    // The exchange manager pairs the classic payment repository with the exchange-specific
    // CheckoutOne payment and checkout repositories built above.
    val exchangeOnlinePaymentManager = OnlinePaymentManager(
            classicPaymentRepository = paymentRepository,
            c1PaymentRepository = c1ExchangePaymentRepository,
            c1CheckoutRepository = c1ExchangeCheckoutRepository,
            cardRepository = cardRepository,
            cardReader = cardReader,
            analyticsReporter = analyticsReporter,
            adminPaymentRepository = adminPaymentRepository,
    )

    // isDebug is used only here: startSyncOnInit follows it, so sync starts on init only in debug
    // mode. The exchange payment repository is passed in directly as well as inside the exchange
    // manager.
    return CheckoutManagerImpl(
            authenticator = authenticator,
            draftCheckoutRepository = draftCheckoutRepository,
            checkoutRepository = checkoutRepository,
            c1CheckoutRepository = c1CheckoutRepository,
            c1DraftCheckoutRepository = c1DraftCheckoutRepository,
            adminRepository = adminRepository,
            checkoutPaymentManager = onlinePaymentManager,
            offlinePaymentManager = offlinePaymentManager,
            orderPaymentManager = orderOnlinePaymentManager,
            currency = config.currency,
            analyticsReporter = analyticsReporter,
            reducerProvider = reducerProvider,
            flowPersistenceService = flowPersistenceService,
            checkoutCompletionQueue = queue,
            signatureUploadQueue = signatureUploadQueue,
            orderImportQueue = orderImportQueue,
            checkoutInstallmentsQueue = checkoutInstallmentsQueue,
            mainCoroutineDispatcher = mainCoroutineDispatcher,
            taxEngine = taxEngine,
            startSyncOnInit = isDebug,
            checkoutAttributes = config.checkoutAttributes,
            c1ExchangePaymentManager = exchangeOnlinePaymentManager,
            c1ExchangePaymentRepository = c1ExchangePaymentRepository,
            initialCheckoutOneMigratorState = checkoutOneMigratorState,
            isDiscountCombinationsEnabled = discountCombinationsEnabled,
            isDeliveryGroupingEnabled = deliveryGroupingsEnabled,
            isShippingAsDeliveryMethodEnabled = shippingAsDeliveryMethod,
    )
}

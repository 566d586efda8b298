/*
 * Exposes a card reader manager to React Native JavaScript as a native module. Each bridged method
 * launches a coroutine on a main-thread scope and hands the promise to a top-level body function,
 * which settles it. Results flow back the other way as named device events: state changes, reader
 * lists and token requests come from collectors started in initCardReaderManager, and analytics
 * events pass through handleAnalyticsEvent. The forwarding methods read cardReaderManager
 * directly, so that property must be assigned before they are called. Tearing down the bridge
 * cancels the shared scope, which stops every collector and pending body at once.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.serialization.AnalyticsEventCardReaderConnectedDescriptor
import com.shopify.cardreader.internal.serialization.AnalyticsEventCardReaderDisconnectedDescriptor
import com.shopify.cardreader.internal.serialization.AnalyticsEventCardReaderUpdateFailedDescriptor
import com.shopify.cardreader.internal.serialization.AnalyticsEventCardReaderUpdateProgressDescriptor
import com.shopify.cardreader.internal.serialization.AnalyticsEventCardReaderUpdateStartedDescriptor
import com.shopify.cardreader.internal.serialization.AnalyticsEventCardReaderUpdateSuccessDescriptor
import com.shopify.cardreader.internal.serialization.AnalyticsEventErrorDescriptor
import com.shopify.cardreader.internal.serialization.AnalyticsEventTransactionStatusDescriptor
import com.shopify.cardreader.internal.serialization.RNSerialization
import com.shopify.cardreader.internal.serialization.toDescriptor
import com.shopify.pos.kmmshared.coroutines.backgroundDispatcher
import com.shopify.pos.kmmshared.internal.bluetooth.AndroidBluetoothReceiver
import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.stripewrapper.StripeConnectionTokenRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

/**
 * Holds the permission checker for two uses: a one-off check before the manager is created, and as
 * an argument to CardReaderManager.init.
 */
class AndroidPosCardReaderManagerModule(
    reactAppContext: ReactApplicationContext,
    private val bluetoothPermissionsChecker: BluetoothPermissionChecker,
    private val interactiveLocationsEnabled: Boolean
) : ReactContextBaseJavaModule(reactAppContext), PosCardReaderManagerModule {

    /**
     * Main dispatcher plus SupervisorJob means each body function starts on the main thread, and
     * an exception in one launched coroutine does not cancel the collectors or other calls that
     * share this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Looked up on first emit rather than in the constructor, and the same emitter reference is
     * reused by every later emit from the analytics handler and the token requester.
     */
    internal val eventEmitter: DeviceEventManagerModule.RCTDeviceEventEmitter by lazy {
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
    }
    /**
     * Adapter that lets CardReaderManager.init receive a plain listener while the handling,
     * including the subscription check, stays in the private handleAnalyticsEvent.
     */
    private val analyticsListener = object : AnalyticsEventListener {
        override fun onEvent(event: AnalyticsEvent) {
            this@AndroidPosCardReaderManagerModule.handleAnalyticsEvent(event)
        }
    }
    /**
     * Created once with the module and handed to CardReaderManager.init, so the receiver given to
     * the manager is the one built for this module.
     */
    private val bluetoothReceiver = AndroidBluetoothReceiver(reactApplicationContext)

    internal var lastPermissionGranted = false
    /**
     * The setter is internal while reads are public; reading it before assignment throws
     * UninitializedPropertyAccessException, which is what the forwarding methods such as
     * clearCachedSessionData would raise.
     */
    lateinit var cardReaderManager: CardReaderManager
        internal set
    /**
     * Starts false, so no analytics event reaches JavaScript until something sets it to true.
     */
    internal var subscribedAnalytics: Boolean = false

    /**
     * Maps each known analytics event type to its event name and to the serializer for its
     * descriptor, then emits the encoded descriptor through eventEmitter. The serializer in each
     * branch has to be the one for the descriptor type that toDescriptor returns for that event,
     * or encoding fails.
     */
    private fun handleAnalyticsEvent(event: AnalyticsEvent) {
        // Events arriving while the flag is false are dropped, not queued, so turning the flag on
        // later does not replay earlier events.
        if (!subscribedAnalytics) return
        // Event types with no branch here fall through to the final else and are ignored without
        // error.
        when (event) {
            is AnalyticsEvent.Error -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_ERROR_EVENT.event,
                    RNSerialization.encode(event.toDescriptor(), AnalyticsEventErrorDescriptor.serializer())
                )
            }
            is AnalyticsEvent.Connected -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_CARD_READER_CONNECTED_EVENT.event,
                    RNSerialization.encode(
                        event.toDescriptor(),
                        AnalyticsEventCardReaderConnectedDescriptor.serializer()
                    )
                )
            }
            is AnalyticsEvent.Disconnected -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_CARD_READER_DISCONNECTED_EVENT.event,
                    RNSerialization.encode(
                        event.toDescriptor(),
                        AnalyticsEventCardReaderDisconnectedDescriptor.serializer()
                    )
                )
            }
            is AnalyticsEvent.CardReaderUpdateStarted -> {
                // For the four reader update events toDescriptor can return null; the safe call
                // then passes null as the payload, so JavaScript still gets the event name but
                // with no data.
                eventEmitter.emit(
                    RctEvent.ANALYTICS_CARD_READER_UPDATE_STARTED_EVENT.event,
                    event.toDescriptor()?.let { descriptor ->
                        RNSerialization.encode(
                            descriptor,
                            AnalyticsEventCardReaderUpdateStartedDescriptor.serializer()
                        )
                    }
                )
            }
            is AnalyticsEvent.CardReaderUpdateProgress -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_CARD_READER_UPDATE_PROGRESS_EVENT.event,
                    event.toDescriptor()?.let { descriptor ->
                        RNSerialization.encode(
                            descriptor,
                            AnalyticsEventCardReaderUpdateProgressDescriptor.serializer()
                        )
                    }
                )
            }
            is AnalyticsEvent.CardReaderUpdateSuccess -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_CARD_READER_UPDATE_SUCCESS_EVENT.event,
                    event.toDescriptor()?.let { descriptor ->
                        RNSerialization.encode(
                            descriptor,
                            AnalyticsEventCardReaderUpdateSuccessDescriptor.serializer()
                        )
                    }
                )
            }
            is AnalyticsEvent.CardReaderUpdateFailed -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_CARD_READER_UPDATE_FAILED_EVENT.event,
                    event.toDescriptor()?.let { descriptor ->
                        RNSerialization.encode(
                            descriptor,
                            AnalyticsEventCardReaderUpdateFailedDescriptor.serializer()
                        )
                    }
                )
            }
            is AnalyticsEvent.AnalyticsTransactionStatusEvent.ApplicationSelectionStarted -> {
                // Every transaction status subtype from here down is emitted under the one
                // ANALYTICS_TRANSACTION_STATUS_EVENT name with the same descriptor serializer, so
                // JavaScript has to tell them apart from the payload, not from the event name.
                eventEmitter.emit(
                    RctEvent.ANALYTICS_TRANSACTION_STATUS_EVENT.event,
                    RNSerialization.encode(event.toDescriptor(), AnalyticsEventTransactionStatusDescriptor.serializer())
                )
            }
            is AnalyticsEvent.AnalyticsTransactionStatusEvent.ApplicationSelected -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_TRANSACTION_STATUS_EVENT.event,
                    RNSerialization.encode(event.toDescriptor(), AnalyticsEventTransactionStatusDescriptor.serializer())
                )
            }
            is AnalyticsEvent.AnalyticsTransactionStatusEvent.CardBlocked -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_TRANSACTION_STATUS_EVENT.event,
                    RNSerialization.encode(event.toDescriptor(), AnalyticsEventTransactionStatusDescriptor.serializer())
                )
            }
            is AnalyticsEvent.AnalyticsTransactionStatusEvent.CardInserted -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_TRANSACTION_STATUS_EVENT.event,
                    RNSerialization.encode(event.toDescriptor(), AnalyticsEventTransactionStatusDescriptor.serializer())
                )
            }
            is AnalyticsEvent.AnalyticsTransactionStatusEvent.CardRemovedEarly -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_TRANSACTION_STATUS_EVENT.event,
                    RNSerialization.encode(event.toDescriptor(), AnalyticsEventTransactionStatusDescriptor.serializer())
                )
            }
            is AnalyticsEvent.AnalyticsTransactionStatusEvent.CardSwipeFailed -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_TRANSACTION_STATUS_EVENT.event,
                    RNSerialization.encode(event.toDescriptor(), AnalyticsEventTransactionStatusDescriptor.serializer())
                )
            }
            is AnalyticsEvent.AnalyticsTransactionStatusEvent.CardTapped -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_TRANSACTION_STATUS_EVENT.event,
                    RNSerialization.encode(event.toDescriptor(), AnalyticsEventTransactionStatusDescriptor.serializer())
                )
            }
            is AnalyticsEvent.AnalyticsTransactionStatusEvent.CardTapFailed -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_TRANSACTION_STATUS_EVENT.event,
                    RNSerialization.encode(event.toDescriptor(), AnalyticsEventTransactionStatusDescriptor.serializer())
                )
            }
            is AnalyticsEvent.AnalyticsTransactionStatusEvent.MultipleCardsDetected -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_TRANSACTION_STATUS_EVENT.event,
                    RNSerialization.encode(event.toDescriptor(), AnalyticsEventTransactionStatusDescriptor.serializer())
                )
            }
            is AnalyticsEvent.AnalyticsTransactionStatusEvent.ReferToMobileDevice -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_TRANSACTION_STATUS_EVENT.event,
                    RNSerialization.encode(event.toDescriptor(), AnalyticsEventTransactionStatusDescriptor.serializer())
                )
            }
            is AnalyticsEvent.AnalyticsTransactionStatusEvent.Started -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_TRANSACTION_STATUS_EVENT.event,
                    RNSerialization.encode(event.toDescriptor(), AnalyticsEventTransactionStatusDescriptor.serializer())
                )
            }
            is AnalyticsEvent.AnalyticsTransactionStatusEvent.SwipedCardNeedsInsert -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_TRANSACTION_STATUS_EVENT.event,
                    RNSerialization.encode(event.toDescriptor(), AnalyticsEventTransactionStatusDescriptor.serializer())
                )
            }
            is AnalyticsEvent.AnalyticsTransactionStatusEvent.WaitingForCard -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_TRANSACTION_STATUS_EVENT.event,
                    RNSerialization.encode(event.toDescriptor(), AnalyticsEventTransactionStatusDescriptor.serializer())
                )
            }
            is AnalyticsEvent.AnalyticsTransactionStatusEvent.TapAttemptsExceeded -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_TRANSACTION_STATUS_EVENT.event,
                    RNSerialization.encode(event.toDescriptor(), AnalyticsEventTransactionStatusDescriptor.serializer())
                )
            }
            is AnalyticsEvent.AnalyticsTransactionStatusEvent.Finished -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_TRANSACTION_STATUS_EVENT.event,
                    RNSerialization.encode(event.toDescriptor(), AnalyticsEventTransactionStatusDescriptor.serializer())
                )
            }
            is AnalyticsEvent.AnalyticsTransactionStatusEvent.TimedoutWaitingForCard -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_TRANSACTION_STATUS_EVENT.event,
                    RNSerialization.encode(event.toDescriptor(), AnalyticsEventTransactionStatusDescriptor.serializer())
                )
            }
            is AnalyticsEvent.AnalyticsTransactionStatusEvent.ContactlessCardReadSuccess -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_TRANSACTION_STATUS_EVENT.event,
                    RNSerialization.encode(event.toDescriptor(), AnalyticsEventTransactionStatusDescriptor.serializer())
                )
            }
            is AnalyticsEvent.AnalyticsTransactionStatusEvent.CardReaderSwipeSuccess -> {
                eventEmitter.emit(
                    RctEvent.ANALYTICS_TRANSACTION_STATUS_EVENT.event,
                    RNSerialization.encode(event.toDescriptor(), AnalyticsEventTransactionStatusDescriptor.serializer())
                )
            }
            else -> Unit
        }
    }

    /**
     * React Native registers the module under this string, so JavaScript looks it up by the value
     * of MODULE_NAME.
     */
    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * Creates the shared CardReaderManager only if it does not exist yet, then always starts three
     * collectors in scope and returns the manager object. Calling it a second time skips the init
     * but still launches three more collectors alongside any already running.
     */
    internal fun initCardReaderManager(discoveryMethod: String): CardReaderManager {
        if (!CardReaderManager.isInitialized()) {
            // Permission state is read once here and passed in as a starting value; later changes
            // go through setBluetoothPermissionsGranted instead.
            val hasEnoughPermissions = bluetoothPermissionsChecker.hasRequiredPermissions()
            Logger.info("AndroidPosCardReaderManagerModule", "bluetooth permissions granted ${hasEnoughPermissions}")
            // Passes a dedicated single-thread context named for the manager and the shared
            // backgroundDispatcher, along with the listener, receiver, permission snapshot,
            // checker and the discovery method string unchanged.
            CardReaderManager.init(
                reactApplicationContext,
                analyticsListener,
                bluetoothReceiver,
                StripeConnectionTokenRequester {
                    // When the manager needs a connection token it only emits a payload-free
                    // request event; JavaScript replies later through reportStripeConnectionToken
                    // or failedStripeConnectionToken, which forward to cardReaderManager.
                    eventEmitter.emit(RctEvent.REQUEST_CONNECTION_TOKEN.event, null)
                },
                newSingleThreadContext("Card Reader Manager Dispatcher"),
                backgroundDispatcher,
                hasEnoughPermissions,
                bluetoothPermissionsChecker,
                discoveryMethod,
            )
        }

        // First of two separate collections of subscribe(): this one passes every emitted value
        // unfiltered to SubscriptionCollector.
        scope.launch {
            CardReaderManager.subscribe().collect(SubscriptionCollector(this@AndroidPosCardReaderManagerModule))
        }

        scope.launch {
            // The reader list flow is collected on its own, so changes to the list reach
            // CardReaderListCollector independently of state changes.
            CardReaderManager.cardReaders.collect(CardReaderListCollector(this@AndroidPosCardReaderManagerModule))
        }

        scope.launch {
            // Second collection of subscribe(), narrowed by filterStatesForRCTEvent before
            // reaching StateCollector; it runs in parallel with the unfiltered collector above.
            CardReaderManager.subscribe().filterStatesForRCTEvent()
                .collect(StateCollector(this@AndroidPosCardReaderManagerModule))
        }

        // Returns the manager object itself; assigning it to cardReaderManager is left to the
        // caller.
        return CardReaderManager
    }

    @ReactMethod
    override fun clearCachedSessionData() {
        Logger.info("AndroidPosCardReaderManagerModule", "clearCachedSessionData: clearing the cached reader data")
        // Runs synchronously on the bridge thread, unlike the promise-based methods below, and
        // throws if cardReaderManager has not been assigned.
        cardReaderManager.clearCachedSessionData()
    }

    @ReactMethod
    override fun reportStripeConnectionToken(token: String) {
        Logger.info("AndroidPosCardReaderManagerModule", "reportStripeConnectionToken")
        // The token string goes to the manager as received; only the call is logged, not the token
        // value.
        cardReaderManager.reportStripeConnectionToken(token)
    }

    @ReactMethod
    override fun failedStripeConnectionToken() {
        Logger.info("AndroidPosCardReaderManagerModule", "failedStripeConnectionToken")
        cardReaderManager.failedStripeConnectionToken()
    }

    @ReactMethod
    override fun reportSimulatedReaderConfig(updateType: String, cardType: String) {
        // Both values are forwarded as raw strings, with any parsing done by the manager.
        cardReaderManager.reportSimulatedReaderConfig(updateType, cardType)
    }

    @ReactMethod
    override fun configure(configJson: String, promise: Promise) {
        // Like every promise-based method below, returns at once after launching; the body
        // function runs later on the main dispatcher and is responsible for resolving or rejecting
        // the promise.
        scope.launch { configureBody(promise, this@AndroidPosCardReaderManagerModule, configJson) }
    }

    @ReactMethod
    override fun initialize(configJson: String, promise: Promise) {
        scope.launch { initializeBody(promise, configJson, this@AndroidPosCardReaderManagerModule) }
    }

    @ReactMethod
    override fun startScan(sdkDiscoveryMethod: String, timeoutInSeconds: String, promise: Promise) {
        scope.launch {
            // The timeout arrives as a String, for example "30", and is passed through unparsed;
            // the body function receives the arguments in a different order from this method's
            // parameters.
            startScanBody(
                promise,
                timeoutInSeconds,
                this@AndroidPosCardReaderManagerModule,
                sdkDiscoveryMethod
            )
        }
    }

    @ReactMethod
    override fun retryScan(sdkDiscoveryMethod: String, promise: Promise) {
        scope.launch {
            retryScanBody(
                promise,
                this@AndroidPosCardReaderManagerModule,
                sdkDiscoveryMethod
            )
        }
    }

    @ReactMethod
    override fun stopScan(promise: Promise) {
        scope.launch { stopScanBody(promise, this@AndroidPosCardReaderManagerModule) }
    }

    @ReactMethod
    override fun startPayment(
        readableMap: ReadableMap,
        paymentAttributes: ReadableMap,
        entryModes: ReadableArray,
        promise: Promise
    ) {
        scope.launch {
            startPaymentBody(
                promise,
                this@AndroidPosCardReaderManagerModule,
                readableMap,
                entryModes,
                paymentAttributes
            )
        }
    }

    @ReactMethod
    override fun awaitCardRemoved(promise: Promise) {
        // No arguments besides the promise; the body decides when to settle it.
        scope.launch { awaitCardRemovedBody(promise, this@AndroidPosCardReaderManagerModule) }
    }

    @ReactMethod
    override fun completePayment(promise: Promise) {
        scope.launch { completePaymentBody(promise, this@AndroidPosCardReaderManagerModule) }
    }

    @ReactMethod
    override fun cancel(promise: Promise) {
        scope.launch { cancelBody(promise, this@AndroidPosCardReaderManagerModule) }
    }

    @ReactMethod
    override fun currentState(promise: Promise) {
        scope.launch { currentStateBody(promise, this@AndroidPosCardReaderManagerModule) }
    }

    @ReactMethod
    override fun deviceSupportsQuaneVex(promise: Promise) {
        scope.launch { deviceSupportsQuaneVexBody(promise, this@AndroidPosCardReaderManagerModule) }
    }

    @ReactMethod
    override fun connect(uuid: String, promise: Promise) {
        // The uuid is the raw string from JavaScript; connect and forceConnect both pass it
        // unchanged to their body functions.
        scope.launch { connectBody(promise, uuid, this@AndroidPosCardReaderManagerModule) }
    }

    @ReactMethod
    override fun forceConnect(uuid: String, promise: Promise) {
        scope.launch { forceConnectBody(promise, uuid, this@AndroidPosCardReaderManagerModule) }
    }

    @ReactMethod
    override fun disconnect(promise: Promise) {
        scope.launch { disconnectBody(promise, this@AndroidPosCardReaderManagerModule) }
    }

    @ReactMethod
    override fun forgetReader(uuid: String, promise: Promise) {
        scope.launch { forgetReaderBody(promise, uuid, this@AndroidPosCardReaderManagerModule) }
    }

    @ReactMethod
    override fun setBluetoothPermissionsGranted(granted: Boolean, promise: Promise) {
        // The granted flag from JavaScript goes to the body along with the module, which also
        // holds lastPermissionGranted.
        scope.launch { setBluetoothPermissionsGrantedBody(promise, this@AndroidPosCardReaderManagerModule, granted) }
    }

    @ReactMethod
    override fun startOtaUpdates(versions: ReadableArray, force: Boolean, promise: Promise) {
        // The ReadableArray of versions is handed over unconverted together with the force flag.
        scope.launch { startOtaUpdatesBody(promise, this@AndroidPosCardReaderManagerModule, versions, force) }
    }

    @ReactMethod
    override fun getCardReaders(promise: Promise) {
        scope.launch { getCardReadersBody(promise, this@AndroidPosCardReaderManagerModule) }
    }

    @ReactMethod
    override fun selectApplication(name: String, promise: Promise) {
        scope.launch { selectApplicationBody(promise, name, this@AndroidPosCardReaderManagerModule) }
    }

    @ReactMethod
    override fun subscribeToAnalytics(promise: Promise) {
        scope.launch { subscribeToAnalyticsBody(promise, this@AndroidPosCardReaderManagerModule) }
    }

    @ReactMethod
    override fun unsubscribeFromAnalytics(promise: Promise) {
        scope.launch { unsubscribeFromAnalyticsBody(promise, this@AndroidPosCardReaderManagerModule) }
    }

    @ReactMethod
    override fun offlinePaymentAmount(currency: String, promise: Promise) {
        // The currency code is forwarded as a plain string.
        scope.launch { offlinePaymentAmountBody(promise, this@AndroidPosCardReaderManagerModule, currency) }
    }

    @ReactMethod
    override fun retryPreparePayment(promise: Promise) {
        // Takes only the promise, like the other no-argument calls.
        scope.launch { retryPreparePaymentBody(promise, this@AndroidPosCardReaderManagerModule) }
    }

    /**
     * Cancelling the scope stops all collectors and pending bodies; later launches on the
     * cancelled scope do not run their bodies, so calls arriving after teardown do no work.
     */
    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        scope.cancel()
    }

    /**
     * Launches a suspending function with the promise in scope, the same pattern the bridged
     * methods write out inline.
     */
    private fun invoke(
        promise: Promise,
        function: suspend (promise: Promise) -> Unit
    ) {
        scope.launch { function.invoke(promise) }
    }

    /**
     * Raised with a fixed message, so callers get the same text each time.
     */
    internal class MissingLocationPermissionError : RuntimeException("Missing location permission")
    /**
     * The message embeds the UUID between backticks, for example an id abc gives "Failed to find
     * card reader by provided UUID: `abc`".
     */
    internal class CardReaderNotFoundException(uuid: UUID) :
        RuntimeException("Failed to find card reader by provided UUID: `$uuid`")

    internal companion object {
        /**
         * Also the prefix of every RctEvent name, so JavaScript event names read as this module
         * name followed by a dot and the event.
         */
        const val MODULE_NAME = "PosCardReaderManager"

        /**
         * Each entry carries the exact string that JavaScript listeners subscribe to; emits use
         * the event property, so renaming a string here breaks matching listeners while renaming
         * an entry does not.
         */
        enum class RctEvent(val event: String) {
            STATE_TRANSITION("PosCardReaderManager.StateTransition"),
            SCAN_RESULT("PosCardReaderManager.ScanResult"),
            OTA_UPDATE("PosCardReaderManager.OtaUpdate"),
            CARD_READER_LIST_UPDATE("PosCardReaderManager.CardReaderListUpdate"),
            ANALYTICS_CARD_READER_CONNECTED_EVENT("PosCardReaderManager.AnalyticsEventCardReaderConnected"),
            ANALYTICS_CARD_READER_DISCONNECTED_EVENT("PosCardReaderManager.AnalyticsEventCardReaderDisconnected"),
            ANALYTICS_ERROR_EVENT("PosCardReaderManager.AnalyticsEventError"),
            ANALYTICS_CARD_READER_UPDATE_STARTED_EVENT("PosCardReaderManager.AnalyticsEventCardReaderUpdateStarted"),
            ANALYTICS_CARD_READER_UPDATE_PROGRESS_EVENT("PosCardReaderManager.AnalyticsEventCardReaderUpdateProgress"),
            ANALYTICS_CARD_READER_UPDATE_SUCCESS_EVENT("PosCardReaderManager.AnalyticsEventCardReaderUpdateSuccess"),
            ANALYTICS_CARD_READER_UPDATE_FAILED_EVENT("PosCardReaderManager.AnalyticsEventCardReaderUpdateFailed"),
            ANALYTICS_TRANSACTION_STATUS_EVENT("PosCardReaderManager.AnalyticsEventTransactionStatusEvent"),
            CARD_SLOT_STATUS_CHANGE("PosCardReaderManager.CardSlotStatusChange"),
            REQUEST_CONNECTION_TOKEN("PosCardReaderManager.RequestConnectionToken")
        }
    }
}

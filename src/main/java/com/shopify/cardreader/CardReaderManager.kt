package com.shopify.cardreader

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import com.shopify.cardreader.internal.BondedBluetoothDeviceProvider
import com.shopify.cardreader.internal.BondedCardReaderRegistry
import com.shopify.cardreader.internal.CardReaderDetectorImpl
import com.shopify.cardreader.internal.CardReaderEntryStorage
import com.shopify.cardreader.internal.CardReaderFactory
import com.shopify.cardreader.internal.CardReaderProvider
import com.shopify.cardreader.internal.CardReaderScannerImpl
import com.shopify.cardreader.internal.EtnaConnectionCoordinator
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.SharedPreferencesStorage
import com.shopify.cardreader.internal.state.StateFactory
import com.shopify.cardreader.internal.state.StateMachine
import com.shopify.cardreader.internal.state.StateMachineImpl
import com.shopify.cardreader.internal.stripe.StripeCardReaderScanner
import com.shopify.cardreader.internal.stripe.StripeLocationProvider
import com.shopify.cardreader.internal.stripe.StripeLocationProviderImpl
import com.shopify.pos.kmmshared.internal.bluetooth.BluetoothReceiver
import com.shopify.pos.stripewrapper.StripeConnectionTokenRequester
import com.shopify.pos.stripewrapper.StripeWrapper
import com.shopify.pos.stripewrapper.StripeWrapperProvider
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

private const val TAG = "CardReaderManager"

public object CardReaderManager {
    private val initialized = AtomicBoolean(false)
    private lateinit var cardReaderProvider: CardReaderProvider
    internal lateinit var cardReaderConfig: CardReaderManagerConfig
    private lateinit var etnaConnectionCoordinator: EtnaConnectionCoordinator
    private lateinit var stripeWrapper: StripeWrapper
    private lateinit var stripeLocationProvider: StripeLocationProvider
    private lateinit var stateMachine: StateMachine
    private lateinit var _analyticsListener: AnalyticsEventListener
    public val analyticsListener: AnalyticsEventListener get() = _analyticsListener
    private lateinit var stateFlow: Flow<State>

    /**
     * Initializes the card reader manager.
     *
     * You can query the current state of the system at any time by calling [withCurrentState].
     *
     * @param context An Android context.
     * @param analyticsEventListener Listener that receives analytics events.
     * @param bluetoothReceiver A receiver for Bluetooth.
     * @param connectionTokenRequester Requester for a connection token with Stripe.
     * @param mainCoroutineDispatcher Dispatcher used by the readers and the state machine.
     * @param backgroundDispatcher Dispatcher used by the card reader storage.
     * @param isStateRefreshEnabled Passed on to the state machine.
     * @param bluetoothPermissionsChecker Permissions checker for Bluetooth.
     * @param configJson The JSON card reader configuration.
     * @throws IllegalStateException if the manager is already initialized.
     */
    @SuppressLint("MissingPermission")
    public fun init(
        context: Context,
        analyticsEventListener: AnalyticsEventListener = EmptyAnalyticsEventListener,
        bluetoothReceiver: BluetoothReceiver,
        connectionTokenRequester: StripeConnectionTokenRequester,
        mainCoroutineDispatcher: CoroutineDispatcher,
        backgroundDispatcher: CoroutineDispatcher,
        isStateRefreshEnabled: Boolean,
        bluetoothPermissionsChecker: BluetoothPermissionChecker,
        configJson: String,
    ) {
        // compareAndSet makes init single-use even under concurrent calls: only the first caller
        // flips the flag and builds the graph, every later or racing caller throws. The flag is
        // set before any field is assigned, so a second thread can see isInitialized() true while
        // the lateinit fields are still being filled.
        if (initialized.compareAndSet(false, true).not()) {
            val error = IllegalStateException("CardReaderManager already initialized")
            Logger.error(TAG, "CardReaderManager already initialized", error)
            throw error
        }
        _analyticsListener = analyticsEventListener
        cardReaderConfig = CardReaderManagerConfig.fromJson(configJson)
        stripeWrapper =
            StripeWrapperProvider(context, connectionTokenRequester).createStripeWrapper()
        Logger.info(TAG, "Stripe api version ${stripeWrapper.apiVersion}")
        stripeLocationProvider = StripeLocationProviderImpl()
        val cardReaderFactory =
            CardReaderFactory(
                stripeWrapper,
                { CardReaderManager.cardReaderConfig },
                stripeLocationProvider,
                mainCoroutineDispatcher,
            )
        val cardReaderStorage = CardReaderEntryStorage(
            SharedPreferencesStorage(context, "BondedCardReaderStorage"),
            backgroundDispatcher,
        )
        val bondedCardReaderProvider =
            BondedCardReaderRegistry(
                cardReaderStorage,
                cardReaderFactory,
                BondedBluetoothDeviceProvider(
                    context,
                    BluetoothAdapter.getDefaultAdapter(),
                    bluetoothPermissionsChecker,
                ),
                bluetoothPermissionsChecker,
                mainCoroutineDispatcher,
            )
        cardReaderProvider = CardReaderProvider(bondedCardReaderProvider, mainCoroutineDispatcher)
        etnaConnectionCoordinator =
            EtnaConnectionCoordinator(
                cardReaderProvider,
                stripeWrapper,
                { cardReaderConfig },
                stripeLocationProvider,
                mainCoroutineDispatcher,
            )
        val coroutineScope =
            CoroutineScope(SupervisorJob() + mainCoroutineDispatcher)
        val detector = CardReaderDetectorImpl(
            cardReaderProvider,
            listOf(),
            coroutineScope,
        )
        val cardReaderScanner = CardReaderScannerImpl(
            listOf(
                StripeCardReaderScanner(
                    stripeWrapper,
                    { CardReaderManager.cardReaderConfig },
                    cardReaderFactory,
                ),
            ),
        )
        val stateFactory = StateFactory(
            cardReaderScanner,
            cardReaderProvider,
            detector,
        )
        stateMachine =
            StateMachineImpl(
                coroutineDispatcher = mainCoroutineDispatcher,
                bluetoothReceiver = bluetoothReceiver,
                stateFactory = stateFactory,
                autoConnectToAvailableReader = isStateRefreshEnabled,
            )
        // The flow is captured once here; getCurrentState() takes its first element, so it
        // suspends until the state machine has emitted at least one state.
        stateFlow = stateMachine.asFlow()
    }

    public fun isInitialized(): Boolean {
        return initialized.get()
    }

    /**
     * Configures the card reader manager at runtime.
     * @param configJson The JSON configuration to apply.
     */
    public suspend fun configure(configJson: String) {
        // Guarded because cardReaderConfig and the coordinator are lateinit and would otherwise
        // fail with an uninitialized property access.
        if (!isInitialized()) throw IllegalStateException("CardReaderManager.init() needs to be called first")

        cardReaderConfig = CardReaderManagerConfig.fromJson(configJson)
        Logger.info(TAG, "Configured with card reader config: $cardReaderConfig")
        // A location is applied only when the config carries one; a config without it leaves the
        // previously set Stripe location id in place.
        cardReaderConfig.teldeDorLocation?.let {
            updateStripeLocationId(it)
        }

        // When embedded readers are unsupported the method ends here, after the config and
        // location are already updated.
        if (cardReaderConfig.isEmbeddedReaderSupported.not()) {
            return
        }
        val currentState = getCurrentState()
        // The ETNA reader is set up only from these states; any other state leaves it untouched,
        // and nothing retries the setup later when the state changes.
        if (currentState is State.Ready ||
            currentState is State.Connected ||
            currentState is State.Connecting ||
            currentState is State.Disconnecting ||
            currentState is State.Disconnected
        ) {
            Logger.info(TAG, "Setting up ETNA reader")
            etnaConnectionCoordinator.setupEtnaReader()
        }
    }

    /**
     * Like the other Stripe passthroughs below, this depends on stripeWrapper, which is lateinit
     * and only set by init(); calling before init fails.
     */
    public fun supportsLocalMobileDiscovery(): Boolean {
        return stripeWrapper.supportsLocalMobileDiscovery()
    }

    /**
     * returns a [Flow] object with the [State]s of the [CardReaderManager].
     *
     * You can query for the current state of the system at any time by calling [withCurrentState].
     * Use this flow if you would like to register for further state changes.
     *
     * @return Flow<State>
     */
    public fun subscribe(): Flow<State> {
        if (!isInitialized()) throw IllegalStateException("CardReaderManager.init() needs to be called first")

        return stateMachine.asFlow()
    }

    public val cardReaders: Flow<List<CardReader>>
        get() {
            // Checked explicitly so callers get a logged IllegalStateException instead of an
            // uninitialized property error from cardReaderProvider.
            if (!initialized.get()) {
                Logger.error(TAG, "CardReaderManager not initialized", IllegalStateException("Not initialized"))
                throw IllegalStateException("CardReaderManager not initialized")
            }
            return cardReaderProvider.cardReaders
        }

    /**
     * @param function Given the current state [S], call [function] with that state.
     * @return true if the current state is an [S] and [function] was called.
     */
    public suspend inline fun <reified S : State> withCurrentState(function: (S) -> Unit): Boolean {
        // Inline and reified so the state type S can be tested at runtime with the is check;
        // getCurrentState() must therefore stay public, since a public inline function can only
        // call public members. Calling this before init fails on the lateinit stateFlow.
        val currentState = getCurrentState()
        return if (currentState is S) {
            function(currentState)
            true
        } else {
            false
        }
    }

    /*
     * Refresh stripe session location id
     */
    private fun updateStripeLocationId(pairingData: TeldeDorLocation) {
        val currentStripeLocationId = stripeLocationProvider.currentLocationId.value
        // The provider is updated only when the id differs, so repeating configure() with the same
        // location causes no update.
        if (pairingData.locationId != currentStripeLocationId) {
            Logger.info(TAG, "Updating Stripe location id to ${pairingData.locationId}")
            stripeLocationProvider.updateLocationId(pairingData.locationId)
        }
    }

    /*
     * Record an invalid Stripe connection token.
     */
    public fun failedStripeConnectionToken() {
        stripeWrapper.failedConnectionToken()
    }

    /*
     * Record a Stripe connection token.
     */
    public fun reportStripeConnectionToken(token: String) {
        stripeWrapper.reportConnectionToken(token)
    }

    /*
     * Reports a simulated reader configuration to Stripe.
     */
    public fun reportSimulatedReaderConfig(
        updateType: String,
        cardType: String,
    ) {
        stripeWrapper.reportSimulatedReaderConfig(updateType, cardType)
    }

    /*
     *  The current offline payments amount for the given currency.
     */
    public fun offlinePaymentAmount(currency: String): Number {
        return stripeWrapper.getOfflinePaymentsAmount(currency)
    }

    /**
     * Notifies the card reader of OTA updates.
     * @param cardReader The reader to notify.
     * @param updateIds The list of update IDs.
     * @param requiresUserConsent Passed on to the reader with the update batch.
     */
    public suspend fun notifyOtaUpdates(cardReader: CardReader, updateIds: Array<String>, requiresUserConsent: Boolean) {
        // The id array is spread into the reader's vararg parameter; an empty array passes no
        // update ids.
        cardReader.newOtaUpdateBatch(updateIds, requiresUserConsent)
    }

    public suspend fun forget(cardReader: CardReader) {
        // The reader is removed from the provider before disconnecting, so the disconnect happens
        // after the reader is no longer listed by the provider.
        cardReaderProvider.remove(cardReader)
        cardReader.disconnect()
    }

    /**
     * Clears cached session information.
     */
    public fun clearCachedSessionData() {
        stripeWrapper.clearCachedCredentials()
    }

    public suspend fun getCurrentState(): State {
        return stateFlow.first()
    }

    public object AnalyticsInternal {
        public fun <T : AnalyticsEvent> postEvent(event: T) {
            // Events go to the listener given to init(), or EmptyAnalyticsEventListener by
            // default; posting before init fails because the backing field is lateinit.
            analyticsListener.onEvent(event)
        }
    }
}

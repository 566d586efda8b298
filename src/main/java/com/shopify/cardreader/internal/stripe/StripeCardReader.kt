/*
 * Adapts a Stripe reader connection to the CardReader contract. connect retries transient
 * failures; on success it publishes the pending OTA batch, device info, Connected status and a
 * timestamp, then launches monitors into a connection-scoped coroutine scope. The monitors watch
 * the wrapper's event stream for disconnects, card slot changes and battery info, watch location
 * changes to request reconnection, and watch for OTA availability and completion. disconnect
 * cancels that scope, which stops every monitor at once. Payment sessions are built from the
 * current device info and a config snapshot. The top-level helpers convert a battery fraction into
 * a percentage and a coarse battery status.
 */
package com.shopify.cardreader.internal.stripe

import com.shopify.cardreader.BatteryStatus
import com.shopify.cardreader.DeviceInfo
import com.shopify.pos.stripewrapper.models.reader.STStripeReader
import com.shopify.cardreader.CardReader
import com.shopify.cardreader.CardReaderManagerConfig
import com.shopify.cardreader.CardReaderManufacturer
import com.shopify.cardreader.CardReaderType
import com.shopify.cardreader.CardReaderWithAutomaticCapture
import com.shopify.cardreader.ConnectionInterface
import com.shopify.cardreader.ConnectionResult
import com.shopify.cardreader.ConnectionStatus
import com.shopify.cardreader.OtaUpdate
import com.shopify.cardreader.PaymentContainer
import com.shopify.cardreader.ProcessPaymentListenerResponse
import com.shopify.cardreader.internal.CardData
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.OtaUpdateBatch
import com.shopify.cardreader.internal.firstOrNull
import com.shopify.cardreader.internal.receiveAsFlow
import com.shopify.pos.kmmshared.coroutines.safeTrySend
import com.shopify.pos.kmmshared.models.DateUtils
import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.stripewrapper.StripeEvent
import com.shopify.pos.stripewrapper.StripeWrapper
import com.shopify.pos.stripewrapper.models.reader.STBatteryStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter

private const val MODULE_TAG = "StripeCardReader"

/**
 * An explicit batteryLevel overrides reader.batteryLevel, and an explicit status overrides the one
 * derived from the percentage; when neither a level nor a status is available, both stay null.
 */
internal fun stripeDeviceInfo(
    reader: STStripeReader,
    name: String,
    status: BatteryStatus? = null,
    batteryLevel: Float? = null
): DeviceInfo.StripeDeviceInfo {
    // The level is a fraction, and toInt truncates after scaling: 0.457 becomes 45.7, which
    // becomes 45.
    val batteryLevelOrDefault = (batteryLevel ?: reader.batteryLevel)
        ?.let { flooredBatteryLevelPercentage -> (flooredBatteryLevelPercentage * 100).toInt() }
    val statusOrDefault = (status ?: batteryLevelOrDefault?.toBatteryStatus())

    return DeviceInfo.StripeDeviceInfo(
        deviceName = name,
        serialNumber = reader.serialNumber,
        batteryLevel = batteryLevelOrDefault,
        firmwareVersion = reader.firmwareVersion,
        configVersion = reader.configVersion,
        productId = reader.id,
        batteryStatus = statusOrDefault
    )
}

/**
 * Both thresholds are inclusive: 5 maps to CRITICALLY_LOW, 10 to LOW and 11 to NORMAL.
 */
private fun Int.toBatteryStatus(): BatteryStatus {
    return when {
        this <= 5 -> BatteryStatus.CRITICALLY_LOW
        this <= 10 -> BatteryStatus.LOW
        else -> BatteryStatus.NORMAL
    }
}

/**
 * JvmName is required because this extension has the same JVM signature as the top-level
 * stripeDeviceInfo it delegates to.
 */
@JvmName("stripeDeviceInfoOf")
internal fun STStripeReader.stripeDeviceInfo(
    name: String,
    status: BatteryStatus? = null,
    batteryLevel: Float? = null
): DeviceInfo.StripeDeviceInfo = stripeDeviceInfo(this, name, status, batteryLevel)

/**
 * lastConnectedTimestamp only seeds the value exposed until the next successful connect.
 */
internal class StripeCardReader(
    internal val stripeWrapper: StripeWrapper,
    private val stripeLocationProvider: StripeLocationProvider,
    private val stripeConnection: StripeConnection,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val config: () -> CardReaderManagerConfig,
    lastConnectedTimestamp: Long?,
) : CardReader(), CardReaderWithAutomaticCapture {

    companion object {
        /**
         * Applied after every failed attempt, including a final non-retryable one, before connect
         * returns.
         */
        private const val RETRY_DELAY_IN_MS = 1000L
    }

    // Non-null only between connect and disconnect. All monitors launch into it, so cancelling it
    // stops them together.
    private var connectionScope: CoroutineScope? = null
    internal override var isInPaymentSession = false

    override val connectionInterface: ConnectionInterface = stripeConnection.connectionInterface

    // A name-based UUID of the connection identifier, so the same address always yields the same
    // UUID; interface kinds outside the four listed all share one UUID derived from the class
    // name.
    override val uuid: UUID = connectionInterface.run {
        when (this) {
            is ConnectionInterface.Bluetooth -> UUID.nameUUIDFromBytes(this.identifier.encodeToByteArray())
            is ConnectionInterface.Local -> UUID.nameUUIDFromBytes(this.identifier.encodeToByteArray())
            is ConnectionInterface.Internet -> UUID.nameUUIDFromBytes(this.identifier.encodeToByteArray())
            is ConnectionInterface.Usb -> UUID.nameUUIDFromBytes(this.identifier.encodeToByteArray())
            else -> UUID.nameUUIDFromBytes(StripeCardReader::class.simpleName!!.encodeToByteArray())
        }
    }

    override val name: String
        get() = stripeConnection.deviceName

    private val connectionFlow = MutableStateFlow<ConnectionStatus>(ConnectionStatus.Disconnected())
    override val connectionStatus: StateFlow<ConnectionStatus> = connectionFlow.asStateFlow()

    // Set true on CardInserted or CannotReadChip, set false on WaitingForCard or CardRemoved, and
    // reset to false when card monitoring ends.
    internal val _cardInReader = MutableStateFlow(false)
    override val cardInReader: StateFlow<Boolean> = _cardInReader.asStateFlow()

    // Takes a snapshot of deviceInfo.value and of config() when called. Each offline field is null
    // when offlinePaymentConfiguration is absent.
    override fun startPaymentSession(paymentContainer: PaymentContainer): StripePaymentSession {
        return StripePaymentSession(
            stripeWrapper = stripeWrapper,
            stripePaymentContainer = StripePaymentContainer(
                deviceInfo.value,
                paymentContainer.payment,
                paymentContainer.metadata.shopId,
                paymentContainer.metadata.userId,
                paymentContainer.metadata.locationId,
                paymentContainer.metadata.deviceId,
                paymentContainer.metadata.orderName,
                paymentContainer.metadata.orderReference,
                offline = paymentContainer.metadata.offline,
                clientAccountId = config().offlinePaymentConfiguration?.metadata?.clientAccountId,
                clientId = config().offlinePaymentConfiguration?.metadata?.clientId,
                externallyCreated = config().offlinePaymentConfiguration?.metadata?.externallyCreated,
                paymentExperienceConfigurationId = config().offlinePaymentConfiguration?.metadata?.paymentExperienceConfigurationId,
                paymentService = config().offlinePaymentConfiguration?.metadata?.paymentService,
                offlineAllowed = config().offlinePaymentConfiguration?.allowOffline,
                cardReaderType = type,
            ),
            coroutineDispatcher = coroutineDispatcher,
        )
    }

    // Builds the same container as startPaymentSession and also passes the listener through to the
    // session.
    override fun startPaymentSessionWithCallback(
        paymentContainer: PaymentContainer,
        shouldProcessPaymentListener: suspend (CardData) -> ProcessPaymentListenerResponse
    ): StripePaymentSession {
        return StripePaymentSession(
            stripeWrapper = stripeWrapper,
            stripePaymentContainer = StripePaymentContainer(
                deviceInfo.value,
                paymentContainer.payment,
                paymentContainer.metadata.shopId,
                paymentContainer.metadata.userId,
                paymentContainer.metadata.locationId,
                paymentContainer.metadata.deviceId,
                paymentContainer.metadata.orderName,
                paymentContainer.metadata.orderReference,
                offline = paymentContainer.metadata.offline,
                clientAccountId = config().offlinePaymentConfiguration?.metadata?.clientAccountId,
                clientId = config().offlinePaymentConfiguration?.metadata?.clientId,
                externallyCreated = config().offlinePaymentConfiguration?.metadata?.externallyCreated,
                paymentExperienceConfigurationId = config().offlinePaymentConfiguration?.metadata?.paymentExperienceConfigurationId,
                paymentService = config().offlinePaymentConfiguration?.metadata?.paymentService,
                offlineAllowed = config().offlinePaymentConfiguration?.allowOffline,
                cardReaderType = type,
            ),
            coroutineDispatcher = coroutineDispatcher,
            shouldProcessPaymentListener = shouldProcessPaymentListener,
        )
    }

    // Only these four errors repeat the loop in connect; any other failure ends it after the
    // current attempt. The loop has no attempt limit, so a reader that keeps reporting ReaderBusy
    // is retried once per second for as long as that lasts.
    private fun shouldRetry(result: ConnectionResult): Boolean = when (result) {
        is ConnectionResult.Error.Initialization,
        is ConnectionResult.Error.ReaderBusy,
        is ConnectionResult.Error.CommunicationError,
        is ConnectionResult.Error.ReaderNotAccessibleInBackground -> true

        else -> false
    }

    // Waits for the pending batch's first Completed state, publishes that state's device info if
    // it has any, and then resets the batch to EMPTY. When firstOrNull yields null, the batch is
    // left pending.
    internal fun startMonitoringBatchComplete(scope: CoroutineScope) {
        // An identity check against the EMPTY sentinel, meaning no batch is pending.
        if (pendingOtaUpdateBatch.value === OtaUpdateBatch.EMPTY) return
        scope.launch {
            val completed = pendingOtaUpdateBatch.value.subscribe()
                .filter { it is OtaUpdate.UpdateState.Completed }
                .firstOrNull()

            if (completed != null) {
                // Needed because the filter keeps the flow typed as the general update state, so
                // smart-casting to Completed requires this check.
                if (completed is OtaUpdate.UpdateState.Completed) {
                    completed.deviceInfo?.let { _deviceInfo.emit(it) }
                }
                _pendingOtaUpdateBatch.value = OtaUpdateBatch.EMPTY
            }
        }
    }

    private fun startMonitoringCardInReader(scope: CoroutineScope, wrapper: StripeWrapper) {
        val cardMonitorJob = scope.launch {
            wrapper.subscribe().collect { event ->
                when(event) {
                    StripeEvent.CannotReadChip,
                    StripeEvent.CardSlotStatus.CardInserted -> _cardInReader.tryEmit(true)
                    StripeEvent.WaitingForCard,
                    StripeEvent.CardSlotStatus.CardRemoved -> _cardInReader.tryEmit(false)
                    else -> {}
                }
            }
        }
        // Runs when the connection scope is cancelled, so a card still marked as inserted is not
        // reported after disconnecting.
        cardMonitorJob.invokeOnCompletion {
            if (_cardInReader.value) {
                _cardInReader.tryEmit(false)
            }
        }
    }

    // Every Disconnected event invokes onDisconnected. connect passes disconnect, which cancels
    // the very scope this collector runs in.
    private fun startMonitoringConnection(
        scope: CoroutineScope,
        wrapper: StripeWrapper,
        onDisconnected: suspend () -> Unit,
    ) {
        scope.launch {
            wrapper.subscribe()
                .filter { it is StripeEvent.Disconnected }
                .collect { onDisconnected() }
        }
    }

    // Each value from currentLocationId is turned into a reconnection request on the rendezvous
    // channel.
    private fun startMonitoringLocationChanges(scope: CoroutineScope) {
        scope.launch {
            stripeLocationProvider.currentLocationId.collect {
                _reconnectionPending.safeTrySend(Unit)
            }
        }
    }

    // Only the first element of optionalOtaUpdateBatch is used, and it is cast directly, so that
    // stream must yield UpdateAvailable events.
    private fun startMonitoringUpdateAvailable(scope: CoroutineScope, wrapper: StripeWrapper) {
        scope.launch {
            val event = wrapper.optionalOtaUpdateBatch
                .firstOrNull()
                ?.let { it as StripeEvent.ReaderUpdate.UpdateAvailable }

            if (event != null) {
                Logger.info(
                    "StripeCardReader",
                    "Pending OTA update batch summary with version: ${event.readerSoftwareUpdate.version}"
                )
                _pendingOtaUpdateBatch.emit(
                    StripeOtaUpdateBatch(
                        stripeWrapper,
                        OtaUpdateBatchSummaryFactory.create(event.readerSoftwareUpdate)
                    )
                )
                // Receives the launching coroutine as its scope, so the completion watcher runs as
                // its child and is cancelled along with the connection scope.
                startMonitoringBatchComplete(this)
            }
        }
    }

    // Unmapped statuses return null, which makes stripeDeviceInfo derive the status from the
    // battery percentage instead.
    internal fun toBatteryStatus(status: STBatteryStatus): BatteryStatus? = when(status) {
        STBatteryStatus.NOMINAL -> BatteryStatus.NORMAL
        STBatteryStatus.LOW -> BatteryStatus.LOW
        STBatteryStatus.CRITICALLY_LOW -> BatteryStatus.CRITICALLY_LOW
        else -> null
    }

    override suspend fun connect(): ConnectionResult {
        connectionFlow.value = ConnectionStatus.Connecting
        // The Unconfined dispatcher runs monitor coroutines on the calling thread until their
        // first suspension.
        connectionScope = CoroutineScope(Dispatchers.Unconfined)

        var result: ConnectionResult
        do {
            // Falls back to Unknown when connectionScope has been cleared by disconnect; Unknown
            // is not retryable, so the loop then ends.
            result = connectionScope?.let { stripeConnection.connect(it) } ?: ConnectionResult.Error.Unknown

            if (result !is ConnectionResult.Success) {
                delay(RETRY_DELAY_IN_MS)
            }
        } while (shouldRetry(result))

        // The status is still Connecting at this point, so disconnect takes its full path:
        // Disconnecting, then stripeConnection.disconnect, then Disconnected.
        if (result !is ConnectionResult.Success) {
            disconnect()
            return result
        } else {
            // Must be set before the monitors start, because startMonitoringBatchComplete returns
            // immediately while the batch is EMPTY.
            _pendingOtaUpdateBatch.value = result.pendingOtaUpdateBatch

            // Device info is only replaced when the connection exposes a reader.
            stripeConnection.reader?.stripeDeviceInfo(name)?.let {
                _deviceInfo.emit(it)
            }

            connectionFlow.value = ConnectionStatus.Connected
            _lastConnectedTimestamp = DateUtils.currentTimeMillis()

            connectionScope?.let { scope ->
                startMonitoringConnection(
                    scope = scope,
                    wrapper = stripeWrapper,
                    onDisconnected = { disconnect() },
                )
                startMonitoringLocationChanges(scope = scope)
                startMonitoringBatchComplete(scope = scope)
                startMonitoringCardInReader(scope = scope, wrapper = stripeWrapper)
                startMonitoringUpdateAvailable(scope = scope, wrapper = stripeWrapper)
            }
        }

        return result
    }

    override suspend fun disconnect() {
        // Any other status means no session is active, so only the scope is dropped and the status
        // is left unchanged.
        if (connectionFlow.value != ConnectionStatus.Connected && connectionFlow.value != ConnectionStatus.Connecting) {
            connectionScope?.cancel()
            connectionScope = null
            return
        }

        connectionFlow.value = ConnectionStatus.Disconnecting
        // Cancelling first stops the Disconnected monitor and the other monitors before the
        // underlying connection is closed.
        connectionScope?.cancel()
        connectionScope = null

        stripeConnection.disconnect()

        connectionFlow.value = ConnectionStatus.Disconnected()
    }

    // Only TAP_AND_CHIP and CHIP_AND_SWIPE readers accept a batch; for other types the call does
    // nothing.
    internal override suspend fun newOtaUpdateBatch(versions: Array<String>, mandatory: Boolean) {
        if (type == CardReaderType.TAP_AND_CHIP || type == CardReaderType.CHIP_AND_SWIPE) {
            val batch = StripeOtaUpdateBatch(
                stripeWrapper = stripeWrapper,
                summary = OtaUpdateBatchSummaryFactory.create(
                    versions = versions,
                    required = mandatory,
                ),
            )
            Logger.info(
                "StripeCardReader",
                "New OTA update batch with versions: ${versions.joinToString()}"
            )
            _pendingOtaUpdateBatch.emit(batch)
            // Completion is only watched while a connection scope exists; otherwise the batch
            // stays pending until a later connect.
            connectionScope?.let { scope -> startMonitoringBatchComplete(scope) }
        }
    }

    // Starts with only the name; connect, OTA completion and startDeviceMonitoring replace it with
    // full info.
    private val _deviceInfo = MutableStateFlow<DeviceInfo>(
        DeviceInfo.StripeDeviceInfo(name)
    )
    override val deviceInfo = _deviceInfo.asStateFlow()

    // Read once at construction, and used to gate newOtaUpdateBatch.
    override val type: CardReaderType = stripeConnection.deviceType

    internal override val manufacturer = CardReaderManufacturer.STRIPE

    internal override val simulated: Boolean
        get() = stripeConnection.reader?.simulated ?: false

    internal val _pendingOtaUpdateBatch = MutableStateFlow<OtaUpdateBatch>(OtaUpdateBatch.EMPTY)
    override val pendingOtaUpdateBatch: StateFlow<OtaUpdateBatch> = _pendingOtaUpdateBatch.asStateFlow()

    // Updated to the current time on each successful connect.
    private var _lastConnectedTimestamp: Long? = lastConnectedTimestamp
    override val lastConnectedTimestamp: Long? get() = _lastConnectedTimestamp

    // A rendezvous channel has no buffer, so each request is handed directly to a waiting
    // receiver.
    internal val _reconnectionPending = Channel<Unit>(Channel.RENDEZVOUS)
    override val reconnectionPending: Flow<Unit> = _reconnectionPending.receiveAsFlow()

    // Does nothing before connect or after disconnect, since it launches only into
    // connectionScope. It first emits fresh info, then re-emits on every battery event, keeping
    // the reader and name captured at launch.
    internal override fun startDeviceMonitoring() {
        connectionScope?.launch {
            val reader = stripeConnection.reader ?: return@launch
            _deviceInfo.emit(reader.stripeDeviceInfo(name))

            stripeWrapper.subscribe().collect { event ->
                if (event is StripeEvent.CardReaderBatteryInfo) {
                    _deviceInfo.emit(reader.stripeDeviceInfo(name, toBatteryStatus(event.status), event.batteryLevel))
                }
            }
        }
    }

    override fun toString(): String {
        // Prints only the simple class name of the current status, for example Connected.
        return "StripeCardReader(name='${name}', connectionStatus=${connectionStatus.value::class.simpleName})"
    }
}

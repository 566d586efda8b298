// Stand-in for the card-reader SDK's Terminal (com.stripe.stripeterminal.Terminal, 3.x API), written
// from the callers in this repo with only the members they call. No reader hardware is reachable
// here: discovery finds simulated readers (a discovery configuration marked simulated), which
// connect (after a connection token is fetched through the app's ConnectionTokenProvider), report
// and install updates, collect a simulated card for the amount of the payment intent, confirm or
// decline it, refund it, and can be cancelled. Callbacks arrive on the simulated reader's thread.
// It also keeps the confirmed payment intents, as the card processor's account does, so the stand-in
// commerce backend can read the card a payment token names (paymentIntent).
package com.stripe.stripeterminal

import android.bluetooth.BluetoothAdapter
import android.content.Context
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.OfflineListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.ReaderListener
import com.stripe.stripeterminal.external.callable.RefundCallback
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.ApiError
import com.stripe.stripeterminal.external.models.CardNetworks
import com.stripe.stripeterminal.external.models.CardPresentDetails
import com.stripe.stripeterminal.external.models.Charge
import com.stripe.stripeterminal.external.models.CollectConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.CreateConfiguration
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.NetworkStatus
import com.stripe.stripeterminal.external.models.OfflineStatus
import com.stripe.stripeterminal.external.models.OfflineStatusDetails
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentParameters
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.PaymentMethod
import com.stripe.stripeterminal.external.models.PaymentMethodDetails
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderDisplayMessage
import com.stripe.stripeterminal.external.models.ReaderEvent
import com.stripe.stripeterminal.external.models.ReaderInputOptions
import com.stripe.stripeterminal.external.models.ReaderSupportResult
import com.stripe.stripeterminal.external.models.Refund
import com.stripe.stripeterminal.external.models.RefundConfiguration
import com.stripe.stripeterminal.external.models.RefundParameters
import com.stripe.stripeterminal.external.models.SimulateReaderUpdate
import com.stripe.stripeterminal.external.models.SimulatedCardType
import com.stripe.stripeterminal.external.models.SimulatorConfiguration
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class Terminal private constructor(
    private val context: Context,
    private val tokenProvider: ConnectionTokenProvider,
    private val listener: TerminalListener,
    private val offlineListener: OfflineListener?,
) {
    private val worker = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "simulated-reader").apply { isDaemon = true }
    }

    private var connectionToken: String? = null
    private var simulatorConfiguration = SimulatorConfiguration()
    private var readerListener: ReaderListener? = null
    private var intentCount = 0
    private var pendingRefund: Pair<RefundParameters, Charge?>? = null

    var connectedReader: Reader? = null
        private set

    var connectionStatus: ConnectionStatus = ConnectionStatus.NOT_CONNECTED
        private set(value) {
            field = value
            listener.onConnectionStatusChange(value)
        }

    var paymentStatus: PaymentStatus = PaymentStatus.NOT_READY
        private set(value) {
            if (field != value) {
                field = value
                listener.onPaymentStatusChange(value)
            }
        }

    /**
     * This value is fixed here: the SDK side is always online with no stored offline payments, and
     * there is no reader status. In the SDK the status follows the network and the payments stored
     * offline.
     */
    val offlineStatus: OfflineStatus
        get() = OfflineStatus(
            sdk = OfflineStatusDetails(0, NetworkStatus.ONLINE, emptyMap()),
            reader = null,
        )

    /** A running operation that ends once, either by finishing or by being cancelled. */
    private inner class Operation(private val onCancel: () -> Unit) : Cancelable {
        @Volatile
        override var isCompleted = false
        var step: ScheduledFuture<*>? = null

        fun finish(): Boolean = synchronized(this) { if (isCompleted) false else { isCompleted = true; true } }

        override fun cancel(callback: Callback) {
            worker.execute {
                if (finish()) {
                    step?.cancel(false)
                    onCancel()
                    callback.onSuccess()
                } else {
                    callback.onFailure(TerminalException(TerminalErrorCode.CANCELED, "Nothing to cancel: the operation has already completed"))
                }
            }
        }
    }

    private fun later(delayMs: Long, block: () -> Unit): ScheduledFuture<*> =
        worker.schedule({ block() }, delayMs, TimeUnit.MILLISECONDS)

    private fun fail(callback: com.stripe.stripeterminal.external.callable.ErrorCallback, code: TerminalErrorCode, message: String, intent: PaymentIntent? = null, api: ApiError? = null) {
        callback.onFailure(TerminalException(code, message, intent, api))
    }

    /** Runs [then] with a connection token, fetching one from the app when none is cached. */
    private fun withConnectionToken(onError: (TerminalException) -> Unit, then: () -> Unit) {
        if (connectionToken != null) {
            worker.execute(then)
            return
        }
        tokenProvider.fetchConnectionToken(object : ConnectionTokenCallback {
            override fun onSuccess(token: String) {
                worker.execute {
                    connectionToken = token
                    then()
                }
            }

            override fun onFailure(e: ConnectionTokenException) {
                worker.execute {
                    onError(TerminalException(TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR, e.message ?: "Connection token failed"))
                }
            }
        })
    }

    fun clearCachedCredentials() {
        connectionToken = null
    }

    fun setSimulatorConfiguration(configuration: SimulatorConfiguration) {
        simulatorConfiguration = configuration
    }

    /**
     * deviceType is ignored here, and only isSimulated decides the result. The SDK checks whether
     * that reader type is supported on this device.
     */
    fun supportsReadersOfType(deviceType: DeviceType, discoveryConfiguration: DiscoveryConfiguration): ReaderSupportResult =
        // Only simulated readers are reachable from this host.
        ReaderSupportResult(discoveryConfiguration.isSimulated)

    private fun simulatedReaders(config: DiscoveryConfiguration): List<Reader> {
        // A non-simulated internet discovery that has a location still finds a simulated reader
        // here. The SDK would instead list the readers registered with the account.
        if (!config.isSimulated && config !is DiscoveryConfiguration.InternetDiscoveryConfiguration) return emptyList()
        val adapter = context.getSystemService(android.bluetooth.BluetoothManager::class.java)?.adapter
            ?: BluetoothAdapter.getDefaultAdapter()
        fun bluetooth(index: Int) = adapter?.getRemoteDevice("00:11:22:33:44:5$index")
        return when (config) {
            is DiscoveryConfiguration.BluetoothDiscoveryConfiguration -> listOf(
                Reader("tmr_sim_bt_1", DeviceType.CHIPPER_2X, "CHB20SIM0001", true, bluetooth(1)),
                Reader("tmr_sim_bt_2", DeviceType.WISEPAD_3, "WPC30SIM0002", true, bluetooth(2)),
            )
            is DiscoveryConfiguration.UsbDiscoveryConfiguration -> listOf(
                Reader("tmr_sim_usb_1", DeviceType.CHIPPER_2X, "CHB20SIM0003", true),
            )
            is DiscoveryConfiguration.LocalMobileDiscoveryConfiguration -> listOf(
                Reader("tmr_sim_local_1", DeviceType.COTS_DEVICE, "COTSSIM0004", true),
            )
            is DiscoveryConfiguration.InternetDiscoveryConfiguration ->
                if (config.location == null) emptyList()
                else listOf(Reader("tmr_sim_net_1", DeviceType.ETNA, "ETNASIM0005", true))
            is DiscoveryConfiguration.HandoffDiscoveryConfiguration -> listOf(
                Reader("tmr_sim_handoff_1", DeviceType.ETNA, "ETNASIM0006", true),
            )
        }
    }

    /**
     * Reports the readers found and keeps discovering until cancelled; [callback] then gets
     * CANCELED. Discovery needs a connection token, as with the real service.
     */
    fun discoverReaders(config: DiscoveryConfiguration, listener: DiscoveryListener, callback: Callback): Cancelable {
        // callback.onSuccess is never called here, and no timeout from the configuration is
        // applied, so every discovery runs until it is cancelled. The SDK ends an internet
        // discovery with onSuccess once it has listed the readers.
        val operation = Operation { fail(callback, TerminalErrorCode.CANCELED, "Discovery was cancelled") }
        worker.execute {
            if (connectedReader != null) {
                if (operation.finish()) fail(callback, TerminalErrorCode.ALREADY_CONNECTED_TO_READER, "Already connected to a reader")
                return@execute
            }
            withConnectionToken({ e -> if (operation.finish()) callback.onFailure(e) }) {
                // Reported again and again while discovery runs, as a scanning reader keeps being
                // seen: a listener that starts listening after the first report still gets the list.
                if (!operation.isCompleted) operation.step = worker.scheduleWithFixedDelay({
                    if (!operation.isCompleted) listener.onUpdateDiscoveredReaders(simulatedReaders(config))
                }, 0, DISCOVERY_INTERVAL_MS, TimeUnit.MILLISECONDS)
            }
        }
        return operation
    }

    private fun connect(reader: Reader, locationId: String?, readerListener: ReaderListener?, callback: ReaderCallback) {
        // Connecting takes a while, as with a real reader (the app starts listening for the result
        // only after asking to connect).
        later(CONNECT_DELAY_MS) {
            if (connectedReader != null) {
                fail(callback, TerminalErrorCode.ALREADY_CONNECTED_TO_READER, "Already connected to a reader")
                return@later
            }
            connectionStatus = ConnectionStatus.CONNECTING
            withConnectionToken({ e ->
                connectionStatus = ConnectionStatus.NOT_CONNECTED
                callback.onFailure(e)
            }) {
                when (simulatorConfiguration.availableReaderUpdate) {
                    SimulateReaderUpdate.UPDATE_AVAILABLE -> reader.setAvailableUpdate(null, null, "${reader.softwareVersion}-1")
                    SimulateReaderUpdate.REQUIRED -> reader.setAvailableUpdate("${reader.softwareVersion}.1", null, null)
                    SimulateReaderUpdate.RANDOM -> if (System.nanoTime() % 2 == 0L) reader.setAvailableUpdate(null, null, "${reader.softwareVersion}-1")
                    SimulateReaderUpdate.NONE -> Unit
                }
                this.readerListener = readerListener
                if (simulatorConfiguration.availableReaderUpdate == SimulateReaderUpdate.REQUIRED) install(reader)
                connectedReader = reader
                if (locationId != null) {
                    reader.locationStatus = com.stripe.stripeterminal.external.models.LocationStatus.SET
                }
                connectionStatus = ConnectionStatus.CONNECTED
                paymentStatus = PaymentStatus.READY
                // An optional update is reported while connecting, before the connection succeeds.
                reader.availableUpdate?.let { readerListener?.onReportAvailableUpdate(it) }
                callback.onSuccess(reader)
                reader.batteryLevel?.let {
                    readerListener?.onBatteryLevelUpdate(it, com.stripe.stripeterminal.external.models.BatteryStatus.NOMINAL, false)
                }
            }
        }
    }

    fun connectBluetoothReader(reader: Reader, config: ConnectionConfiguration.BluetoothConnectionConfiguration, listener: ReaderListener, callback: ReaderCallback) =
        connect(reader, config.locationId, listener, callback)

    fun connectUsbReader(reader: Reader, config: ConnectionConfiguration.UsbConnectionConfiguration, listener: ReaderListener, callback: ReaderCallback) =
        connect(reader, config.locationId, listener, callback)

    fun connectLocalMobileReader(reader: Reader, config: ConnectionConfiguration.LocalMobileConnectionConfiguration, callback: ReaderCallback) =
        connect(reader, config.locationId, null, callback)

    /**
     * config is ignored here, so its connection options have no effect, and the reader's location
     * status is never set.
     */
    fun connectInternetReader(reader: Reader, config: ConnectionConfiguration.InternetConnectionConfiguration, callback: ReaderCallback) =
        connect(reader, null, null, callback)

    /**
     * config and handoffDelegate are both ignored here.
     */
    fun connectHandoffReader(reader: Reader, config: ConnectionConfiguration.HandoffConnectionConfiguration, handoffDelegate: Any?, callback: ReaderCallback) =
        connect(reader, null, null, callback)

    fun disconnectReader(callback: Callback) {
        worker.execute {
            if (connectedReader == null) {
                fail(callback, TerminalErrorCode.NOT_CONNECTED_TO_READER, "No reader is connected")
                return@execute
            }
            connectedReader = null
            readerListener = null
            paymentStatus = PaymentStatus.NOT_READY
            connectionStatus = ConnectionStatus.NOT_CONNECTED
            callback.onSuccess()
        }
    }

    private fun install(reader: Reader) {
        val update = reader.availableUpdate ?: return
        val listener = readerListener
        listener?.onStartInstallingUpdate(update, null)
        listener?.onReportReaderSoftwareUpdateProgress(0.5f)
        listener?.onReportReaderSoftwareUpdateProgress(1.0f)
        reader.softwareVersion = update.version
        reader.availableUpdate = null
        listener?.onFinishInstallingUpdate(update, null)
    }

    fun installAvailableUpdate() {
        // Like a connection, an update starts a while after it is asked for.
        later(CONNECT_DELAY_MS) {
            val reader = connectedReader ?: return@later
            if (reader.availableUpdate == null) {
                readerListener?.onFinishInstallingUpdate(null, TerminalException(TerminalErrorCode.UNEXPECTED_OPERATION, "No update is available"))
                return@later
            }
            install(reader)
        }
    }

    /**
     * createConfiguration is ignored here, so its offline behavior has no effect. Intents are
     * always made at once, with ids counted from pi_sim_1 for each Terminal.
     */
    fun createPaymentIntent(params: PaymentIntentParameters, callback: PaymentIntentCallback, createConfiguration: CreateConfiguration? = null) {
        worker.execute {
            if (params.amount <= 0) {
                fail(callback, TerminalErrorCode.MISSING_REQUIRED_PARAMETER, "The amount must be positive")
                return@execute
            }
            withConnectionToken({ e -> callback.onFailure(e) }) {
                intentCount += 1
                callback.onSuccess(
                    PaymentIntent(
                        id = "pi_sim_$intentCount",
                        amount = params.amount,
                        currency = params.currency,
                        captureMethod = params.captureMethod.value,
                        metadata = params.metadata,
                    )
                )
            }
        }
    }

    private val cardType get() = simulatorConfiguration.simulatedCard.type

    private fun cardDetails(reader: Reader): CardPresentDetails {
        val name = cardType.name
        val brand = when {
            name.startsWith("VISA") || name.startsWith("CHARGE_DECLINED") -> "visa"
            name.startsWith("MASTERCARD") -> "mastercard"
            name.startsWith("AMEX") -> "amex"
            name.startsWith("DISCOVER") -> "discover"
            name.startsWith("DINERS") -> "diners"
            name.startsWith("EFTPOS") -> "eftpos_au"
            else -> name.lowercase().replace("_", "")
        }
        val tap = reader.deviceType != DeviceType.CHIPPER_1X
        return CardPresentDetails(
            brand = brand,
            last4 = (1000 + cardType.ordinal * 37).toString(),
            country = if (cardType == SimulatedCardType.INTERAC) "CA" else "US",
            readMethod = if (tap) "contactless_emv" else "contact_emv",
            emvAuthData = "sim-${System.nanoTime()}",
            networks = CardNetworks(listOf(if (cardType == SimulatedCardType.INTERAC) "interac" else brand)),
        )
    }

    /** Waits for the simulated card (presented shortly after the reader asks for it). */
    fun collectPaymentMethod(paymentIntent: PaymentIntent, callback: PaymentIntentCallback, config: CollectConfiguration? = null): Cancelable {
        // config is ignored here, so options such as skipping tips have no effect.
        val operation = Operation {
            paymentStatus = PaymentStatus.READY
            fail(callback, TerminalErrorCode.CANCELED, "Collecting the payment method was cancelled")
        }
        worker.execute {
            val reader = connectedReader
            when {
                reader == null -> if (operation.finish()) fail(callback, TerminalErrorCode.NOT_CONNECTED_TO_READER, "No reader is connected")
                paymentIntent.status != PaymentIntentStatus.REQUIRES_PAYMENT_METHOD ->
                    if (operation.finish()) fail(callback, TerminalErrorCode.UNEXPECTED_OPERATION, "The payment intent is ${paymentIntent.status}")
                else -> {
                    paymentStatus = PaymentStatus.WAITING_FOR_INPUT
                    readerListener?.onRequestReaderInput(
                        ReaderInputOptions(listOf(ReaderInputOptions.ReaderInputOption.INSERT, ReaderInputOptions.ReaderInputOption.TAP))
                    )
                    operation.step = later(CARD_DELAY_MS) {
                        if (!operation.finish()) return@later
                        val details = cardDetails(reader)
                        if (details.readMethod == "contact_emv") readerListener?.onReportReaderEvent(ReaderEvent.CARD_INSERTED)
                        val interac = cardType == SimulatedCardType.INTERAC
                        paymentIntent.paymentMethod = PaymentMethod(
                            id = "pm_sim_${paymentIntent.id}",
                            cardPresentDetails = if (interac) null else details,
                            interacPresentDetails = if (interac) details else null,
                            metadata = emptyMap(),
                        )
                        paymentIntent.status = PaymentIntentStatus.REQUIRES_CONFIRMATION
                        paymentStatus = PaymentStatus.READY
                        callback.onSuccess(paymentIntent)
                    }
                }
            }
        }
        return operation
    }

    private fun declineCode(): String? = when (cardType) {
        SimulatedCardType.CHARGE_DECLINED -> "generic_decline"
        SimulatedCardType.CHARGE_DECLINED_INSUFFICIENT_FUNDS,
        SimulatedCardType.CHARGE_DECLINED_LOST_CARD,
        SimulatedCardType.CHARGE_DECLINED_STOLEN_CARD,
        SimulatedCardType.CHARGE_DECLINED_EXPIRED_CARD,
        SimulatedCardType.CHARGE_DECLINED_PROCESSING_ERROR -> cardType.name.removePrefix("CHARGE_DECLINED_").lowercase()
        else -> null
    }

    fun confirmPaymentIntent(paymentIntent: PaymentIntent, callback: PaymentIntentCallback) {
        worker.execute {
            val method = paymentIntent.paymentMethod
            if (connectedReader == null) {
                fail(callback, TerminalErrorCode.NOT_CONNECTED_TO_READER, "No reader is connected", paymentIntent)
                return@execute
            }
            if (paymentIntent.status != PaymentIntentStatus.REQUIRES_CONFIRMATION || method == null) {
                fail(callback, TerminalErrorCode.UNEXPECTED_OPERATION, "The payment intent is ${paymentIntent.status}", paymentIntent)
                return@execute
            }
            paymentStatus = PaymentStatus.PROCESSING
            val decline = declineCode()
            val contact = (method.cardPresentDetails ?: method.interacPresentDetails)?.readMethod == "contact_emv"
            if (contact) {
                readerListener?.onRequestReaderDisplayMessage(ReaderDisplayMessage.REMOVE_CARD)
                later(CARD_DELAY_MS) { readerListener?.onReportReaderEvent(ReaderEvent.CARD_REMOVED) }
            }
            paymentStatus = PaymentStatus.READY
            if (decline != null) {
                paymentIntent.status = PaymentIntentStatus.REQUIRES_PAYMENT_METHOD
                paymentIntent.paymentMethod = null
                fail(callback, TerminalErrorCode.DECLINED_BY_STRIPE_API, "Your card was declined.", paymentIntent, ApiError(decline))
                return@execute
            }
            val type = if (method.interacPresentDetails != null) PaymentMethodType.INTERAC_PRESENT else PaymentMethodType.CARD_PRESENT
            paymentIntent.charges = listOf(
                Charge(
                    id = "ch_sim_${paymentIntent.id}",
                    amount = paymentIntent.amount,
                    paymentMethodDetails = PaymentMethodDetails(type, method.cardPresentDetails, method.interacPresentDetails),
                )
            )
            paymentIntent.status =
                if (paymentIntent.captureMethod == "automatic") PaymentIntentStatus.SUCCEEDED else PaymentIntentStatus.REQUIRES_CAPTURE
            paymentIntent.id?.let { confirmed[it] = paymentIntent }
            callback.onSuccess(paymentIntent)
        }
    }

    fun cancelPaymentIntent(paymentIntent: PaymentIntent, callback: PaymentIntentCallback) {
        worker.execute {
            if (paymentIntent.status == PaymentIntentStatus.SUCCEEDED || paymentIntent.status == PaymentIntentStatus.CANCELED) {
                fail(callback, TerminalErrorCode.UNEXPECTED_OPERATION, "The payment intent is ${paymentIntent.status}", paymentIntent)
                return@execute
            }
            paymentIntent.status = PaymentIntentStatus.CANCELED
            callback.onSuccess(paymentIntent)
        }
    }

    fun collectRefundPaymentMethod(params: RefundParameters, config: RefundConfiguration, callback: Callback): Cancelable {
        // config is ignored here, and no input request reaches the reader listener. Any simulated
        // card is taken as the refund's card.
        val operation = Operation {
            pendingRefund = null
            fail(callback, TerminalErrorCode.CANCELED, "Collecting the refund was cancelled")
        }
        worker.execute {
            if (connectedReader == null) {
                if (operation.finish()) fail(callback, TerminalErrorCode.NOT_CONNECTED_TO_READER, "No reader is connected")
                return@execute
            }
            paymentStatus = PaymentStatus.WAITING_FOR_INPUT
            operation.step = later(CARD_DELAY_MS) {
                if (!operation.finish()) return@later
                pendingRefund = params to null
                paymentStatus = PaymentStatus.READY
                callback.onSuccess()
            }
        }
        return operation
    }

    fun confirmRefund(callback: RefundCallback) {
        worker.execute {
            val (params, _) = pendingRefund ?: run {
                fail(callback, TerminalErrorCode.UNEXPECTED_OPERATION, "No refund has been collected")
                return@execute
            }
            pendingRefund = null
            // The refund always succeeds here, whatever its amount and charge id. The API refuses
            // a refund larger than what remains of the charge.
            callback.onSuccess(
                Refund(
                    id = "re_sim_${params.chargeId}",
                    amount = params.amount,
                    chargeId = params.chargeId,
                    currency = params.currency,
                    failureReason = null,
                    reason = null,
                    status = "succeeded",
                )
            )
        }
    }

    companion object {
        private const val CARD_DELAY_MS = 150L
        private const val CONNECT_DELAY_MS = 1000L
        private const val DISCOVERY_INTERVAL_MS = 1000L

        @Volatile
        private var instance: Terminal? = null

        /** The simulated account's confirmed payment intents by id: the card processor's record that a commerce backend reads a payment token's card from. */
        private val confirmed = java.util.concurrent.ConcurrentHashMap<String, PaymentIntent>()

        @JvmStatic
        fun paymentIntent(id: String): PaymentIntent? = confirmed[id]

        @JvmStatic
        fun isInitialized(): Boolean = instance != null

        @JvmStatic
        fun getInstance(): Terminal =
            instance ?: throw IllegalStateException("initTerminal must be called before getInstance")

        @JvmStatic
        fun initTerminal(
            context: Context,
            tokenProvider: ConnectionTokenProvider,
            listener: TerminalListener,
            offlineListener: OfflineListener? = null,
        ): Terminal {
            check(TerminalApplicationDelegate.created) { "TerminalApplicationDelegate.onCreate must be called first" }
            return Terminal(context, tokenProvider, listener, offlineListener).also { instance = it }
        }
    }
}

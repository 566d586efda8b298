/*
 * Bridges a customer-facing display client to React Native JavaScript: it turns the client's
 * connection states, the device info it reports and some incoming server messages into device
 * events, and it turns JS calls into outgoing client messages or system broadcasts. All
 * asynchronous work runs in one supervised IO scope owned by the module. Connection-state and
 * device-info collection only start once JS calls initializeModule. Outgoing sends check the
 * current client state and go out only while it is Connected. On teardown the module unregisters
 * its broadcast receiver, cancels running work and unpairs if still connected.
 */
package com.shopify.pos

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.shopify.pos.customerview.common.CustomerView
import com.shopify.pos.customerview.common.ParsingResult
import com.shopify.pos.customerview.common.client.CustomerViewDevice
import com.shopify.pos.customerview.common.client.statemachine.State
import com.shopify.pos.customerview.common.common.DeviceCapability
import com.shopify.pos.customerview.common.common.Message
import com.shopify.pos.customerview.common.common.ShopifyDeviceInfo
import com.shopify.pos.instrumentation.logs.Logger
import com.shopify.pos.internal.serialization.RNSerialization
import com.shopify.pos.internal.serialization.RNSerialization.decode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

/**
 * The broadcast receiver is registered as soon as the module is constructed, and the state and
 * device collectors start only from initializeModule. Event names emitted here are
 * CV_CONNECTION_STATE, CV_MESSAGE and CV_OTHER_EVENT.
 */
class CustomerViewModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    companion object {
        val TAG: String = CustomerViewModule::class.java.simpleName
    }

    /**
     * Serializable view of a connected device that is sent to JS. handleCustomerViewDevice always
     * passes batteryLevel explicitly, so the default of 0 never applies there and the value is
     * null whenever the device is not in the Connected status.
     */
    @Serializable
    private data class CustomerViewDeviceInfo(
        val name: String,
        val cvAppVersion: String?,
        val batteryLevel: Int? = 0,
        val capability: DeviceCapability?,
        val shopifyDeviceInfo: ShopifyDeviceInfo?
    )

    /**
     * type is a body property rather than a constructor parameter, so every instance carries the
     * same fixed value and callers cannot set it.
     */
    @Serializable
    private data class CustomerViewDeviceInfoMessage(
        val payload: CustomerViewDeviceInfo,
    ) {
        val type: String = "DEVICE_INFO"
    }

    /**
     * Result shape that validateConnectionAddress resolves, holding the parsed host and the
     * numeric device type.
     */
    @Serializable
    private data class CustomerViewPairingInfo(
        val host: String,
        val deviceType: Int,
    )

    /**
     * Lazy, so the JS emitter module is looked up on the first emit rather than while the module
     * is being constructed.
     */
    internal val eventEmitter: DeviceEventManagerModule.RCTDeviceEventEmitter by lazy {
        reactContext.getJSModule(
            DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
        )
    }
    /**
     * With SupervisorJob, a failing child coroutine does not cancel its siblings or the scope
     * itself. Uncaught failures are logged through the handler instead of crashing.
     */
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            Logger.error(TAG, "Coroutine failed: ${throwable.message}", throwable)
        }
    )
    /**
     * Created once per module instance. It is used both as a flow of State values and, through
     * value, as the current state read by the send helpers.
     */
    private val customerViewClient: CustomerView.Client = CustomerView.initAsClient(
        context = reactContext,
        analyticsEventListener = CustomerViewClientAnalyticsListener(),
    )

    /**
     * Maps a Connected state to the JS event map, with type "Connected", isAutoConnection and
     * attemptNumber.
     */
    internal fun connectedStateParams(connected: State.Connected): WritableNativeMap {
        val stateParams = WritableNativeMap()
        stateParams.putString("type", "Connected")
        stateParams.putBoolean("isAutoConnection", connected.didConnectAutomatically) // whether the connection was initiated programmatically
        stateParams.putInt("attemptNumber", connected.autoConnectRetryCount) // number of time the client attempted to autoconnect
        return stateParams
    }

    /**
     * Reacts only to the launch broadcast action and sends JS a CV_OTHER_EVENT carrying a dismiss
     * message type. Any other action is logged and ignored.
     */
    private val launchAppReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            Logger.info(TAG, "Received intent: ${intent.action}")
            // dismiss pos go activity
            if (intent.action == "com.shopify.boottoshopify.DID_LAUNCH_POS") {
                eventEmitter.emit("CV_OTHER_EVENT", createMessage("DISMISS_POSGO_DOCKED_LOGOUT_SCREEN"))
            }
        }
    }

    init {
        val filter = IntentFilter()
        filter.addAction("com.shopify.boottoshopify.DID_LAUNCH_POS")
        // The receiver is exported, so broadcasts from other apps can reach it. It must be
        // unregistered in onCatalystInstanceDestroy, or the receiver would outlive the module.
        reactContext.registerReceiver(launchAppReceiver, filter, Context.RECEIVER_EXPORTED)
    }

    /**
     * Uses the same keys as the Connected map, so JS can read isAutoConnection and attemptNumber
     * without caring which state it got.
     */
    internal fun connectingStateParams(connecting: State.Connecting): WritableNativeMap {
        val result = WritableNativeMap()
        result.putString("type", "Connecting")
        result.putBoolean("isAutoConnection", connecting.isConnectingAutomatically)
        result.putInt("attemptNumber", connecting.autoConnectRetryCount)
        return result
    }

    /**
     * failedReason is passed through unchanged, so previousError may be null.
     */
    internal fun notPairedStateParams(paired: State.NotPaired): WritableNativeMap {
        val result = WritableNativeMap()
        result.putString("type", "NotPaired")
        result.putString("previousError", paired.failedReason)
        return result
    }

    /**
     * previousError holds the error's enum name, or null when there was no previous connection
     * error.
     */
    internal fun pairedStateParams(paired: State.Paired): WritableNativeMap {
        val result = WritableNativeMap()
        result.putString("type", "Paired")
        result.putString("previousError", paired.previousConnectionError?.name)
        result.putBoolean("isAutoConnection", paired.isAutoConnection)
        result.putInt("attemptNumber", paired.autoConnectRetryCount)
        return result
    }

    /**
     * Pairing carries no extra fields. connect also emits this map directly, before pairing
     * actually starts.
     */
    internal fun pairingStateParams(): WritableNativeMap {
        val result = WritableNativeMap()
        result.putString("type", "Pairing")
        return result
    }

    /**
     * Builds a map whose only entry is type, used for simple event payloads.
     */
    private fun createMessage(messageType: String): WritableMap {
        val result = WritableNativeMap()
        result.putString("type", messageType)
        return result
    }

    /**
     * Collects the client's state flow for the lifetime of the scope and emits one
     * CV_CONNECTION_STATE event for each Connected, NotPaired, Paired, Connecting or Pairing
     * state. Other states are ignored. Each call starts another collector, so calling it twice
     * would send every event twice.
     */
    private fun connectAndHandleEvents(scope: CoroutineScope) {
        scope.launch {
            customerViewClient.onEach {
                when (it) {
                    is State.Connected -> {
                        eventEmitter.emit("CV_CONNECTION_STATE", connectedStateParams(it))

                        // Message collection runs in a child coroutine, so onEach can move on to
                        // the next state instead of being blocked by this collect.
                        launch {
                            it.incomingMessages.collect { message ->
                                handleIncomingMessages(message)
                            }
                        }
                    }

                    is State.NotPaired -> {
                        eventEmitter.emit("CV_CONNECTION_STATE", notPairedStateParams(it))
                    }

                    is State.Paired -> {
                        eventEmitter.emit("CV_CONNECTION_STATE", pairedStateParams(it))
                    }

                    is State.Connecting -> {
                        eventEmitter.emit("CV_CONNECTION_STATE", connectingStateParams(it))
                    }

                    is State.Pairing -> {
                        eventEmitter.emit("CV_CONNECTION_STATE", pairingStateParams())
                    }

                    else -> {}
                }
            }.collect()
        }
    }

    /**
     * Forwards every non-null device value from the client to JS. Null emissions are skipped and
     * send nothing.
     */
    private fun sendDeviceInfo(scope: CoroutineScope) {
        scope.launch {
            customerViewClient.customerViewDevice.collect { device ->
                device?.let { handleCustomerViewDevice(it) }
            }
        }
    }

    /**
     * For example, a device in Connected status reporting 80 percent battery gives batteryLevel
     * 80, while any other status gives null. The result is wrapped as a DEVICE_INFO message and
     * emitted on CV_MESSAGE.
     */
    internal fun handleCustomerViewDevice(customerViewDevice: CustomerViewDevice) {
        // Transform the received CustomerViewDevice into CV_MESSAGE payload for JS
        val customerViewDeviceInfo = CustomerViewDeviceInfo(
            name = customerViewDevice.name,
            cvAppVersion = customerViewDevice.cvAppVersion,
            batteryLevel = (customerViewDevice.connectionStatus as? CustomerViewDevice.ConnectionStatus.Connected)?.batteryPercentage,
            capability = customerViewDevice.capability,
            shopifyDeviceInfo = customerViewDevice.shopifyDeviceInfo,
        )

        // Transform the CustomerViewDeviceInfo into a map and emit it as CV_MESSAGE event
        val customerViewDeviceInfoMessageString = RNSerialization.encode(
            CustomerViewDeviceInfoMessage(customerViewDeviceInfo),
            CustomerViewDeviceInfoMessage.serializer()
        )

        eventEmitter.emit("CV_MESSAGE", customerViewDeviceInfoMessageString)
    }


    /**
     * Only the five server message types listed below are encoded and forwarded to JS. Any other
     * incoming message yields a null payload and is dropped without an event.
     */
    internal fun handleIncomingMessages(message: Message) {
        // Create the payload map based on message type
        val payload = when (message) {
            is Message.Server.Checkout.EmailOptIn ->
                RNSerialization.encode(message, Message.Server.Checkout.EmailOptIn.serializer())

            is Message.Server.CardReader.CardReaderDeviceInfo ->
                RNSerialization.encode(
                    message,
                    Message.Server.CardReader.CardReaderDeviceInfo.serializer()
                )

            is Message.Server.Checkout.TipSelected ->
                RNSerialization.encode(message, Message.Server.Checkout.TipSelected.serializer())

            is Message.Server.Checkout.ReceiptSelected ->
                RNSerialization.encode(
                    message,
                    Message.Server.Checkout.ReceiptSelected.serializer()
                )

            is Message.Server.Infrastructure.ServerIdle ->
                RNSerialization.encode(
                    message,
                    Message.Server.Infrastructure.ServerIdle.serializer()
                )

            else -> null
        }
        // The encoded message is nested as payload inside an outer map, so JS receives both its
        // type and its contents.
        if (payload != null) {
            // Create CV_MESSAGE map
            val cvMessage = encode(message, payload)
            // Emit the CV_MESSAGE as CV_MESSAGE event
            eventEmitter.emit("CV_MESSAGE", cvMessage)
        }
    }

    /**
     * Builds the outer CV_MESSAGE map. type comes from the message's payloadType() converted to a
     * string, and payload is the already-encoded map.
     */
    private fun encode(
        message: Message,
        payload: WritableMap
    ): WritableMap {
        val cvMessage = WritableNativeMap()
        cvMessage.putString("type", message.payloadType().toString())
        cvMessage.putMap("payload", payload)                              // Payload map
        return cvMessage
    }

    /**
     * Unpairs within the module scope. Both disconnect and teardown use it.
     */
    private suspend fun performDisconnection() {
        customerViewClient.unpairIn(scope)
    }

    /**
     * Reads the client state when the coroutine runs, not when it is called. If the state is not
     * Connected at that moment, the message is dropped with no error and no retry.
     */
    private fun sendCheckoutMessage(
        scope: CoroutineScope,
        checkoutMessage: Message.Client.Checkout
    ) {
        scope.launch {
            val connectedState = customerViewClient.value
            if (connectedState is State.Connected) {
                connectedState.send(checkoutMessage)
            }
        }
    }

    /**
     * Same check-then-send pattern as sendCheckoutMessage, for connectivity messages.
     */
    private fun sendConnectivityMessage(
        scope: CoroutineScope,
        connectivityMessage: Message.Client.Connectivity
    ) {
        scope.launch {
            val connectedState = customerViewClient.value
            if (connectedState is State.Connected) {
                connectedState.send(connectivityMessage)
            }
        }
    }

    /**
     * Same check-then-send pattern as sendCheckoutMessage, for card reader messages.
     */
    private fun sendCardReaderMessage(
        scope: CoroutineScope,
        cardReaderMessage: Message.Client.CardReader
    ) {
        scope.launch {
            val connectedState = customerViewClient.value
            if (connectedState is State.Connected) {
                connectedState.send(cardReaderMessage)
            }
        }
    }

    /**
     * Fire-and-forget broadcast. No result is reported back to JS.
     */
    @ReactMethod
    fun switchCustomerViewDisplayMode() {
        reactContext.sendBroadcast(
            Intent("com.shopify.boottoshopify.REQUEST_LAUNCH_CV")
        )
    }

    @ReactMethod
    fun setEnableLaunchingCustomerViewOnDock(shouldEnableLaunchingCustomerViewOnDock: Boolean) {
        Logger.info(TAG, "enableLaunchingCustomerViewOnDock: $shouldEnableLaunchingCustomerViewOnDock")
        // The boolean is carried as an intent extra, and this module does not check whether
        // anything receives it.
        reactContext.sendBroadcast(
            Intent("com.shopify.boottoshopify.ENABLE_LAUNCHING_CUSTOMERVIEW_ON_DOCK")
                .putExtra("should_enable_launching_customerview_on_dock", shouldEnableLaunchingCustomerViewOnDock)
        )
    }

    /**
     * Exists so JS event-emitter code can call it. The body is empty, so listener counts are not
     * tracked and events are emitted whether or not anything listens.
     */
    @ReactMethod
    fun addListener(eventName: String?) {
    }

    @ReactMethod
    fun removeListeners(count: Int?) {
    }

    /**
     * Emits Pairing, unpairs any current session, then parses the connection string.
     */
    @ReactMethod
    fun connect(connectionUrl: String) {
        Logger.debug(TAG, "Connecting to Customer View device with connection string $connectionUrl")

        eventEmitter.emit("CV_CONNECTION_STATE", pairingStateParams())

        // Unpairs first so that pairing can start from a NotPaired state.
        customerViewClient.unpairIn(scope)

        val pairingParamsParseResult = customerViewClient.pairingParamsParser.parse(connectionUrl)
        if (pairingParamsParseResult is com.shopify.pos.customerview.common.ParsingResult.Success) {

            // pair is called only if the state is NotPaired when this coroutine runs. In any other
            // state, nothing happens.
            scope.launch {
                (customerViewClient.value as? State.NotPaired)?.pair(pairingParamsParseResult.pairingParams)
            }
        } else if (pairingParamsParseResult is com.shopify.pos.customerview.common.ParsingResult.Failure) {
            // On a parse failure, the error is logged with an IllegalArgumentException attached
            // and JS is told the state is NotPaired.
            Logger.error(TAG, "Error ParsingResult.Failure: ${pairingParamsParseResult.errorMessage}",IllegalArgumentException("Error ParsingResult.Failure: ${pairingParamsParseResult.errorMessage}"))
            eventEmitter.emit("CV_CONNECTION_STATE", "NotPaired")
        }
    }

    @ReactMethod
    fun disconnect(promise: Promise) {
        // The promise resolves true only after performDisconnection returns.
        scope.launch {
            performDisconnection()
            promise.resolve(true)
        }
    }

    /**
     * Must be called once from JS before any state or device events reach it.
     */
    @ReactMethod
    fun initializeModule() {
        connectAndHandleEvents(scope)
        sendDeviceInfo(scope)
    }

    @ReactMethod
    fun isConnected(promise: Promise) {
        // A snapshot of the current state that does not wait for any pending transition.
        promise.resolve(customerViewClient.value is State.Connected)
    }

    @ReactMethod
    fun validateConnectionAddress(connectionAddress: String, promise: Promise) {
        // Only parses the address. The connection is left untouched: success resolves the encoded
        // host and device type, and failure resolves null.
        when (val result = this.customerViewClient.pairingParamsParser.parse(connectionAddress)) {
            is com.shopify.pos.customerview.common.ParsingResult.Success -> {
                val pairingParams = result.pairingParams
                promise.resolve(
                    RNSerialization.encode(
                        CustomerViewPairingInfo(
                            host = pairingParams.host,
                            deviceType = pairingParams.deviceType.type,
                        ), CustomerViewPairingInfo.serializer()
                    )
                )
            }

            is com.shopify.pos.customerview.common.ParsingResult.Failure -> {
                promise.resolve(null)
            }
        }
    }

    @ReactMethod
    fun sendPaymentCompleting() {
        // Sent without a payment number, unlike sendPaymentCompletingWithPaymentNumber.
        sendCheckoutMessage(scope, Message.Client.Checkout.CompletingTransaction())
    }

    @ReactMethod
    fun sendPaymentCompletingWithPaymentNumber(paymentNumber: Int) {
        sendCheckoutMessage(scope, Message.Client.Checkout.CompletingTransaction(paymentNumber))
    }

    @ReactMethod
    fun sendCartMessage(cartMessage: ReadableMap) {
        // The JS map is decoded with the Cart serializer before sending, so its keys must match
        // that serializer's fields.
        val cart = cartMessage.decode(
            Message.Client.Checkout.Cart.serializer(),
        )
        sendCheckoutMessage(scope, cart)
    }

    @ReactMethod
    fun sendCheckoutCompleted() {
        sendCheckoutMessage(scope, Message.Client.Checkout.CheckoutCompleted)
    }

    @ReactMethod
    fun sendPaymentFailed() {
        sendCheckoutMessage(scope, Message.Client.Checkout.PaymentUnsuccessful)
    }

    @ReactMethod
    fun sendPaymentProcessingStarted() {
        // A null payment number marks processing that is not tied to a specific payment.
        sendCheckoutMessage(scope, Message.Client.Checkout.Processing(null))
    }

    @ReactMethod
    fun sendPaymentProcessingStartedWithPaymentNumber(paymentNumber: Int) {
        sendCheckoutMessage(scope, Message.Client.Checkout.Processing(paymentNumber))
    }

    @ReactMethod
    fun sendPaymentStartedMessage(startPayment: ReadableMap) {
        val data = startPayment.decode(
            Message.Client.Checkout.StartPayment.serializer(),
        )

        sendCheckoutMessage(scope, data)
    }

    @ReactMethod
    fun sendPaymentComplete(receipt: ReadableMap) {
        val data = receipt.decode(
            Message.Client.Checkout.Receipt.serializer(),
        )

        sendCheckoutMessage(scope, data)
    }

    @ReactMethod
    fun sendTipSelectionMessage(tipSelection: ReadableMap) {
        val data = tipSelection.decode(
            Message.Client.Checkout.TipSelection.serializer(),
        )

        sendCheckoutMessage(scope, data)
    }

    @ReactMethod
    fun sendSplitPaymentComplete(splitPaymentComplete: ReadableMap) {
        val data = splitPaymentComplete.decode(
            Message.Client.Checkout.SplitPaymentComplete.serializer(),
        )

        sendCheckoutMessage(scope, data)
    }

    @ReactMethod
    fun sendPleaseWaitMessage() {
        sendCheckoutMessage(scope, Message.Client.Checkout.PleaseWait)
    }

    @ReactMethod
    fun sendConfigurationMessage(configuration: ReadableMap) {
        // Configuration is the one connectivity message, so it goes through
        // sendConnectivityMessage rather than the checkout path.
        val data = configuration.decode(
            Message.Client.Connectivity.Configuration.serializer(),
        )

        sendConnectivityMessage(scope, data)
    }

    @ReactMethod
    fun sendReceiptDeliveryCompleted() {
        sendCheckoutMessage(scope, Message.Client.Checkout.ReceiptDeliverySuccess)
    }

    @ReactMethod
    fun sendReceiptDeliveryFailed() {
        sendCheckoutMessage(scope, Message.Client.Checkout.ReceiptDeliveryFailure)
    }

    @ReactMethod
    fun sendPinEntryRequest() {
        // Card reader messages go through sendCardReaderMessage and have the same rule: they are
        // sent only while Connected.
        sendCardReaderMessage(scope, Message.Client.CardReader.RequestPinEntry)
    }

    @ReactMethod
    fun sendCardReaderError(cardReaderError: ReadableMap) {
        val data = cardReaderError.decode(
            Message.Client.CardReader.CardReaderError.serializer(),
        )

        sendCardReaderMessage(scope, data)
    }

    @ReactMethod
    fun sendCardReaderReading() {
        sendCardReaderMessage(scope, Message.Client.CardReader.CardReaderReading)
    }

    /**
     * The name JS uses to look up this module.
     */
    override fun getName(): String = "CustomerViewModule"

    /**
     * Order matters here. The receiver is unregistered first, then cancelChildren stops the
     * collectors and pending sends. Because only the children are cancelled and not the
     * SupervisorJob itself, the scope can still launch the final disconnect when the client is
     * Connected.
     */
    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        reactContext.unregisterReceiver(launchAppReceiver)
        scope.coroutineContext.cancelChildren()

        if (customerViewClient.value is State.Connected) {
            scope.launch { performDisconnection() }
        }
    }
}

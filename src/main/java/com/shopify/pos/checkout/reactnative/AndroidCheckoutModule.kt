/*
 * A React Native native module that exposes checkout operations to JavaScript. Every @ReactMethod
 * passes its arguments and promise unchanged to a CheckoutModule delegate built at construction.
 * That delegate gets a factory that turns a config into a CheckoutManager, wired with the card
 * reader, network and file helpers, coroutine dispatchers, an HTTP client builder and encrypted
 * settings. Host resume and pause drive the delegate's resume and pause, and both catalyst
 * teardown and release call its release. Events reach JavaScript through one lazily fetched device
 * event emitter, which the auth-error callback, the analytics reporter and the delegate all share.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.modules.network.OkHttpClientProvider
import com.shopify.pos.checkout.AnalyticsReporterImpl
import com.shopify.pos.checkout.CardReader
import com.shopify.pos.checkout.CheckoutManager
import com.shopify.pos.checkout.internal.FileSystem
import com.shopify.pos.checkout.internal.network.classic.NetworkManager
import com.shopify.pos.checkout.internal.network.apollo.FlipperApolloInterceptorBuilder
import com.shopify.pos.checkout.internal.persistence.getSecureAndroidSettings
import com.shopify.pos.kmmshared.coroutines.backgroundDispatcher
import com.shopify.pos.kmmshared.utils.AppVersion
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.newSingleThreadContext
import okhttp3.Interceptor

/**
 * Opting in here is what permits calling newSingleThreadContext below. Because the annotation sits
 * on the class, any code that constructs or calls this module must also opt in to
 * ObsoleteCoroutinesApi.
 */
@ObsoleteCoroutinesApi
class AndroidCheckoutModule(
    context: ReactApplicationContext,
    private val cardReader: CardReader,
    networkInterceptor: Interceptor?,
    private val flipperApolloInterceptorBuilder: FlipperApolloInterceptorBuilder?,
    private val appVersion: AppVersion
) : ReactContextBaseJavaModule(context), CheckoutModule, LifecycleEventListener {
    /**
     * The context and interceptor are kept as properties so that the CheckoutManager factory
     * lambda can reach them whenever it runs, not only during construction.
     */
    private val reactContext = context
    /**
     * This interceptor is optional. When it is null, the HTTP client builder is left exactly as
     * React Native's shared OkHttp client configures it.
     */
    private val debugOkHttpNetworkInterceptor = networkInterceptor

    /**
     * Registering as a lifecycle listener routes the React host's onHostResume, onHostPause and
     * onHostDestroy callbacks into this module.
     */
    init {
        reactContext.addLifecycleEventListener(this)
    }

    /**
     * The emitter is fetched from the JS side on first use, not at construction. The single cached
     * instance is then reused by the auth-error callback, the analytics reporter and the
     * delegate's eventEmitterProvider.
     */
    private val eventEmitter by lazy {
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
    }

    /**
     * All real behaviour lives in this delegate. checkoutManagerProvider is a factory, not a
     * manager: each call builds a new CheckoutManager from the config it receives. That includes a
     * new single-thread dispatcher named "Checkout Manager Dispatcher", a new NetworkManager and
     * FileSystem on the application context, and a builder derived from React Native's shared
     * OkHttp client. Auth failures are emitted to JS as "CheckoutSDKModule.authError" with the
     * callback's argument as payload. isDebug is fixed to false whatever the build. The delegate's
     * own FileSystem is built from reactContext itself, not from its application context.
     */
    private val delegate: CheckoutModule = CheckoutModule(
        checkoutManagerProvider = { config ->
            CheckoutManager(
                config = config,
                refreshAuthTokenDelegate = { eventEmitter.emit("CheckoutSDKModule.authError", it) },
                cardReader = cardReader,
                analyticsReporter = AnalyticsReporterImpl(eventEmitter::emit),
                isDebug = false,
                networkManager = NetworkManager(context = reactContext.applicationContext),
                fileSystem = FileSystem(context = reactContext.applicationContext),
                mainCoroutineDispatcher = newSingleThreadContext("Checkout Manager Dispatcher"),
                backgroundDispatcher = backgroundDispatcher,
                httpClientBuilder = OkHttpClientProvider.getOkHttpClient().newBuilder().apply {
                    // newBuilder starts from the shared client's settings, so adding the
                    // interceptor changes only the client built for this manager. A network
                    // interceptor sees each request as it goes to the network, after OkHttp's own
                    // handling such as redirects.
                    if (debugOkHttpNetworkInterceptor != null) {
                        this.addNetworkInterceptor(debugOkHttpNetworkInterceptor)
                    }
                },
                encryptedSettings = getSecureAndroidSettings(reactContext),
                flipperApolloInterceptorBuilder = flipperApolloInterceptorBuilder,
                appVersion = appVersion
            )
        },
        eventEmitterProvider = { eventEmitter },
        fileSystem = FileSystem(reactContext)
    )

    // --------------------------------------------------
    // React Native
    // --------------------------------------------------

    override fun getName(): String {
        // JavaScript finds the module under this name in NativeModules. The same prefix names the
        // auth-error event emitted to JS.
        return "CheckoutSDKModule"
    }

    /**
     * Each time the React host resumes, the delegate's resume runs, the same path the explicit
     * resume() call takes.
     */
    override fun onHostResume() {
        delegate.resume()
    }

    /**
     * Each time the React host pauses, the delegate's pause runs, the same path the explicit
     * pause() call takes.
     */
    override fun onHostPause() {
        delegate.pause()
    }

    /**
     * Host destroy does not tear anything down here; cleanup is left to onCatalystInstanceDestroy
     * and release.
     */
    override fun onHostDestroy() {
        // Do nothing
    }

    /**
     * When the React instance is torn down, the delegate is released. The explicit release()
     * override below calls the same method, so either path may reach it.
     */
    override fun onCatalystInstanceDestroy() {
        delegate.release()
    }

    /**
     * The CheckoutModule interface requires this override, and it calls the same delegate release
     * as catalyst teardown.
     */
    override fun release() {
        delegate.release()
    }

    // --------------------------------------------------
    // Pause/Resume
    // --------------------------------------------------

    override fun pause() {
        delegate.pause()
    }

    /**
     * This is the interface-level resume that host callers can invoke directly. It shares its
     * effect with onHostResume.
     */
    override fun resume() {
        delegate.resume()
    }

    // --------------------------------------------------
    // Initialization
    // --------------------------------------------------

    @ReactMethod
    override fun initialize(configJson: String, promise: Promise) {
        // The config arrives as an unparsed JSON string and goes to the delegate along with the
        // promise, so settling the promise is the delegate's job.
        delegate.initialize(configJson, promise)
    }

    // --------------------------------------------------
    // Authentication
    // --------------------------------------------------

    @ReactMethod
    override fun logout(promise: Promise) {
        // Logout is forwarded as is, and completion comes back only through the promise.
        delegate.logout(promise)
    }

    @ReactMethod
    override fun setAuthToken(token: String, persist: Boolean, promise: Promise) {
        // The persist flag goes through unchanged; whether the token is stored is decided by the
        // delegate.
        delegate.setAuthToken(token, persist, promise)
    }

    @ReactMethod
    override fun setUserId(userId: String, promise: Promise) {
        delegate.setUserId(userId, promise)
    }

    // --------------------------------------------------
    // Customer
    // --------------------------------------------------

    @ReactMethod
    override fun setCustomer(customerId: String?, persist: Boolean, promise: Promise) {
        // A null customerId from JS passes straight through to the delegate.
        delegate.setCustomer(customerId, persist, promise)
    }

    // --------------------------------------------------
    // Location
    // --------------------------------------------------

    @ReactMethod
    override fun setLocation(locationJson: String, promise: Promise) {
        // Like the other JSON-taking methods, the location payload is forwarded as a raw string,
        // without parsing or validation here.
        delegate.setLocation(locationJson, promise)
    }

    @ReactMethod
    override fun getIsCheckoutOneEnabled(promise: Promise) {
        delegate.getIsCheckoutOneEnabled(promise)
    }

    // --------------------------------------------------
    // Line items/Discounts
    // --------------------------------------------------

    @ReactMethod
    override fun setRetailAttribution(retailAttribution: String, persist: Boolean, promise: Promise) {
        // The attribution string and persist flag go through untouched.
        delegate.setRetailAttribution(retailAttribution, persist, promise)
    }

    @ReactMethod
    override fun setLineItems(lineItemsJson: String, recalculate: Boolean, promise: Promise) {
        // The recalculate flag is passed through and not acted on here, as in the other line-item
        // methods.
        delegate.setLineItems(lineItemsJson, recalculate, promise)
    }

    @ReactMethod
    override fun removeOnlineOnlyFeatures(recalculate: Boolean, promise: Promise) {
        delegate.removeOnlineOnlyFeatures(recalculate, promise)
    }

    @ReactMethod
    override fun addLineItem(lineItemJson: String, lineItemId: String?, replace: Boolean, promise: Promise) {
        // lineItemId may be null, and both it and the replace flag go to the delegate unchanged.
        delegate.addLineItem(lineItemJson, lineItemId, replace, promise)
    }

    @ReactMethod
    override fun removeLineItem(uuid: String, recalculate: Boolean, promise: Promise) {
        delegate.removeLineItem(uuid, recalculate, promise)
    }

    @ReactMethod
    override fun updateLineItem(lineItemJson: String, recalculate: Boolean, promise: Promise) {
        delegate.updateLineItem(lineItemJson, recalculate, promise)
    }

    @ReactMethod
    override fun setTaxLineEnabled(uuid: String, enabled: Boolean, persist: Boolean, promise: Promise) {
        // The tax line is identified by uuid, and enabled and persist are forwarded together.
        delegate.setTaxLineEnabled(uuid, enabled, persist, promise)
    }

    // --------------------------------------------------
    // Note/Note Attributes
    // --------------------------------------------------

    @ReactMethod
    override fun setNote(note: String?, persist: Boolean, promise: Promise) {
        // A null note is allowed and forwarded as is.
        delegate.setNote(note, persist, promise)
    }

    @ReactMethod
    override fun setNoteAttributes(noteAttributesJson: String, recalculate: Boolean, promise: Promise) {
        delegate.setNoteAttributes(noteAttributesJson, recalculate, promise)
    }

    @ReactMethod
    override fun removeNoteAttributes(noteAttributesJson: String, recalculate: Boolean, promise: Promise) {
        delegate.removeNoteAttributes(noteAttributesJson, recalculate, promise)
    }

    // --------------------------------------------------
    // Discounts
    // --------------------------------------------------

    @ReactMethod
    override fun setAllowAutomaticDiscounts(allow: Boolean, persist: Boolean, promise: Promise) {
        // The delegate returns Unit, so this return sends nothing back; results travel only
        // through the promise, as in the methods beside it.
        return delegate.setAllowAutomaticDiscounts(allow, persist, promise)
    }

    @ReactMethod
    override fun setAllowOverselling(allow: Boolean, persist: Boolean, promise: Promise) {
        return delegate.setAllowOverselling(allow, persist, promise)
    }

    @ReactMethod
    override fun setDiscount(discountJson: String?, promise: Promise) {
        // discountJson may be null, and it is forwarded without interpretation.
        return delegate.setDiscount(discountJson, promise)
    }

    @ReactMethod
    override fun setAutoFulfill(enabled: Boolean, persist: Boolean, promise: Promise) {
        delegate.setAutoFulfill(enabled, persist, promise)
    }

    @ReactMethod
    override fun updateLineItems(lineItemsJson: String, recalculate: Boolean, promise: Promise) {
        delegate.updateLineItems(lineItemsJson, recalculate, promise)
    }

    @ReactMethod
    override fun startDraftCheckoutFlow(
        defaultFulfillmentType: String,
        setCustomer: Boolean?,
        customerId: String?,
        setLocation: Boolean?,
        locationId: String?,
        promise: Promise
    ) {
        // setCustomer and setLocation are nullable Booleans, so JS may send null for them, and the
        // delegate receives the same values.
        delegate.startDraftCheckoutFlow(defaultFulfillmentType, setCustomer, customerId, setLocation, locationId, promise)
    }

    @ReactMethod
    override fun getCurrentDraftCheckout(promise: Promise) {
        // The draft checkout is read entirely through the delegate; the module holds no checkout
        // state of its own.
        delegate.getCurrentDraftCheckout(promise)
    }

    @ReactMethod
    override fun resetDraftCheckout(promise: Promise) {
        delegate.resetDraftCheckout(promise)
    }

    @ReactMethod
    override fun getDraftCheckoutFlowState(promise: Promise) {
        delegate.getDraftCheckoutFlowState(promise)
    }
    @ReactMethod
    override fun startCheckoutPaymentFlow(token: String, customerId: String?, promise: Promise) {
        // The token and the optional customerId are forwarded in the same order they arrive from
        // JS.
        delegate.startCheckoutPaymentFlow(token, customerId, promise)
    }

    @ReactMethod
    override fun startCheckoutFlow(promise: Promise) {
        delegate.startCheckoutFlow(promise)
    }

    @ReactMethod
    override fun setDiscountCombinationsEnabled(enabled: Boolean, promise: Promise) {
        delegate.setDiscountCombinationsEnabled(enabled, promise)
    }

    @ReactMethod
    override fun removeAllDiscounts(recalculate: Boolean, promise: Promise) {
        // The recalculate flag goes to the delegate together with the remove-all request.
        delegate.removeAllDiscounts(recalculate, promise)
    }

    @ReactMethod
    override fun removeCustomLineItemDiscount(lineItemJson: String, recalculate: Boolean, promise: Promise) {
        delegate.removeCustomLineItemDiscount(lineItemJson, recalculate, promise)
    }

    @ReactMethod
    override fun removeCodeDiscount(discountCode: String, promise: Promise) {
        // The code string is forwarded exactly as received.
        delegate.removeCodeDiscount(discountCode, promise)
    }

    @ReactMethod
    override fun clearDraftCheckout(
        clearCustomer: Boolean,
        receiptNumber: String,
        clearNotes: Boolean,
        fulfillmentType: String,
        locationId: String?,
        promise: Promise
    ) {
        // All six arguments keep the order JS supplied them in. Only locationId may be null.
        delegate.clearDraftCheckout(clearCustomer, receiptNumber, clearNotes, fulfillmentType, locationId, promise)
    }

    @ReactMethod
    override fun fetchOfflineOrderPayments(orderName: String, promise: Promise) {
        // The order is looked up by the orderName string exactly as JS passes it.
        delegate.fetchOfflineOrderPayments(orderName, promise)
    }

    @ReactMethod
    override fun fetchUnsyncedCheckouts(promise: Promise) {
        delegate.fetchUnsyncedCheckouts(promise)
    }

    @ReactMethod
    override fun syncDraftCheckout(promise: Promise) {
        delegate.syncDraftCheckout(promise)
    }

    @ReactMethod
    override fun cancelDraftCheckout(promise: Promise) {
        delegate.cancelDraftCheckout(promise)
    }

    @ReactMethod
    override fun startOfflineCheckoutFlow(promise: Promise) {
        delegate.startOfflineCheckoutFlow(promise)
    }

    @ReactMethod
    override fun startOrderPaymentFlow(orderInputJson: String, promise: Promise) {
        // The order input is raw JSON handed to the delegate.
        delegate.startOrderPaymentFlow(orderInputJson, promise)
    }

    @ReactMethod
    override fun getPaymentFlowState(promise: Promise) {
        delegate.getPaymentFlowState(promise)
    }

    @ReactMethod
    override fun addPayment(paymentJson: String, promise: Promise) {
        // The payment description is a JSON string, forwarded without inspection.
        delegate.addPayment(paymentJson, promise)
    }

    @ReactMethod
    override fun completePaymentFlow(promise: Promise) {
        // Completion of the payment flow, like every other call here, reports back through the
        // promise it carries.
        delegate.completePaymentFlow(promise)
    }

    @ReactMethod
    override fun abortPaymentFlow(promise: Promise) {
        delegate.abortPaymentFlow(promise)
    }

    @ReactMethod
    override fun retryLastPayment(promise: Promise) {
        delegate.retryLastPayment(promise)
    }

    @ReactMethod
    override fun startPollingForOrderDetail(promise: Promise) {
        delegate.startPollingForOrderDetail(promise)
    }

    @ReactMethod
    override fun backgroundCurrentCheckout(promise: Promise) {
        // Backgrounding is performed by the delegate; this module adds no bookkeeping of its own.
        delegate.backgroundCurrentCheckout(promise)
    }

    @ReactMethod
    override fun getCheckoutRestorationFlowState(promise: Promise) {
        delegate.getCheckoutRestorationFlowState(promise)
    }

    @ReactMethod
    override fun restoreCheckoutFlow(promise: Promise) {
        delegate.restoreCheckoutFlow(promise)
    }

    @ReactMethod
    override fun bulkUpdateDraftCheckout(
        newDraftCheckoutJson: String,
        defaultFulfillmentType: String,
        locationId: String?,
        promise: Promise
    ) {
        // The replacement draft arrives as JSON, along with a default fulfillment type and an
        // optional locationId.
        delegate.bulkUpdateDraftCheckout(newDraftCheckoutJson, defaultFulfillmentType, locationId, promise)
    }

    @ReactMethod
    override fun start(promise: Promise) {
        // start takes only a promise, and any sequencing around it is left to the delegate.
        delegate.start(promise)
    }

    @ReactMethod
    override fun setOrderNumberFormatPrefix(prefix: String, promise: Promise) {
        // The prefix string goes through unchanged, with no trimming or checks.
        delegate.setOrderNumberFormatPrefix(prefix, promise)
    }

    @ReactMethod
    override fun setOrderNumberFormatSuffix(suffix: String, promise: Promise) {
        // The suffix is handled the same way as the prefix.
        delegate.setOrderNumberFormatSuffix(suffix, promise)
    }

    // -------------------------------------------------------------------------
    // Shipping
    // -------------------------------------------------------------------------

    @ReactMethod
    override fun getShippingRates(promise: Promise) {
        delegate.getShippingRates(promise)
    }

    @ReactMethod
    override fun setFulfillmentType(fulfillmentType: String, persist: Boolean, promise: Promise) {
        delegate.setFulfillmentType(fulfillmentType, persist, promise)
    }

    @ReactMethod
    override fun setShippingAddress(shippingLineJson: String?, persist: Boolean, promise: Promise) {
        // A null shippingLineJson is forwarded along with the persist flag.
        delegate.setShippingAddress(shippingLineJson, persist, promise)
    }

    @ReactMethod
    override fun setShippingLine(shippingLineJson: String?, persist: Boolean, promise: Promise) {
        // The same nullable JSON and persist pattern as the address setter applies here.
        delegate.setShippingLine(shippingLineJson, persist, promise)
    }

    @ReactMethod
    override fun setShippingAsDeliveryMethodEnabled(enabled: Boolean, promise: Promise) {
        delegate.setShippingAsDeliveryMethodEnabled(enabled, promise)
    }

    @ReactMethod
    override fun setDeliveryGroups(deliveryGroupsJson: String, persist: Boolean, promise: Promise) {
        // Delivery groups arrive as a JSON string, together with a persist flag.
        delegate.setDeliveryGroups(deliveryGroupsJson, persist, promise)
    }

    @ReactMethod
    override fun setDeliveryGroupingEnabled(enabled: Boolean, promise: Promise) {
        delegate.setDeliveryGroupingEnabled(enabled, promise)
    }

    @ReactMethod
    override fun getDeliveryGroupShippingRates(deliveryGroupId: String, promise: Promise) {
        // Rates are requested for one delivery group, identified by its string id.
        delegate.getDeliveryGroupShippingRates(deliveryGroupId, promise)
    }

    @ReactMethod
    override fun setReceiptNumber(receiptNumber: String, persist: Boolean, promise: Promise) {
        // The receipt number and persist flag are passed through unchanged.
        delegate.setReceiptNumber(receiptNumber, persist, promise)
    }

    // -------------------------------------------------------------------------
    // Card Present Payments
    // -------------------------------------------------------------------------

    @ReactMethod
    override fun startCardPresentRefundFlow(orderInputJson: String, promise: Promise) {
        // The refund flow takes the same kind of order-input JSON as startOrderPaymentFlow.
        delegate.startCardPresentRefundFlow(orderInputJson, promise)
    }

    @ReactMethod
    override fun uploadSignature(transactionId: String, signatureFilePath: String, promise: Promise) {
        // The signature is passed as a file path string; reading the file is left to the delegate.
        delegate.uploadSignature(transactionId, signatureFilePath, promise)
    }

    @ReactMethod
    override fun startCheckoutInstallmentsFlow(promise: Promise) {
        delegate.startCheckoutInstallmentsFlow(promise)
    }

    @ReactMethod
    override fun createInstallmentsPaymentURL(promise: Promise) {
        // No arguments are needed besides the promise, which carries the result back.
        delegate.createInstallmentsPaymentURL(promise)
    }

    @ReactMethod
    override fun deleteCurrentInstallmentsPayment(promise: Promise) {
        delegate.deleteCurrentInstallmentsPayment(promise)
    }

    @ReactMethod
    override fun abortRestoreFlow(promise: Promise) {
        // Aborting a restore is forwarded like every other flow control here.
        delegate.abortRestoreFlow(promise)
    }

    @ReactMethod
    override fun restoreBackgroundedCheckout(checkoutId: String, promise: Promise) {
        // The backgrounded checkout to restore is chosen by the checkoutId string.
        delegate.restoreBackgroundedCheckout(checkoutId, promise)
    }

    @ReactMethod
    override fun setCheckoutOneMigratorState(state: String) {
        // This is the only bridged method without a promise. JS gets no completion or error signal
        // for it.
        delegate.setCheckoutOneMigratorState(state)
    }
}

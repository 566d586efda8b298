/*
 * Bridges React Native JavaScript calls to a payment platform delegate on Android. initialize
 * decodes a JSON config and builds the delegate from it, together with the device event emitter,
 * the app version and shared-preferences storage. connect and getCardReaders then run suspend
 * calls on that delegate inside a main-thread coroutine scope. They encode the results as JSON
 * strings and resolve the JS promise, or reject it when a PaymentPlatformException is thrown.
 * initialize must be called before connect or getCardReaders, because the delegate is only
 * assigned there.
 */
package com.shopify.pos.paymentpartnerplatformsdk

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.shopify.pos.kmmshared.storage.AndroidSharedPreferencesStorage
import com.shopify.pos.kmmshared.utils.AppVersion
import com.shopify.pos.paymentpartnerplatformsdk.internal.PaymentPlatformManagerDelegate
import com.shopify.pos.paymentpartnerplatformsdk.internal.network.PaymentPlatformException
import com.shopify.pos.paymentpartnerplatformsdk.serialization.PartnerCardReaderDescriptor
import com.shopify.pos.paymentpartnerplatformsdk.serialization.PaymentPlatformConfig
import com.shopify.pos.paymentpartnerplatformsdk.serialization.Serializers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

internal class AndroidPaymentPlatformManagerModule(
    reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext), PaymentPlatformManagerModule {
    /**
     * Assigned only by initialize; reading it earlier throws UninitializedPropertyAccessException
     * inside the launched coroutine.
     */
    private lateinit var delegate: PaymentPlatformManagerDelegate
    private val appVersion = AppVersion(reactContext)
    /**
     * The SupervisorJob lets one failed child coroutine leave the scope and its other launches
     * running; Dispatchers.Main runs each body on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Resolved on first use, which is inside initialize, once the React context can hand out JS
     * modules.
     */
    private val eventEmitter by lazy {
        reactApplicationContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
    }

    /**
     * Passed to every delegate that initialize builds, so whatever is stored under this preference
     * name outlives re-initialization.
     */
    private val sharedPreferencesStorage = AndroidSharedPreferencesStorage(reactContext, "AndroidPaymentPlatformManagerModule")

    private fun Promise.invoke(action: suspend (Promise) -> Unit) {
        scope.launch {
            try {
                action(this@invoke)
            } catch (e: PaymentPlatformException) {
                Logger.error(MODULE_NAME, "Failed to perform promise action", e)
                reject(e.message, e)
            }
        }
    }

    @ReactMethod
    override fun connect(serialNumber: String, promise: Promise) {
        // The delegate connect call suspends, so the promise is settled later from the coroutine
        // rather than before this method returns.
        scope.launch {
            try {
                Logger.info(MODULE_NAME, "Connect partner card reader with serial number: $serialNumber")
                val descriptor = delegate.connect(serialNumber).toDescriptor()
                // JS receives the reader as a JSON string, not a native map, and must parse it
                // itself.
                val encodedString = Serializers.encode(descriptor, PartnerCardReaderDescriptor.serializer())
                promise.resolve(encodedString)
            } catch (e: PaymentPlatformException) {
                Logger.error(MODULE_NAME, "Failed to perform promise action", e)
                promise.reject(e.message, e)
            }
        }
    }

    @ReactMethod
    override fun disconnect(serialNumber: String, promise: Promise) {
        Logger.info(MODULE_NAME, "disconnect partner card reader with serial number: $serialNumber")
        promise.resolve(true)
    }

    @ReactMethod
    override fun forgetReader(serialNumber: String, promise: Promise) {
        Logger.info(MODULE_NAME, "forgetReader partner card reader with serial number: $serialNumber")
        promise.resolve(true)
    }

    @ReactMethod
    override fun getCardReader(promise: Promise) {
        Logger.info(MODULE_NAME, "getCardReader")
        promise.resolve(true)
    }

    @ReactMethod
    override fun getCardReaders(promise: Promise) {
        scope.launch {
            try {
                Logger.info(MODULE_NAME, "getCardReaders")
                // Each reader is converted to a descriptor, and the whole list is encoded as one
                // JSON array; an empty list still resolves, as an empty array.
                delegate.listReaders().map { it.toDescriptor() }.let {
                    val encodedString = Serializers.encode(
                        it,
                        ListSerializer(
                            PartnerCardReaderDescriptor.serializer(),
                        ),
                    )
                    promise.resolve(encodedString)
                }
            } catch (e: PaymentPlatformException) {
                Logger.error(MODULE_NAME, "Failed to perform promise action", e)
                promise.reject(e.message, e)
            }
        }
    }

    /**
     * This is the name under which JavaScript finds the module in NativeModules.
     */
    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    override fun initialize(configJson: String, promise: Promise) {
        Logger.info(MODULE_NAME, "initialize Payment platform SDK with config: $configJson")
        // Decoding runs before the assignment below, so a malformed config throws here and leaves
        // any earlier delegate in place.
        val config = Serializers.decodeFromString(configJson, PaymentPlatformConfig.serializer())
        // A repeated call replaces the delegate, so later connect and getCardReaders calls use the
        // newest config.
        delegate = PaymentPlatformManagerDelegate(
            config,
            eventEmitter,
            appVersion,
            sharedPreferencesStorage,
        )
        promise.resolve(true)
    }

    @ReactMethod
    override fun updateAccessToken(accessToken: String, promise: Promise) {
        Logger.info(MODULE_NAME, "updateAccessToken")
        promise.resolve(true)
    }

    /**
     * Also used as the log tag, so log lines match the module name registered with React Native.
     */
    private companion object {
        const val MODULE_NAME = "PaymentPartnerPlatformSDKModule"
    }
}

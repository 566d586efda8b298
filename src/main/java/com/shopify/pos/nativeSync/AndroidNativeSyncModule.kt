/*
 * Bridges React Native calls into one NativeSyncModule delegate, which does the sync work, while
 * this class builds it and forwards calls. Construction wires in storage, client and device info,
 * a database factory that turns SQLite failures into results, an optional lock-screen handler and
 * a deferred event emitter. Job-manager pause and resume come both from JavaScript and from host
 * lifecycle callbacks, so either side can change the running state.
 */
package com.shopify.pos.nativeSync

import android.database.sqlite.SQLiteException
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.shopify.pos.BuildVariant
import com.shopify.pos.devices.capabilities.DeviceCapability
import com.shopify.pos.kmmshared.utils.AppVersion
import app.database.CreateStoreResult
import app.database.DatabaseException
import app.database.AppDatabase
import app.device.DefaultClientInfo
import app.device.DeviceInfo3
import app.events.StaffActionHandler
import app.events.NativeSyncModule
import app.jobs.FirstPartyDeviceLockScreenHandler
import app.storage.EncryptedStore
import app.storage.KeyValueStorage

class AndroidNativeSyncModule internal constructor(
    reactContext: ReactApplicationContext,
    fileAccess: EncryptedStore,
    prefsAccess: KeyValueStorage,
    buildVariant: BuildVariant,
    createStore: (String) -> AppDatabase,
) : ReactContextBaseJavaModule(reactContext), LifecycleEventListener {
    /**
     * The module name JavaScript sees is whatever the delegate uses as its log tag.
     */
    override fun getName(): String = delegate.logTag

    init {
        // Register for host lifecycle events so sync can be paused and resumed.
        reactContext.addLifecycleEventListener(this)
    }

    /**
     * Looked up on first access; the delegate gets a lambda returning it, so the JavaScript module
     * is not fetched while this module is being built.
     */
    private val eventEmitter: DeviceEventManagerModule.RCTDeviceEventEmitter by lazy {
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
    }

    /**
     * Third-party devices get no lock-screen handler, so the delegate receives null; every other
     * capability gets the first-party one. This lazy value is read while the delegate is built.
     */
    private val deviceLockScreenHandler: StaffActionHandler? by lazy {
        when (DeviceCapability.current) {
            is DeviceCapability.ThirdPartyDeviceCapability -> null
            else -> FirstPartyDeviceLockScreenHandler(reactContext)
        }
    }

    // Delegate for handling native sync calls from JavaScript.
    private val delegate = NativeSyncModule(
        fileAccess,
        prefsAccess,
        DefaultClientInfo(buildVariant == BuildVariant.Release),
        DeviceInfo3(),
        { dbName ->
            try {
                // A SQLiteException from the factory is caught here, so the delegate gets a
                // CreateStoreResult holding either the store or a wrapped DatabaseException.
                val store = createStore(dbName)
                CreateStoreResult(store, null)
            } catch (exception: SQLiteException) {
                CreateStoreResult(null, DatabaseException(exception))
            }
        },
        deviceLockScreenHandler,
        DeviceCapability.current,
        AppVersion(reactContext),
        { eventEmitter }
    )

    /**
     * JavaScript event emitters call addListener and removeListeners on the native module; events
     * go out through eventEmitter, so nothing needs tracking.
     */
    @ReactMethod
    fun addListener(s: String?) {
        // No-op
    }

    @ReactMethod
    fun immediatelySync(promise: Promise) {
        delegate.immediatelySync(promise)
    }

    @ReactMethod
    fun immediatelySyncDomain(domain: String) {
        delegate.immediatelySyncDomain(domain)
    }

    @ReactMethod
    fun immediatelySyncProducts(promise: Promise) {
        delegate.immediatelySyncProducts(promise)
    }

    @ReactMethod
    fun immediatelySyncSmartGrid(promise: Promise) {
        delegate.immediatelySyncSmartGrid(promise)
    }

    @ReactMethod
    fun initializeDatabase(promise: Promise) {
        delegate.initializeDatabase(promise)
    }

    /**
     * Nothing is released on host destroy; the delegate's teardown runs only when JavaScript calls
     * teardown.
     */
    override fun onHostDestroy() {
        // No-op
    }

    /**
     * Handles sync behaviour based on React Lifecycle events.
     *
     * The sync jobs will be paused when the app is in background and resumed when the app is in foreground.
     */
    override fun onHostPause() {
        delegate.pauseJobManager("app backgrounded")
    }

    /**
     * Resumes whatever the reason for the pause, so coming to the foreground also lifts a pause
     * requested from JavaScript.
     */
    override fun onHostResume() {
        delegate.resumeJobManager()
    }

    /**
     * The key is passed straight through as the pause reason, the same slot that carries "app
     * backgrounded" for lifecycle pauses.
     */
    @ReactMethod
    fun pause(eventReceivingKey: String? = null) {
        delegate.pauseJobManager(eventReceivingKey)
    }

    @ReactMethod
    fun removeListeners(integer: Int?) {
        // No-op
    }

    @ReactMethod
    fun reportApplicationIssuesWithLog(reportMessage: String) {
        delegate.reportApplicationIssuesWithLog(reportMessage)
    }

    @ReactMethod
    fun resume() {
        delegate.resumeJobManager()
    }

    @ReactMethod
    fun start(readableMap: ReadableMap) {
        delegate.start(readableMap)
    }

    @ReactMethod
    fun switchLocation(locationId: String, deviceId: String, oldLocationId: String?) {
        delegate.switchLocation(locationId, deviceId, oldLocationId)
    }

    @ReactMethod
    fun teardown(promise: Promise) {
        delegate.teardown(promise)
    }

    @ReactMethod
    fun updateComplianceToken(complianceToken: String, expiryTime: String) {
        delegate.updateComplianceToken(complianceToken, expiryTime)
    }

    @ReactMethod
    fun updateDeviceId(deviceId: String) {
        delegate.updateDeviceId(deviceId)
    }

    @ReactMethod
    fun updateToken(token: String) {
        delegate.updateToken(token)
    }
}

/*
 * A React Native module that connects JS to an external lock screen through broadcasts. When the
 * device capability allows launcher binding, construction registers an exported receiver for two
 * lock screen actions. Each matching intent is parsed into a result. A success carrying a
 * non-empty PIN is emitted into JS, and it can mark the first PIN sync complete in key-value
 * storage. Error results are logged. Going the other way, JS calls showLockScreen to broadcast a
 * show request and updateStaffPin to hand the current PIN set to the lock screen handler.
 */
package com.shopify.pos.devices.firstparty

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.bridge2.toList
import app.events.StaffActionHandler
import app.jobs.FirstPartyDeviceLockScreenHandler
import app.storage.LockScreenSettings
import app.storage.KeyValueStorage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.shopify.pos.devices.capabilities.DeviceCapability
import com.shopify.pos.instrumentation.logs.Logger

class FirstPartyLockscreenModule(
    private val reactContext: ReactApplicationContext,
    private val prefsAccess: KeyValueStorage
) :
    ReactContextBaseJavaModule(reactContext) {

    /** Cached instance of our React DeviceEventEmitter, for sending events into JS. */
    private val eventEmitter: RCTDeviceEventEmitter by lazy {
        // Lazy, so the JS module lookup waits until the first emit instead of running during
        // construction.
        reactContext.getJSModule(RCTDeviceEventEmitter::class.java)
    }

    private val deviceLockScreenHandler: FirstPartyDeviceLockScreenHandler by lazy {
        // Built on the first updateStaffPin call; broadcast handling never touches it.
        FirstPartyDeviceLockScreenHandler(reactContext)
    }

    init {
        // Without this capability no receiver is registered, so result and auto-unlock broadcasts
        // are never seen and JS never gets the unlock event.
        if (DeviceCapability.current.allowsLauncherBinding) {
            val bootEventsReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    Logger.debug(LOG_TAG, "Event received ${intent.action}")
                    when (intent.action) {
                        // Both actions go through the same parser, so the handling depends on the
                        // parsed result type and not on which action arrived.
                        LOCK_SCREEN_SERVICE_RESULT_ACTION, LOCK_SCREEN_AUTO_UNLOCK_ACTION -> {
                            handleLockScreenServiceResult(intent)
                        }
                    }
                }
            }

            val bootEvents = IntentFilter()
            bootEvents.addAction(LOCK_SCREEN_SERVICE_RESULT_ACTION)
            bootEvents.addAction(LOCK_SCREEN_AUTO_UNLOCK_ACTION)
            // Exported: the launcher's lock screen, another app, sends these broadcasts.
            reactContext.registerReceiver(bootEventsReceiver, bootEvents, Context.RECEIVER_EXPORTED)
        }
        Logger.debug(LOG_TAG, "Initializing FirstPartyLockscreenModule")
    }

    /**
     * Only success and the three error types do anything beyond logging; any other parsed result
     * is logged as ignored along with its action.
     */
    private fun handleLockScreenServiceResult(intent: Intent) {
        val result = intent.toLockScreenServiceResult()
        if (result is LockScreenServiceResult.Success) {
            // A null or empty PIN emits nothing, but the settings check below still runs for that
            // success.
            result.pin.takeUnless { it.isNullOrEmpty() }?.let {
                Logger.info(LOG_TAG, "LockScreenServiceResult.Success unlocked!")
                eventEmitter.emit(FIRST_PARTY_UNLOCK_PIN_EVENT, result.pin)
            }
            val lockScreenSettings = LockScreenSettings(prefsAccess)
            // Only an enabled lock screen that is not yet ready is marked complete; a disabled
            // lock screen, or one already marked ready, is left as it is.
            if (!lockScreenSettings.isLockScreenDisabled && !lockScreenSettings.isReady) {
                lockScreenSettings.setEnableLockScreenComplete(true)
                Logger.info(LOG_TAG, "First party initial PIN sync complete.")
            }
        } else if (result is LockScreenServiceResult.EnableLockScreenError) {
            Logger.anomaly(LOG_TAG, "EnableLockScreenError: ${result.errorMessage}")
        } else if (result is LockScreenServiceResult.RemovePinError) {
            Logger.anomaly(LOG_TAG, "RemovePinError: ${result.errorMessage}")
        } else if (result is LockScreenServiceResult.UpdatePinError) {
            Logger.anomaly(LOG_TAG, "UpdatePinError: ${result.errorMessage}")
        } else {
            Logger.info(LOG_TAG, "Ignoring LockScreenService broadcast action: ${intent.action}")
        }
    }

    override fun getName(): String = MODULE_NAME

    @ReactMethod
    fun showLockScreen(isAppStart: Boolean) {
        Logger.debug(LOG_TAG, "send showLockScreen broadcast")
        reactContext.sendBroadcast(
            Intent().apply {
                action = SHOW_LOCK_SCREEN_ACTION
                // Carries whether the request is made at app start, so the receiving lock screen
                // can tell the two cases apart.
                putExtra(IS_APP_START_KEY, isAppStart)
            }
        )
    }

    /**
     * Set the PINs to be used for the lock screen to unlock.
     *
     * @param pins List of PINs to set
     */
    @ReactMethod
    fun updateStaffPin(pins: ReadableArray, source: String) {
        // Each element is turned into a string and collected into a set, so duplicates collapse:
        // ["1234", "1234", "5678"] becomes {"1234", "5678"}. The source string is mapped to a
        // staff action before the handler is called.
        deviceLockScreenHandler.handleRemoval(pins.toList().map { "$it" }.toSet(), StaffActionHandler.StaffAction.fromValue(source))
    }

    @Suppress("unused")
    private companion object {
        private const val LOG_TAG = "FirstPartyLockscreenModule"
        private const val MODULE_NAME = "FirstPartyLockscreenModule"
        private const val LOCK_SCREEN_SERVICE_RESULT_ACTION = "com.shopify.lockscreenservice.RESULT_BROADCAST"
        private const val LOCK_SCREEN_AUTO_UNLOCK_ACTION = "com.shopify.boottoshopify.lockscreen.AUTO_UNLOCK"
        private const val SHOW_LOCK_SCREEN_ACTION = "com.shopify.boottoshopify.lockscreen.SHOW_LOCK_SCREEN"
        private const val IS_APP_START_KEY = "isAppStart"

        /**
         * The event name JS listens on to receive an unlocking PIN.
         */
        const val FIRST_PARTY_UNLOCK_PIN_EVENT = "FIRST_PARTY_LOCKSCREEN_UNLOCK_PIN"
        const val FIRST_PARTY_LOCKSCREEN_ENABLE_FAILED_EVENT = "FIRST_PARTY_LOCKSCREEN_ENABLE_FAILED"
    }
}

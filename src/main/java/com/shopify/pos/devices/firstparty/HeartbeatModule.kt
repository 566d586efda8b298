/*
 * Forwards a broadcast that requests a device inventory update into JS as a payload-free event.
 * The receiver is created and registered in initialize and unregistered in
 * onCatalystInstanceDestroy. The nullable receiver field is the state these two methods share.
 * Because of the null check, calling destroy before initialize, or calling it twice, does nothing.
 */
package com.shopify.pos.devices.firstparty

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.shopify.pos.instrumentation.logs.Logger

class HeartbeatModule(
    private val reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext) {
    /**
     * Null before initialize and after destroy; it holds the same instance that was registered so
     * that exact one can be unregistered.
     */
    private var receiver: BroadcastReceiver? = null

    /** Cached instance of our React DeviceEventEmitter, for sending events into JS. */
    private val eventEmitter: RCTDeviceEventEmitter by lazy {
        reactContext.getJSModule(RCTDeviceEventEmitter::class.java)
    }

    override fun initialize() {
        super.initialize()
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    UPDATE_DEVICE_INVENTORY_ACTION -> {
                        // The payload is null, so JS receives only the request signal and must
                        // fetch any inventory data itself.
                        eventEmitter.emit(UPDATE_DEVICE_INVENTORY_REQUEST, null)
                        return
                    }
                }
            }
        }
        // Register receiver
        val deviceInventoryFilter = IntentFilter()
        deviceInventoryFilter.addAction(UPDATE_DEVICE_INVENTORY_ACTION)
        // Exported, so broadcasts sent by other apps reach this receiver.
        reactContext.registerReceiver(receiver, deviceInventoryFilter, Context.RECEIVER_EXPORTED)
    }

    override fun getName() = MODULE_NAME

    init {
        Logger.debug(MODULE_NAME, "Initializing HeartbeatModule")
    }

    /**
     * Unregister the receiver if one is registered
     */
    @Deprecated("Deprecated in base interface")
    override fun onCatalystInstanceDestroy() {
        if (receiver != null) {
            reactContext.unregisterReceiver(receiver)
        }
        // Cleared so that a second destroy call skips unregistering.
        receiver = null
    }

    private companion object {
        const val MODULE_NAME = "HeartbeatModule"
        const val UPDATE_DEVICE_INVENTORY_REQUEST = "UPDATE_DEVICE_INVENTORY_REQUEST"
        const val UPDATE_DEVICE_INVENTORY_ACTION = "com.shopify.boottoshopify.UPDATE_DEVICE_INVENTORY_ACTION"
    }
}

/*
 * Bridges Bluetooth adapter state to React Native in three steps. initialize registers a broadcast
 * receiver for adapter state changes. The receiver maps each change to a BluetoothState and emits
 * it. invalidate unregisters the receiver. The receiver field is the state these lifecycle calls
 * share: it is set in initialize and cleared in invalidate.
 */
package com.shopify.pos

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.shopify.pos.instrumentation.logs.Logger

/**
 * Tells JavaScript when Bluetooth is switched on or off: each change of the adapter's state to on
 * or off is emitted as EVENT_BLUETOOTH_ENABLED with the BluetoothState string ("ready" or "off").
 */
class BluetoothStatusModule(
    private val reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext) {
    /**
     * Looked up lazily when the first event is emitted, then reused for every later event.
     */
    private val eventEmitter by lazy { reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java) }
    private var receiver: BroadcastReceiver? = null

    override fun getName(): String = BluetoothStatusModuleKt.MODULE_NAME

    override fun initialize() {
        super.initialize()
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                if (intent.action != BluetoothAdapter.ACTION_STATE_CHANGED) return
                // The turning-on and turning-off states in between are not reported.
                val state = when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    // Example: STATE_ON emits "ready" and STATE_OFF emits "off"; STATE_TURNING_ON,
                    // or a missing extra read as ERROR, returns without emitting.
                    BluetoothAdapter.STATE_ON -> BluetoothState.BLUETOOTH_STATE_READY
                    BluetoothAdapter.STATE_OFF -> BluetoothState.BLUETOOTH_STATE_OFF
                    else -> return
                }
                eventEmitter.emit(BluetoothStatusModuleKt.EVENT_BLUETOOTH_ENABLED, state.state)
            }
        }
        // Registered on the React application context, the same context that invalidate
        // unregisters from.
        reactContext.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    override fun invalidate() {
        receiver?.let {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that case is logged and teardown goes on.
            try {
                reactContext.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                Logger.info(BluetoothStatusModuleKt.MODULE_NAME, "Bluetooth state receiver was not registered.")
            }
        }
        // Cleared so that a later invalidate skips unregistering.
        receiver = null
        super.invalidate()
    }

    @ReactMethod
    fun addListener(@Suppress("UNUSED_PARAMETER") event: String?) {
        // NOOP, but required for ReactNative Event Emitter interface compliance
    }

    @ReactMethod
    fun removeListeners(@Suppress("UNUSED_PARAMETER") count: Int?) {
        // NOOP, but required for ReactNative Event Emitter interface compliance
    }
}

/*
 * Adds an entry to the React Native developer menu that, when tapped, sends a
 * "TogglePersistNavigationState" event to JavaScript. The JS side decides what toggling means;
 * this module only raises the event.
 */
package com.shopify.pos.debugModules

import com.facebook.react.ReactApplication
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.RCTNativeAppEventEmitter

class PersistNavigationStateModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String = "PersistNavigationMenuItem"

    override fun initialize() {
        // If there is no current activity yet, or the application is not a ReactApplication, the
        // as? and ?. chain yields null and no menu entry is added.
        val application = reactApplicationContext.currentActivity?.application as? ReactApplication
        application?.reactNativeHost?.apply {
            val dev = reactInstanceManager.devSupportManager
            dev.addCustomDevOption("Toggle Persist Navigation State") {
                reactApplicationContext.getJSModule(RCTNativeAppEventEmitter::class.java)
                    .emit("TogglePersistNavigationState", null)
            }
        }
    }

    /**
     * Bridge stubs for the JS event-emitter subscription calls. Events are emitted directly
     * through RCTNativeAppEventEmitter, so nothing is tracked here.
     */
    @ReactMethod
    fun addListener(eventName: String?) {}

    @ReactMethod
    fun removeListeners(count: Int?) {}
}

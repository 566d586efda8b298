/*
 * Exposes device-token generation and analytics shared data to React Native JavaScript.
 * sendAnalyticsSharedData stores the JSON in SharedDataProvider and forwards it to the launcher
 * through the application's LauncherServiceMessenger. clearSharedData only resets the stored value
 * and sends nothing to the launcher.
 */
package com.shopify.pos.devices.firstparty.service

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.shopify.pos.MainApplication
import com.shopify.pos.devices.firstparty.SharedDataProvider
import com.shopify.pos.devices.firstparty.generateDeviceToken

class LauncherServiceModule(
    private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {

    /**
     * Resolved once on first use from the application object and reused afterwards.
     */
    private val launcherServiceMessenger: LauncherServiceMessenger? by lazy {
        reactContext.applicationContext.let { context ->
            (context as MainApplication)?.launcherServiceMessenger
        }
    }

    /**
     * The name JavaScript uses to look this module up.
     */
    override fun getName(): String {
        return "LauncherServiceModule"
    }

    @ReactMethod
    fun generateDeviceToken(tokenPromise: Promise) {
        reactContext.generateDeviceToken(tokenPromise)
    }

    @ReactMethod
    fun sendAnalyticsSharedData(dataAsJson: String) {
        // Stored before forwarding, so the value is kept even when no messenger is available.
        SharedDataProvider.sharedDataJsonString = dataAsJson
        launcherServiceMessenger?.sendAnalyticsSharedData(dataAsJson)
    }

    @ReactMethod
    fun clearSharedData() {
        SharedDataProvider.sharedDataJsonString = null
    }
}

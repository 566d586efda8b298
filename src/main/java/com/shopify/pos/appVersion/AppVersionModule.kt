/*
 * Exposes app version, build number, device OS details and version/OS HTTP headers to React Native
 * JavaScript as promise-returning methods. Every value comes from the one AppVersion instance held
 * by the module. Each method resolves its promise synchronously and has no reject path.
 */
package com.shopify.pos.appVersion

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.shopify.pos.kmmshared.utils.AppVersion

class AppVersionModule(
    reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext) {

    /**
     * Built once per module instance from the React application context, so every method reads the
     * same source.
     */
    private val sourceOfTruth: AppVersion = AppVersion(
                                                 reactApplicationContext
                                            )

    @ReactMethod
    fun getApplicationVersion(
        promise: Promise,
    ) {
        promise.resolve(
            sourceOfTruth.getApplicationVersion()
        )
    }

    @ReactMethod
    fun getApplicationBuildNumber(
        promise: Promise,
    ) {
        promise.resolve(
            sourceOfTruth.getApplicationBuildNumber()
        )
    }

    @ReactMethod
    fun getDeviceOS(
        promise: Promise,
    ) {
        promise.resolve(
            sourceOfTruth.deviceOS
        )
    }

    @ReactMethod
    fun getDeviceOSVersion(
        promise: Promise,
    ) {
        promise.resolve(
            sourceOfTruth.deviceOSVersion
        )
    }

    @ReactMethod
    fun getVersionAndOSHTTPHeaders(
        promise: Promise
    ) {
        // The headers are turned into a Kotlin map and then a native map, so JavaScript receives a
        // plain object.
        promise.resolve(
            Arguments.makeNativeMap(
                sourceOfTruth
                    .getVersionAndOSHTTPHeaders()
                    .toMap()
            )
        )
    }

    /**
     * JavaScript looks up this module under this name in NativeModules.
     */
    override fun getName() = "AppVersionModule"
}

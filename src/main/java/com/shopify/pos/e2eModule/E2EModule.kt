/*
 * Exposes the end-to-end test settings stored in the private "e2e_configuration" shared
 * preferences to React Native. JS reads them with a synchronous call that returns a map, and
 * clears the stored credentials with an asynchronous call. Both methods open the preference file
 * by the same literal name, so renaming it means changing both.
 */
package com.shopify.pos.e2eModule

import android.content.Context.MODE_PRIVATE
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap

class E2EModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName() = "E2EModule"

    /**
     * Because this is a blocking synchronous method, JS receives the map as a direct return value
     * rather than through a promise.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getConfiguration(): WritableMap {
        val sharedPreferences = reactApplicationContext.getSharedPreferences("e2e_configuration", MODE_PRIVATE)
        return Arguments.createMap().apply {
            putString("shopDomain", sharedPreferences.getString("shopDomain", ""))
            putString("refreshToken", sharedPreferences.getString("refreshToken", ""))
            // Missing keys fall back to an empty string or false. The flag is sent as the string
            // "true" or "false", not as a boolean.
            putString("e2eTestingFlag", sharedPreferences.getBoolean("e2eTestingFlag", false).toString())
        }
    }

    @ReactMethod
    fun logout(promise: Promise) {
        // Only the shop domain and the refresh token are removed; e2eTestingFlag stays set.
        reactApplicationContext.getSharedPreferences("e2e_configuration", MODE_PRIVATE)
            .edit()
            .remove("shopDomain")
            .remove("refreshToken")
            .apply()
        // apply() only queues the write, so the promise resolves without waiting for the change to
        // reach disk.
        promise.resolve(null)
    }
}

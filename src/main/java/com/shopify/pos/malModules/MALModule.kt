/*
 * Exposes to JavaScript a URL held in a companion-object field, shared by every instance of the
 * module; it must be assigned before JavaScript asks, or the call is rejected.
 */
package com.shopify.pos.malModules

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class MALModule internal constructor(
    reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return "MALModule"
    }

    companion object {
        // URL handed to JavaScript by getShopDebugAccessUrl; null when none was provided.
        var shopDebugAccessUrl: String? = null
    }

    @ReactMethod
    fun getShopDebugAccessUrl(promise: Promise) {
        // A non-null value resolves the promise; null rejects it with code MALModule.
        shopDebugAccessUrl?.let {
            promise.resolve(it)
        } ?: run {
            promise.reject(
                "MALModule",
                "MAL login is not possible: URL was not provided.",
            )
        }
    }
}

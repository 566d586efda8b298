/*
 * Offers the same logging calls as Logger but tags each log call with BridgeLogSource.KMM before
 * forwarding it to the shared PlatformLogger. These entries therefore reach the same handlers and
 * React Native callback that start stored. The metadata parameter fills PlatformLogger's map
 * argument.
 */
package com.shopify.pos.instrumentation.logs.kmm

import bridge.shopify.pos.instrumentation.BridgeLogSource
import bridge.shopify.pos.instrumentation.LogHandlerOptions

import com.shopify.pos.instrumentation.logs.PlatformLogger

public object InstrumentationKotlinLogger {

    public fun anomaly(
        tag: String,
        message: String,
        e: Throwable? = null,
        metadata: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null
    ) {
        PlatformLogger.anomaly(BridgeLogSource.KMM, tag, message, e, metadata, options)
    }

    public fun clear() {
        // Clear takes no source, so it acts on the same PlatformLogger state that Logger uses.
        PlatformLogger.clear()
    }

    public fun debug(
        tag: String,
        message: String,
        metadata: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null
    ) {
        PlatformLogger.debug(BridgeLogSource.KMM, tag, message, metadata, options)
    }

    public fun error(
        tag: String,
        message: String,
        error: Throwable,
        metadata: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null
    ) {
        // As in Logger, error needs a non-null Throwable, while anomaly accepts none.
        PlatformLogger.error(BridgeLogSource.KMM, tag, message, error, metadata, options)
    }

    public fun info(tag: String, message: String, metadata: HashMap<String, String>? = null, options: LogHandlerOptions? = null) {
        PlatformLogger.info(BridgeLogSource.KMM, tag, message, metadata, options)
    }
}

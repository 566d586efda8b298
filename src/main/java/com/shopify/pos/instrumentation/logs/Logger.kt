/*
 * Gives native Android code a logging entry point that tags each log call with
 * BridgeLogSource.NATIVE and forwards it to PlatformLogger, which holds the handlers and callbacks
 * stored by start.
 */
package com.shopify.pos.instrumentation.logs

import bridge.shopify.pos.instrumentation.BridgeLogSource
import bridge.shopify.pos.instrumentation.LogHandlerOptions

public object Logger {
    public fun anomaly(
        tag: String,
        message: String,
        e: Throwable? = null,
        map: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null
    ) {
        // A null e is forwarded unchanged, so an anomaly can be logged without any exception
        // attached.
        PlatformLogger.anomaly(BridgeLogSource.NATIVE, tag, message, e, map, options)
    }

    public fun clear() {
        // Shares PlatformLogger state with InstrumentationKotlinLogger, so clear is not limited to
        // the NATIVE source.
        PlatformLogger.clear()
    }

    public fun debug(
        tag: String,
        message: String,
        map: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null
    ) {
        PlatformLogger.debug(BridgeLogSource.NATIVE, tag, message, map, options)
    }

    public fun error(
        tag: String,
        message: String,
        error: Throwable,
        map: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null
    ) {
        // Unlike anomaly, error requires a non-null Throwable.
        PlatformLogger.error(BridgeLogSource.NATIVE, tag, message, error, map, options)
    }

    public fun info(tag: String, message: String, map: HashMap<String, String>? = null, options: LogHandlerOptions? = null) {
        PlatformLogger.info(BridgeLogSource.NATIVE, tag, message, map, options)
    }
}

/*
 * Declares the per-level logging calls a platform logger offers and a clear call. Each call takes
 * a source, tag and message plus optional metadata, handler options and extra payload. Only
 * anomaly and error take a detail, and error requires a non-null one. ping is the only method with
 * a body: it sends one event at each of the four levels through InstrumentationKotlinLogger, so
 * the levels reaching each destination can be checked by hand.
 */
package com.shopify.pos.instrumentation.logs

import bridge.shopify.pos.instrumentation.BridgeLogSource
import bridge.shopify.pos.instrumentation.LogHandlerOptions
import com.shopify.pos.instrumentation.logs.kmm.InstrumentationKotlinLogger

interface IPlatformLogger {
    fun debug(
        source: BridgeLogSource,
        tag: String,
        message: String,
        metadata: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null,
        extra: Any? = null,
    )

    fun info(
        source: BridgeLogSource,
        tag: String,
        message: String,
        metadata: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null,
        extra: Any? = null,
    )

    fun anomaly(
        source: BridgeLogSource,
        tag: String,
        message: String,
        detail: Any? = null,
        metadata: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null,
        extra: Any? = null,
    )

    fun error(
        source: BridgeLogSource,
        tag: String,
        message: String,
        detail: Any,
        metadata: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null,
        extra: Any? = null,
    )

    fun clear()

    fun ping() {
        InstrumentationKotlinLogger.debug(
            tag = "DevAction",
            message = "Debug level from dev action",
        )
        InstrumentationKotlinLogger.info(
            tag = "DevAction",
            message = "Info level from dev action",
            metadata = hashMapOf("foo" to "bar"),
        )
        InstrumentationKotlinLogger.anomaly(
            tag = "DevAction",
            message = "Anomaly level from dev action",
        )
        // Unlike the other three events, this one carries an exception object as well as metadata.
        InstrumentationKotlinLogger.error(
            tag = "DevAction",
            message = "Error level from dev action",
            error = IllegalArgumentException("This is an error says KMM"),
            metadata = hashMapOf("foo" to "bar"),
        )
    }
}

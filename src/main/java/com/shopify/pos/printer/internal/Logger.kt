/*
 * Formats each log line as "[tag] message" and forwards it to InstrumentationKotlinLogger under
 * the fixed "PrinterSDK" category, passing the optional attributes and handler options through
 * unchanged; error requires a Throwable, while anomaly lets it be null.
 */
package com.shopify.pos.printer.internal

import bridge.shopify.pos.instrumentation.LogHandlerOptions
import com.shopify.pos.instrumentation.logs.kmm.InstrumentationKotlinLogger
import java.util.HashMap

internal object Logger {
    private fun buildMessage(tag: String, message: String): String {
        // For example, tag "Star" and message "connected" produce "[Star] connected".
        return "[$tag] $message"
    }

    fun debug(
        tag: String,
        message: String,
        attributes: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null,
    ) {
        // Every level uses the same "PrinterSDK" category, so only the bracketed tag tells callers
        // apart.
        InstrumentationKotlinLogger.debug("PrinterSDK", buildMessage(tag, message), attributes, options)
    }

    fun info(
        tag: String,
        message: String,
        attributes: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null,
    ) {
        InstrumentationKotlinLogger.info("PrinterSDK", buildMessage(tag, message), attributes, options)
    }

    fun anomaly(
        tag: String,
        message: String,
        error: Throwable? = null,
        attributes: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null,
    ) {
        InstrumentationKotlinLogger.anomaly("PrinterSDK", buildMessage(tag, message), error, attributes, options)
    }

    fun error(
        tag: String,
        message: String,
        error: Throwable,
        attributes: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null,
    ) {
        InstrumentationKotlinLogger.error("PrinterSDK", buildMessage(tag, message), error, attributes, options)
    }

    fun clear() {
        // Delegates straight to the instrumentation logger; this object keeps no state of its own
        // to reset.
        InstrumentationKotlinLogger.clear()
    }
}

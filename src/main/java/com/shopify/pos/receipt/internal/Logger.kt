/*
 * Wraps InstrumentationKotlinLogger so every receipt log entry shares the one fixed tag
 * "ReceiptSDK", while the caller's own tag moves into the message text. Each of the four levels
 * passes metadata and options through unchanged; error requires a Throwable, while anomaly makes
 * it optional.
 */
package com.shopify.pos.receipt.internal

import bridge.shopify.pos.instrumentation.LogHandlerOptions
import com.shopify.pos.instrumentation.logs.kmm.InstrumentationKotlinLogger
import java.util.HashMap

internal object Logger {

    fun debug(
        tag: String,
        message: String,
        metadata: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null
    ) {
        InstrumentationKotlinLogger.debug(
            tag = "ReceiptSDK",
            message = buildMessage(tag, message),
            metadata = metadata,
            options = options
        )
    }

    fun info(
        tag: String,
        message: String,
        metadata: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null
    ) {
        InstrumentationKotlinLogger.info(
            tag = "ReceiptSDK",
            message = buildMessage(tag, message),
            metadata = metadata,
            options = options
        )
    }

    fun error(
        tag: String,
        message: String,
        error: Throwable,
        metadata: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null
    ) {
        InstrumentationKotlinLogger.error(
            tag = "ReceiptSDK",
            message = buildMessage(tag, message),
            error = error,
            metadata = metadata,
            options = options
        )
    }

    fun anomaly(
        tag: String,
        message: String,
        error: Throwable? = null,
        metadata: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null
    ) {
        // The wrapped logger names this parameter e rather than error.
        InstrumentationKotlinLogger.anomaly(
            tag = "ReceiptSDK",
            message = buildMessage(tag, message),
            e = error,
            metadata = metadata,
            options = options
        )
    }

    /**
     * Prefixes the caller's tag in brackets, so tag "Print" and message "done" become "[Print]
     * done", which keeps the source visible under the shared tag.
     */
    private fun buildMessage(tag: String, message: String) = "[$tag] $message"
}

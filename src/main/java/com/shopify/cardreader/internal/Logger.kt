/*
 * Routes SDK log calls at four levels to the instrumentation logger under one fixed tag, putting
 * the caller's tag in brackets at the front of each message. The optional map and options are
 * passed through unchanged.
 */
package com.shopify.cardreader.internal

import bridge.shopify.pos.instrumentation.LogHandlerOptions
import com.shopify.pos.instrumentation.logs.kmm.InstrumentationKotlinLogger

internal object Logger {

    /**
     * Every entry is logged under this tag; the caller's tag survives only inside the message
     * text.
     */
    private const val TAG = "CardReaderSDK"

    /**
     * Example: tag "Reader" and message "connected" give "[Reader] connected".
     */
    private fun buildMessage(tag: String, message: String): String {
        return "[$tag] $message"
    }

    fun anomaly(
        tag: String,
        message: String,
        e: Throwable? = null,
        map: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null
    ) {
        InstrumentationKotlinLogger.anomaly(TAG, buildMessage(tag, message), e, map, options)
    }

    fun debug(
        tag: String,
        message: String,
        map: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null
    ) {
        InstrumentationKotlinLogger.debug(TAG, buildMessage(tag, message), map, options)
    }

    /**
     * Unlike anomaly, error requires a throwable.
     */
    fun error(
        tag: String,
        message: String,
        throwable: Throwable,
        map: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null
    ) {
        InstrumentationKotlinLogger.error(TAG, buildMessage(tag, message), throwable, map, options)
    }

    fun info(
        tag: String,
        message: String,
        map: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null
    ) {
        InstrumentationKotlinLogger.info(TAG, buildMessage(tag, message), map, options)
    }
}

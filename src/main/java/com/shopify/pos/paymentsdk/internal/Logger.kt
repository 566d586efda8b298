/*
 * Forwards payment SDK log calls to the shared instrumentation logger under one fixed tag. The
 * caller's own tag is moved into the message text.
 */
package com.shopify.pos.paymentsdk.internal

import bridge.shopify.pos.instrumentation.LogHandlerOptions

import com.shopify.pos.instrumentation.logs.kmm.InstrumentationKotlinLogger

import java.util.HashMap

internal object Logger {
    private const val TAG = "PaymentSDK"

    /**
     * For example, tag "Reader" and message "connected" give "[Reader] connected", logged under
     * TAG.
     */
    private fun buildMessage(tag: String, message: String) = "[$tag] $message"

    fun clear() = InstrumentationKotlinLogger.clear()

    fun debug(tag: String, message: String, metadata: HashMap<String, String>? = null, options: LogHandlerOptions? = null) =
        InstrumentationKotlinLogger.debug(TAG, buildMessage(tag, message), metadata, options)

    fun info(tag: String, message: String, metadata: HashMap<String, String>? = null, options: LogHandlerOptions? = null) =
        InstrumentationKotlinLogger.info(TAG, buildMessage(tag, message), metadata, options)

    /**
     * Unlike anomaly, error needs a non-null Throwable.
     */
    fun error(tag: String, message: String, error: Throwable, metadata: HashMap<String, String>? = null, options: LogHandlerOptions? = null) =
        InstrumentationKotlinLogger.error(TAG, buildMessage(tag, message), error, metadata, options)

    fun anomaly(tag: String, message: String, throwable: Throwable? = null, metadata: HashMap<String, String>? = null, options: LogHandlerOptions? = null) =
        InstrumentationKotlinLogger.anomaly(TAG, buildMessage(tag, message), throwable, metadata, options)
}

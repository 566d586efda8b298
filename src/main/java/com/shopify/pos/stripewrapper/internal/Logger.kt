/*
 * Sends the SDK's log calls to InstrumentationKotlinLogger under one fixed tag,
 * "StripeWrapperSDK". The caller's tag is folded into the message text in brackets, so the origin
 * stays readable inside the shared tag. Every level passes the metadata map and handler options
 * through unchanged.
 */
package com.shopify.pos.stripewrapper.internal

import bridge.shopify.pos.instrumentation.LogHandlerOptions
import com.shopify.pos.instrumentation.logs.kmm.InstrumentationKotlinLogger
import com.shopify.pos.stripewrapper.models.error.STTerminalException

internal object Logger {

    /**
     * The caller's tag does not become the instrumentation tag; buildMessage places it in the
     * message instead.
     */
    fun info(
        tag: String,
        message: String,
        kv: HashMap<String, String>? = null,
        logHandlerOptions: LogHandlerOptions? = null
    ) {
        InstrumentationKotlinLogger.info(
            tag = "StripeWrapperSDK",
            message = buildMessage(tag, message),
            metadata = kv,
            options = logHandlerOptions
        )
    }

    fun debug(
        tag: String,
        message: String,
        kv: HashMap<String, String>? = null,
        logHandlerOptions: LogHandlerOptions? = null
    ) {
        InstrumentationKotlinLogger.debug(
            tag = "StripeWrapperSDK",
            message = buildMessage(tag, message),
            metadata = kv,
            options = logHandlerOptions
        )
    }

    fun error(
        tag: String,
        message: String,
        error: Throwable,
        kv: HashMap<String, String>? = null,
        logHandlerOptions: LogHandlerOptions? = null
    ) {
        InstrumentationKotlinLogger.error(
            tag = "StripeWrapperSDK",
            message = buildMessage(tag, message),
            error = error,
            metadata = kv,
            options = logHandlerOptions
        )
    }

    /**
     * The instrumentation error call is given a Throwable, so this overload converts the
     * STTerminalException with LoggerKt.toThrowable first.
     */
    fun error(
        tag: String,
        message: String,
        error: STTerminalException,
        kv: HashMap<String, String>? = null,
        logHandlerOptions: LogHandlerOptions? = null
    ) {
        InstrumentationKotlinLogger.error(
            tag = "StripeWrapperSDK",
            message = buildMessage(tag, message),
            error = LoggerKt.toThrowable(error),
            metadata = kv,
            options = logHandlerOptions
        )
    }

    /**
     * Unlike error, the exception is optional here and defaults to null, so an anomaly can be
     * logged without one.
     */
    fun anomaly(
        tag: String,
        message: String,
        e: Throwable? = null,
        kv: HashMap<String, String>? = null,
        logHandlerOptions: LogHandlerOptions? = null
    ) {
        InstrumentationKotlinLogger.anomaly(
            tag = "StripeWrapperSDK",
            message = buildMessage(tag, message),
            e = e,
            metadata = kv,
            options = logHandlerOptions
        )
    }

    /**
     * For example, tag "Reader" and message "connected" give "[Reader] connected".
     */
    private fun buildMessage(tag: String, message: String): String {
        return "[$tag] $message"
    }
}

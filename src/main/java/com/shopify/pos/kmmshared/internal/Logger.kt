/*
 * Forwards anomaly, debug, error and info calls to the instrumentation logger, always under the
 * fixed tag KmmShared, with the caller's tag folded into the message text by buildMessage.
 * Attributes and options pass through unchanged. Only error demands a Throwable, while anomaly
 * takes an optional cause and the other two take none.
 */
package com.shopify.pos.kmmshared.internal

import bridge.shopify.pos.instrumentation.LogHandlerOptions
import com.shopify.pos.instrumentation.logs.kmm.InstrumentationKotlinLogger
import java.util.HashMap

object Logger {
    @Suppress("MagicNumber")
    fun anomaly(
        tag: String,
        message: String,
        cause: Throwable? = null,
        attributes: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null
    ) =
        InstrumentationKotlinLogger.anomaly(
            tag = "KmmShared",
            message = buildMessage(tag, message),
            e = cause,
            metadata = attributes,
            options = options
        )

    /**
     * For tag "Cart" and message "loaded", this gives "[Cart] loaded", so the origin stays
     * readable under the shared tag.
     */
    private fun buildMessage(tag: String, message: String) = "[$tag] $message"

    fun debug(
        tag: String,
        message: String,
        attributes: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null
    ) = InstrumentationKotlinLogger.debug(
        tag = "KmmShared",
        message = buildMessage(tag, message),
        metadata = attributes,
        options = options
    )

    fun error(
        tag: String,
        message: String,
        error: Throwable,
        attributes: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null
    ) = InstrumentationKotlinLogger.error(
        tag = "KmmShared",
        message = buildMessage(tag, message),
        error = error,
        metadata = attributes,
        options = options
    )

    fun info(
        tag: String,
        message: String,
        attributes: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null
    ) = InstrumentationKotlinLogger.info(
        tag = "KmmShared",
        message = buildMessage(tag, message),
        metadata = attributes,
        options = options
    )
}

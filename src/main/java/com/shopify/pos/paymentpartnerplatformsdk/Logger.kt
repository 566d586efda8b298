/*
 * Sends log calls at four levels to InstrumentationKotlinLogger. Every call goes under the fixed
 * source name "PaymentPlatform", and its message starts with the caller's tag in brackets.
 * Attributes and options pass through unchanged.
 */
package com.shopify.pos.paymentpartnerplatformsdk

import bridge.shopify.pos.instrumentation.LogHandlerOptions
import com.shopify.pos.instrumentation.logs.kmm.InstrumentationKotlinLogger

object Logger {
    /**
     * For example, tag "ConnectionController" and message "List readers" give
     * "[ConnectionController] List readers".
     */
    private fun buildMessage(tag: String, message: String) = "[$tag] $message"
    /**
     * The throwable is optional here, so an anomaly can be logged without an exception.
     */
    fun anomaly(
        tag: String,
        message: String,
        throwable: Throwable? = null,
        attributes: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null,
    ) {
        InstrumentationKotlinLogger.anomaly("PaymentPlatform", buildMessage(tag, message), throwable, attributes, options)
    }

    fun debug(
        tag: String,
        message: String,
        attributes: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null,
    ) {
        InstrumentationKotlinLogger.debug("PaymentPlatform", buildMessage(tag, message), attributes, options)
    }

    /**
     * Unlike anomaly, this needs a non-null Throwable.
     */
    fun error(
        tag: String,
        message: String,
        error: Throwable,
        attributes: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null,
    ) {
        InstrumentationKotlinLogger.error("PaymentPlatform", buildMessage(tag, message), error, attributes, options)
    }

    fun info(
        tag: String,
        message: String,
        attributes: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null,
    ) {
        InstrumentationKotlinLogger.info("PaymentPlatform", buildMessage(tag, message), attributes, options)
    }
}

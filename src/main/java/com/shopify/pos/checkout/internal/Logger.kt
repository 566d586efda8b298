/*
 * Sends checkout SDK logs to InstrumentationKotlinLogger, always under the "CheckoutSDK" name,
 * with each message prefixed by its bracketed tag. The CheckoutError overloads log
 * Network.Cancelled at info level. They wrap any other error in a CheckoutException built from its
 * text and group the report by the error's class name. The Throwable overloads pass the throwable
 * through and add grouping only when it is a CheckoutException. Grouping goes through the two
 * private extensions on nullable options.
 */
package com.shopify.pos.checkout.internal

import bridge.shopify.pos.instrumentation.BugsnagLogHandlerOptions
import bridge.shopify.pos.instrumentation.LogHandlerOptions

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.instrumentation.logs.kmm.InstrumentationKotlinLogger

import java.util.HashMap

internal object Logger {
    fun info(
        tag: String,
        message: String,
        params: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null,
    ) {
        InstrumentationKotlinLogger.info("CheckoutSDK", buildMessage(tag, message), params, options)
    }

    fun debug(
        tag: String,
        message: String,
        params: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null,
    ) {
        InstrumentationKotlinLogger.debug("CheckoutSDK", buildMessage(tag, message), params, options)
    }

    fun error(
        tag: String,
        message: String,
        error: CheckoutError,
        params: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null,
    ) {
        // A cancelled network request is logged as info, so it creates no exception and no
        // grouping.
        when (error) {
            is CheckoutError.Network.Cancelled -> {
                info(tag, message, params, options)
            }
            else -> {
                // The logger takes a throwable, so the error's toString text is wrapped in a new
                // CheckoutException.
                InstrumentationKotlinLogger.error(
                    "CheckoutSDK",
                    buildMessage(tag, message),
                    CheckoutException(error.toString()),
                    params,
                    options.withCustomGrouping(error::class.simpleName),
                )
            }
        }
    }

    fun anomaly(
        tag: String,
        message: String,
        error: CheckoutError,
        params: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null,
    ) {
        when (error) {
            is CheckoutError.Network.Cancelled -> {
                info(tag, message, params, options)
            }
            else -> {
                InstrumentationKotlinLogger.anomaly(
                    "CheckoutSDK",
                    buildMessage(tag, message),
                    CheckoutException(error.toString()),
                    params,
                    options.withCustomGrouping(error::class.simpleName),
                )
            }
        }
    }

    fun error(
        tag: String,
        message: String,
        error: Throwable,
        params: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null,
    ) {
        InstrumentationKotlinLogger.error(
            "CheckoutSDK",
            buildMessage(tag, message),
            error,
            params,
            options.withCheckoutExceptionGrouping(error),
        )
    }

    /**
     * The error may be omitted, in which case grouping leaves the options unchanged.
     */
    fun anomaly(
        tag: String,
        message: String,
        error: Throwable? = null,
        params: HashMap<String, String>? = null,
        options: LogHandlerOptions? = null,
    ) {
        InstrumentationKotlinLogger.anomaly(
            "CheckoutSDK",
            buildMessage(tag, message),
            error,
            params,
            options.withCheckoutExceptionGrouping(error),
        )
    }

    /**
     * For example, tag "Cart" and message "loaded" give "[Cart] loaded".
     */
    private fun buildMessage(
        tag: String,
        message: String,
    ): String = "[$tag] $message"

    private fun LogHandlerOptions?.withCheckoutExceptionGrouping(error: Throwable?): LogHandlerOptions? {
        // Groups by the class name of the CheckoutError inside the exception, and leaves the
        // options as they are for any other throwable.
        if (error is com.shopify.pos.checkout.domain.error.CheckoutException) {
            return withCustomGrouping(
                error.error::class.simpleName,
            )
        }
        return this
    }

    private fun LogHandlerOptions?.withCustomGrouping(customGroupingValue: String?): LogHandlerOptions? {
        // simpleName is null for anonymous classes, and then no grouping is added.
        if (customGroupingValue == null) return this
        if (this == null) {
            return LogHandlerOptions(
                bugsnag = BugsnagLogHandlerOptions(
                    grouping = customGroupingValue,
                ),
            )
        }
        // Bugsnag options the caller already set are kept as they are, so the custom grouping
        // applies only when they were absent.
        return copy(bugsnag = bugsnag ?: BugsnagLogHandlerOptions(grouping = customGroupingValue))
    }
}

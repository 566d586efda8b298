/*
 * Sends every log call through four levels of InstrumentationKotlinLogger, each tagged
 * NativeSyncSDK. When a job name is given, it is put in brackets before the message. The short
 * forms only rename parameters or choose a level. Some of them pick error when a throwable is
 * present and fall back to anomaly or info when it is absent.
 */
package app.jobs

import bridge.shopify.pos.instrumentation.LogHandlerOptions

import com.shopify.pos.instrumentation.logs.kmm.InstrumentationKotlinLogger

object SyncLogger {
    /**
     * With jobName "sync" and message "done" this gives "[sync] done"; a null jobName leaves the
     * message unchanged.
     */
    private fun logPrefix(jobName: String?, message: String) = jobName?.let { "[$it] $message" } ?: message

    fun debug(jobName: String? = null, message: String, attributes: HashMap<String, String>? = null, options: LogHandlerOptions? = null) {
        InstrumentationKotlinLogger.debug(tag = "NativeSyncSDK", message = logPrefix(jobName, message), attributes, options)
    }

    /**
     * This level needs a non-null throwable; callers without one go through anomaly instead.
     */
    fun error(jobName: String? = null, message: String, throwable: Throwable, attributes: HashMap<String, String>? = null, options: LogHandlerOptions? = null) {
        InstrumentationKotlinLogger.error(tag = "NativeSyncSDK", message = logPrefix(jobName, message), throwable, attributes, options)
    }

    /**
     * The throwable is optional here, so reports that have no exception can still use this level.
     */
    fun anomaly(jobName: String? = null, message: String, throwable: Throwable? = null, attributes: HashMap<String, String>? = null, options: LogHandlerOptions? = null) {
        InstrumentationKotlinLogger.anomaly(tag = "NativeSyncSDK", message = logPrefix(jobName, message), throwable, attributes, options)
    }

    fun info(jobName: String? = null, message: String, attributes: HashMap<String, String>? = null, options: LogHandlerOptions? = null) {
        InstrumentationKotlinLogger.info(tag = "NativeSyncSDK", message = logPrefix(jobName, message), attributes, options)
    }

    // Short forms the jobs and stores call; each logs through the level named beside it.
    fun i(jobName: String? = null, message: String, tags: HashMap<String, String>? = null, options: LogHandlerOptions? = null) =
        info(jobName, message, tags, options)

    /**
     * Attributes pass through, but options are not accepted, so debug receives null options.
     */
    fun d(tag: String? = null, message: String, attributes: HashMap<String, String>? = null) = debug(tag, message, attributes)

    /**
     * A null throwable goes to anomaly, because error needs one.
     */
    fun e(tag: String? = null, message: String, throwable: Throwable? = null) =
        if (throwable != null) error(tag, message, throwable) else anomaly(tag, message)

    fun g(logTag: String? = null, message: String, exception: Throwable, attributes: HashMap<String, String>? = null, options: LogHandlerOptions? = null) =
        error(logTag, message, exception, attributes, options)

    /**
     * data becomes the anomaly's attributes.
     */
    fun b(tag: String? = null, message: String, throwable: Throwable? = null, data: HashMap<String, String>? = null) =
        anomaly(tag, message, throwable, data)

    fun w(source: String? = null, message: String, throwable: Throwable? = null) = anomaly(source, message, throwable)

    fun warn(tag: String? = null, message: String, throwable: Throwable? = null) = anomaly(tag, message, throwable)

    /**
     * Always sends a null throwable.
     */
    fun report(tag: String? = null, message: String, attributes: HashMap<String, String>? = null) = anomaly(tag, message, null, attributes)

    /**
     * Without an error this logs at info, not at anomaly as e does.
     */
    fun log(tag: String? = null, message: String, error: Throwable? = null, attributes: HashMap<String, String>? = null) =
        if (error != null) error(tag, message, error, attributes) else info(tag, message, attributes)

    /**
     * Options are passed by name because the attributes parameter is skipped and stays null.
     */
    fun logWarning(tag: String? = null, message: String, throwable: Throwable? = null, logHandlerOptions: LogHandlerOptions? = null) =
        anomaly(tag, message, throwable, options = logHandlerOptions)

    fun logError(tag: String? = null, message: String, throwable: Throwable) = error(tag, message, throwable)
}

/** Logger2 is this object's other name. */
typealias Logger2 = SyncLogger

package app.jobs

import bridge.shopify.pos.instrumentation.LogHandlerOptions

import com.shopify.pos.instrumentation.logs.kmm.InstrumentationKotlinLogger

/**
 * Every level logs under the same tag, so all entries from here can be filtered together.
 */
object SyncLogger {
    /**
     * With no job name the message passes through unchanged, e.g. "[Orders] done" versus "done".
     */
    private fun logPrefix(jobName: String?, message: String) = jobName?.let { "[$it] $message" } ?: message

    fun debug(jobName: String? = null, message: String, attributes: HashMap<String, String>? = null, options: LogHandlerOptions? = null) {
        InstrumentationKotlinLogger.debug(tag = "NativeSyncSDK", message = logPrefix(jobName, message), attributes, options)
    }

    fun error(jobName: String? = null, message: String, throwable: Throwable, attributes: HashMap<String, String>? = null, options: LogHandlerOptions? = null) {
        InstrumentationKotlinLogger.error(tag = "NativeSyncSDK", message = logPrefix(jobName, message), throwable, attributes, options)
    }

    /**
     * Unlike error, an anomaly may be logged without a throwable.
     */
    fun anomaly(jobName: String? = null, message: String, throwable: Throwable? = null, attributes: HashMap<String, String>? = null, options: LogHandlerOptions? = null) {
        InstrumentationKotlinLogger.anomaly(tag = "NativeSyncSDK", message = logPrefix(jobName, message), throwable, attributes, options)
    }

    fun info(jobName: String? = null, message: String, attributes: HashMap<String, String>? = null, options: LogHandlerOptions? = null) {
        InstrumentationKotlinLogger.info(tag = "NativeSyncSDK", message = logPrefix(jobName, message), attributes, options)
    }

}

package bridge.shopify.pos.instrumentation

import kotlinx.serialization.Serializable

/**
 * Per-log options for each log handler, keyed like [LogHandlerKey]; a handler with no entry gets
 * its defaults.
 */
@Serializable
data class LogHandlerOptions(
    val bugsnag: BugsnagLogHandlerOptions? = null,
    val console: ConsoleLogHandlerOptions? = null,
    val file: FileLogHandlerOptions? = null,
)

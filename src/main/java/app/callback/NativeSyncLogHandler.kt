/*
 * Bridges platform log calls into the tracer's current span. Only logs tagged "NativeSyncSDK" are
 * kept. Their data map becomes string attributes plus the message, and the entry is stored either
 * as an error event, which marks the span as failed, or as a plain event. When the tracer has no
 * current span, the log is dropped.
 */
package app.callback

import bridge.shopify.pos.instrumentation.BridgeLogLevel
import bridge.shopify.pos.instrumentation.BridgeLogSource
import bridge.shopify.pos.instrumentation.LogHandlerKey
import bridge.shopify.pos.instrumentation.LogHandlerOptions
import com.shopify.pos.instrumentation.logs.ILogHandler

public class NativeSyncLogHandler(private val tracer: Transaction2) : ILogHandler {
    override var name: LogHandlerKey = LogHandlerKey.NATIVESYNCTRACE
    override var footprint: Int = 108

    override fun handleLog(
        level: BridgeLogLevel,
        source: BridgeLogSource,
        tag: String,
        message: String,
        nsTag: Any?,
        data: HashMap<String, String>?,
        options: LogHandlerOptions?,
        sdkCaller: Any?
    ) {
        // Logs from any other tag pass through this handler without touching spans.
        if (tag != "NativeSyncSDK") {
            return
        }

        // Every data value is stored as a StringValue; a null data map starts an empty mutable map
        // so the message can still be added.
        val attributes: MutableMap<String, AttributeValue> = data?.mapValues {
            it.value.toString().ofString()
        }?.toMutableMap() ?: mutableMapOf<String, AttributeValue>()

        // This is written after the data copy, so a data entry that is itself named log_message is
        // overwritten by the message.
        attributes["log_message"] = message.ofString()

        // A Throwable passed as nsTag is what decides whether the log counts as an error,
        // regardless of the log level.
        when (nsTag) {
            is Throwable -> {
                // recordError sets the span's status to ErrorStatus, which later makes hasError
                // true for this span and its ancestors.
                tracer.currentSpan?.recordError(
                    name = level.name, attributes = attributes, error = nsTag, message = message
                )
            }

            else -> {
                // The level name, such as INFO, becomes the event name, so events from different
                // levels are told apart by name only.
                tracer.currentSpan?.addEvent(
                    name = level.name, attributes = attributes
                )
            }
        }
    }

    override fun clear() {
    }

}

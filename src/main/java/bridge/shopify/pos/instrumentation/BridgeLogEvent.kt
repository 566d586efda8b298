/*
 * Serializable log record; level, source, tag and message are required, while metadata, error text
 * and handler options default to null.
 */
package bridge.shopify.pos.instrumentation

import java.util.HashMap
import kotlinx.serialization.Serializable

@Serializable
data class BridgeLogEvent(
    val level: BridgeLogLevel, val source: BridgeLogSource, val tag: String,
    val message: String, val metadata: HashMap<String, String>? = null,
    val error: String? = null, val handlerOptions: LogHandlerOptions? = null
)

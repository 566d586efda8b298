package bridge.shopify.pos.instrumentation

import kotlinx.serialization.Serializable

/**
 * What React Native sends when its logger starts: the footprint of its own handlers, the lowest
 * level to handle, and the tags whose debug logs pass (an empty list lets every tag pass).
 */
@Serializable
data class LogStartOptions(
    val rnHandlersFootprint: Int? = null,
    val minLevel: BridgeLogLevel? = null,
    val debugTag: List<String>? = null,
)

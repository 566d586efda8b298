package bridge.shopify.pos.instrumentation

import kotlinx.serialization.Serializable

/**
 * A named metrics recording block together with the action to perform on it.
 */
@Serializable
data class BridgeMetricsRecordingBlock(
    val name: String,
    val action: BridgeMetricsRecordingBlockAction,
)

/*
 * Serializable record of one metric event, built from a name, a type and optional extra data.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.Serializable

/**
 * Only name and type are required; the other fields default to null, so decoded input may leave
 * them out.
 */
@Serializable
data class BridgeMetricsEvent(
    val name: MetricName,
    val type: MetricType,
    val attributes: List<BaseManualAttribute>? = null,
    val value: Double? = null,
    val handlerOptions: MetricsHandlerOptions? = null,
    val recordingBlock: BridgeMetricsRecordingBlock? = null,
)

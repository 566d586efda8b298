/*
 * Metrics handler keys; the single key STATSD serializes as "statsd".
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MetricsHandlerKey {
    @SerialName("statsd") STATSD,
}

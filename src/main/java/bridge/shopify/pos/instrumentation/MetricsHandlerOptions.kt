/*
 * Serializable metrics settings whose StatsD options default to null when omitted.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.Serializable

@Serializable
data class MetricsHandlerOptions(val statsd: StatsDMetricsHandlerOptions? = null)

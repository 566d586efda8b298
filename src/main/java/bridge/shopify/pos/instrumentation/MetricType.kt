/*
 * Lists the metric kinds, each serialized by kotlinx.serialization under its SerialName string; a
 * timer has separate started and stopped kinds.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MetricType {
    @SerialName("counter") COUNTER,
    @SerialName("gauge") GAUGE,
    @SerialName("timer_started") TIMER_STARTED,
    @SerialName("timer_stopped") TIMER_STOPPED,
    @SerialName("histogram") HISTOGRAM,
}

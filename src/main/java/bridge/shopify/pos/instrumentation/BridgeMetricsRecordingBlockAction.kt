package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Action to perform on a metrics recording block, serialized by its lower camel case name.
 */
@Serializable
enum class BridgeMetricsRecordingBlockAction {
    @SerialName("start")
    START,

    @SerialName("stop")
    STOP,

    @SerialName("get")
    GET,

    /**
     * Wire name keeps the camel case "tryGet"; the constant name TRYGET does not match it.
     */
    @SerialName("tryGet")
    TRYGET,
}

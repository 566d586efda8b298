/*
 * Serializable levels a BridgeLogEvent carries, declared in order ERROR, ANOMALY, INFO, DEBUG.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.Serializable

@Serializable
enum class BridgeLogLevel {
    ERROR,
    ANOMALY,
    INFO,
    DEBUG
}

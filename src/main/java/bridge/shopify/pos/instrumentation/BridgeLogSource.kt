/*
 * Serializable enum of three log origins; kotlinx encodes each constant by name.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.Serializable

@Serializable
enum class BridgeLogSource {
    RN,
    NATIVE,
    KMM,
}

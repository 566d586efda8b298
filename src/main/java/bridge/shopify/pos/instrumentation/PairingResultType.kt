/*
 * Serializable pairing outcome, written as the lowercase strings success or fail.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class PairingResultType {
    @SerialName("success")
    SUCCESS,

    @SerialName("fail")
    FAIL,
}

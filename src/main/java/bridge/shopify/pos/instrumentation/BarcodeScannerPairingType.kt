/*
 * Serializable outcome of barcode scanner pairing, encoded as lowercase success or fail.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class BarcodeScannerPairingType {
    @SerialName("success")
    SUCCESS,

    @SerialName("fail")
    FAIL,
}

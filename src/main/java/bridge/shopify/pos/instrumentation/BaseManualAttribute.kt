package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized polymorphically; each SerialName is the wire type tag, so renaming one breaks
 * existing payloads.
 */
@Serializable
sealed class BaseManualAttribute {
    @Serializable
    @SerialName("cardReader")
    data class CardReader(val value: String) : BaseManualAttribute()

    @Serializable
    @SerialName("cached")
    data class Cached(val value: Boolean) : BaseManualAttribute()
    @Serializable
    @SerialName("barcode_scanner_pairing")
    data class BarcodeScannerPairing(val value: BarcodeScannerPairingType) : BaseManualAttribute()
}

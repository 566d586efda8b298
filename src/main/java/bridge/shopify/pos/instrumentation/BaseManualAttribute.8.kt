package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subclass's SerialName is written as its type discriminator, so renaming one breaks decoding
 * of stored data.
 */
@Serializable
public sealed class BaseManualAttribute {

    @SerialName(value = "pairing_result")
    @Serializable
    public data class PairingResult(val `value`: PairingResultType) : BaseManualAttribute()

    @SerialName(value = "pass_name")
    @Serializable
    public data class PassName(val `value`: String) : BaseManualAttribute()

    @SerialName(value = "reason")
    @Serializable
    public data class Reason(val `value`: String) : BaseManualAttribute()
}

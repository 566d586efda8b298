package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed, so kotlinx.serialization writes each subclass's SerialName as its type discriminator;
 * changing one breaks decoding of earlier payloads.
 */
@Serializable
sealed class BaseManualAttribute {

    @Serializable
    @SerialName("error")
    data class Error(val value: String) : BaseManualAttribute()

    @Serializable
    @SerialName("event")
    data class Event(val value: String) : BaseManualAttribute()

    @Serializable
    @SerialName("failure_reason")
    data class FailureReason(val value: FailureReasonType) : BaseManualAttribute()

    @Serializable
    @SerialName("failureType")
    data class FailureType(val value: String) : BaseManualAttribute()

}

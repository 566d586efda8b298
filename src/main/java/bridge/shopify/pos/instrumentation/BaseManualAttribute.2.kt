package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Manually reported instrumentation attributes; each subtype is a serializable wrapper
// around a single value.
@Serializable
sealed class BaseManualAttribute {

    @Serializable
    @SerialName("currency")
    data class Currency(val value: String) : BaseManualAttribute()

    @Serializable
    @SerialName("checkout_api")
    data class CheckoutAPI(val value: CheckoutAPIType) : BaseManualAttribute()

    @Serializable
    @SerialName("deviceStatus")
    data class DeviceStatus(val value: String) : BaseManualAttribute()
}

package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Abstract rather than sealed, so subclasses serialize polymorphically only when registered in a
 * SerializersModule.
 */
@Serializable
abstract class BaseManualAttribute {
    /**
     * Each SerialName is the encoded type discriminator; renaming one changes the wire format.
     */
    @Serializable
    @SerialName("retail_os_device_type")
    data class RetailOSDeviceType(
        val `value`: String,
    ) : BaseManualAttribute()

    @Serializable
    @SerialName("retries")
    data class Retries(
        val `value`: String,
    ) : BaseManualAttribute()

    @Serializable
    @SerialName("screen")
    data class Screen(
        val `value`: String,
    ) : BaseManualAttribute()

    @Serializable
    @SerialName("state")
    data class State(
        val `value`: String,
    ) : BaseManualAttribute()
}

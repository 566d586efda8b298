package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subclass is written with its SerialName as the class discriminator, so renaming a
 * SerialName changes the serialized form, and data written under the old name will no longer
 * decode.
 */
@Serializable
@Suppress("unused")
sealed class BaseManualAttribute {
    /** The name attribute. */
    @Serializable
    @SerialName("name")
    data class Name(val value: String) : BaseManualAttribute()

    /**
     * The network type of the network connection.
     *
     * @param value The network type of the network connection.
     */
    @Serializable
    @SerialName("network_type")
    data class NetworkType(val value: String) : BaseManualAttribute()

    /**
     * Whether the operation is allowed to be run offline.
     *
     * @param value Whether the operation is allowed to be run offline.
     */
    @Serializable
    @SerialName("offline_allowed")
    data class OfflineAllowed(val value: Boolean) : BaseManualAttribute()

    /**
     * The origin attribute.
     *
     * @param value The origin value.
     */
    @Serializable
    @SerialName("origin")
    data class Origin(val value: OriginValues) : BaseManualAttribute()
}

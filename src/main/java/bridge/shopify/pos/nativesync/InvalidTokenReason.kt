package bridge.shopify.pos.nativesync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The reason why an access token is in invalid state for native sync
 */
@Serializable
enum class InvalidTokenReason {
    /**
     * Serialized as "UNAUTHORIZED", not "LOGIN", so renaming this constant leaves the wire value
     * unchanged.
     */
    @SerialName("UNAUTHORIZED")
    LOGIN,

    @SerialName("PAYMENT")
    PAYMENT,

    @SerialName("PERMISSIONS")
    PERMISSIONS
}

package app.jobs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InvalidToken(
    val value: String, // The token value that is invalid
    val reason: InvalidTokenReason // The reason for the invalidation
) {
    /**
     * The serial name is fixed, so renaming or moving this enum keeps its encoded form unchanged.
     */
    @SerialName("com.shopify.pos.nativeSync.InvalidToken.Reason")
    @Serializable
    enum class InvalidTokenReason {
        UNAUTHORIZED,
        PAYMENT,
        PERMISSIONS,
    }
}

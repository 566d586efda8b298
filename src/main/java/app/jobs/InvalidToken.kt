package app.jobs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InvalidToken(
    val value: String, // The token value that is invalid
    val reason: Reason // The reason for the invalidation
) {
    /**
     * The serial name is fixed, so renaming or moving this enum keeps its encoded form unchanged.
     */
    @SerialName("com.shopify.pos.nativeSync.InvalidToken.Reason")
    @Serializable
    enum class Reason {
        UNAUTHORIZED,
        PAYMENT,
        PERMISSIONS,
    }
}

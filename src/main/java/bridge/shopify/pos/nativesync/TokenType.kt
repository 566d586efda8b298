package bridge.shopify.pos.nativesync

import kotlinx.serialization.Serializable

/**
 * Constant names are the serialized values, so renaming one changes the format.
 */
@Serializable
/** The type of a token */
enum class TokenType {
    /**
     * The token is an Identity token
     */
    IDENTITY,

    /**
     * The token is an XAuth token
     */
    XAUTH
}

package bridge.shopify.pos.nativesync

import kotlinx.serialization.Serializable

/**
 * Serialized by constant name, so renaming a constant changes the encoded value.
 */
@Serializable
/**
 * Indicates which startup flow was completed
 */
enum class StartupState {
    /** The login flow was completed */
    LOGIN,

    /** The restore flow was completed */
    RESTORE
}

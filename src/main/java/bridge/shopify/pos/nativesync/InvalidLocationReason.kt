/*
 * Serializable reasons a location is invalid; SerialName keeps the underscore, so NOTFOUND is
 * written as NOT_FOUND.
 */
package bridge.shopify.pos.nativesync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class InvalidLocationReason {
    @SerialName("NOT_FOUND")
    NOTFOUND,

    @SerialName("NOT_ACTIVE")
    NOTACTIVE
}

/*
 * Serializable integrity failure reasons, encoded and decoded by their SerialName strings, so
 * MISSINGPRODUCTS appears as MissingProducts.
 */
package bridge.shopify.pos.nativesync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class IntegrityFailureReason {
    @SerialName("MissingProducts")
    MISSINGPRODUCTS,

    @SerialName("MissingVariants")
    MISSINGVARIANTS,

    @SerialName("UselessVariants")
    USELESSVARIANTS
}

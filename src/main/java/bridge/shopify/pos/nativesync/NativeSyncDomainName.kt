/*
 * Lists the native sync domains; kotlinx.serialization writes and reads each by its SerialName
 * string, not its constant name.
 */
package bridge.shopify.pos.nativesync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An enum of Native Sync domain names
 */
@Serializable
enum class NativeSyncDomainName {
    @SerialName("staff")
    STAFF,

    @SerialName("device")
    DEVICE,

    @SerialName("locations")
    LOCATIONS,

    @SerialName("storeSettings")
    STORE_SETTINGS,

    /**
     * Serialized and parsed as "productAndInventory", while the constant name uses PRODUCTS.
     */
    @SerialName("productAndInventory")
    PRODUCTS_AND_INVENTORY,
}

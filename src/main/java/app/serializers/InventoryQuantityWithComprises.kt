/*
 * Serializable data class holding a name, an in-use flag, an optional display name and a list of
 * strings called comprises, with conversions to and from InventoryQuantityName2.
 */
package app.serializers

import app.database.InventoryQuantityName2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("k.l")
data class InventoryQuantityWithComprises(val name: String, val isInUse: Boolean, val displayName: String?, val comprises: List<String>) {
    companion object {
        /**
         * InventoryQuantityName2 supplies no comprises value, so the list starts empty.
         */
        fun fromInventoryQuantity(quantity: InventoryQuantityName2): InventoryQuantityWithComprises =
            InventoryQuantityWithComprises(name = quantity.name, isInUse = quantity.isInUse, displayName = quantity.displayName, comprises = emptyList())
    }

    /**
     * comprises is dropped here, so its contents do not survive a round trip.
     */
    fun toInventoryQuantity(): InventoryQuantityName2 =
        InventoryQuantityName2(
            name = name,
            isInUse = isInUse,
            displayName = displayName
        )
}

/*
 * Serializable form of an inventory level together with its quantity records, with conversions to
 * and from the database InventoryLevel. Both conversions map id to levelId and copy the other
 * scalar fields, but neither carries quantities.
 */
package app.serializers

import app.database.InventoryLevel
import app.database.InventoryQuantity2
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class InventoryLevelWithRelations(
    val id: Long,
    val variantId: Long,
    val incoming: Long,
    val available: Long,
    @Contextual val updatedAt: Instant,
    val locationId: Long,
    val quantities: List<@Contextual InventoryQuantity2> = mutableListOf(),
) {
    /**
     * quantities is not passed on, so any quantity records are dropped by this conversion.
     */
    fun toInventoryLevel() = InventoryLevel(
        levelId = id,
        variantId = variantId,
        incoming = incoming,
        available = available,
        locationId = locationId,
        updatedAt = updatedAt,
    )

    companion object {
        // quantities takes its empty default, so the result holds no quantity records.
        fun fromInventoryLevel(inventoryLevel: InventoryLevel) = InventoryLevelWithRelations(
            id = inventoryLevel.levelId,
            variantId = inventoryLevel.variantId,
            incoming = inventoryLevel.incoming,
            available = inventoryLevel.available,
            updatedAt = inventoryLevel.updatedAt,
            locationId = inventoryLevel.locationId,
        )
    }
}

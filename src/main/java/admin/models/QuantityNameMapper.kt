/*
 * Converts one quantity name from the inventory query result into the serializable
 * InventoryQuantityWithComprises model.
 */
package admin.models

import app.serializers.InventoryQuantityWithComprises
import com.admin.queries.InventoryQuantityNamesQuery

/**
 * Every field maps by name.
 */
fun toInventoryQuantityName(value: InventoryQuantityNamesQuery.QuantityName): InventoryQuantityWithComprises {
    // With no other logic here, a field added to either type must be mirrored by hand.
    return InventoryQuantityWithComprises(name = value.name, isInUse = value.isInUse, displayName = value.displayName, comprises = value.comprises)
}

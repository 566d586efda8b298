package admin.models

import app.serializers.InventoryQuantityWithComprises
import com.admin.queries.InventoryQuantityNamesQuery

/**
 * isSystem is filled from isInUse and display from displayName; the rest map by name.
 */
fun toInventoryQuantityName(value: InventoryQuantityNamesQuery.QuantityName): InventoryQuantityWithComprises {
    return InventoryQuantityWithComprises(name = value.name, isSystem = value.isInUse, display = value.displayName, comprises = value.comprises)
}

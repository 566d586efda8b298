/*
 * Row for one inventory level's named quantity at one location.
 */
package app.database

data class InventoryQuantity2(
    val name: String,
    val quantity: Long,
    val inventoryLevelId: Long,
    val locationId: Long,
) {
    /**
     * Multi-line dump, where trimMargin drops indentation up to each leading pipe.
     */
    override fun toString(): String = """
  |InventoryQuantity [
  |  name: $name
  |  quantity: $quantity
  |  inventoryLevelId: $inventoryLevelId
  |  locationId: $locationId
  |]
  """.trimMargin()
}

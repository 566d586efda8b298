/*
 * Row for an inventory quantity name, its in-use flag and an optional display label.
 */
package app.database

data class InventoryQuantityName2(
    val name: String,
    val isInUse: Boolean,
    val displayName: String?,
) {
    /**
     * A null displayName prints literally as null.
     */
    override fun toString(): String = """
  |InventoryQuantityName [
  |  name: $name
  |  isInUse: $isInUse
  |  displayName: $displayName
  |]
  """.trimMargin()
}

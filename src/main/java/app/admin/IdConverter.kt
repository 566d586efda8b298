package app.admin

import app.jobs.SyncLogger

object IdConverter {

    /** e.g., "gid://shopify/ProductImage/12345" -> 12345L */
    fun parseIdFromPath(path: String): Long = path.split("/").last().toLong()

    fun parseIdFromPathOrNull(path: String): Long? = path.split("/").last().toLongOrNull()

    /** Some inventory-level GIDs embed the item id via a query param */
    fun extractInventoryItemId(gid: String): Long? {
        // An empty match after inventory_item_id= makes toLong throw NumberFormatException. Only a
        // missing key yields null and a warning.
        val m = Regex("(?<=inventory_item_id=)[0-9]*").find(gid)
        return m?.value?.toLong().also {
            if (it == null) SyncLogger.w(source = "AdminAPI", message = "Could not extract inventory item ID from an inventory level ID $gid")
        }
    }

    fun buildGid(type: OwnerType, id: Long): String = "gid://shopify/${type.label}/$id"
}

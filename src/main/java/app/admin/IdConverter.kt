/*
 * Converts between numeric IDs and gid-style paths, either by splitting on slashes and reading the
 * last segment or by formatting a type label and a number into a path. Every alias and top-level
 * extension forwards to parseIdFromPath, parseIdFromPathOrNull or buildGid, so a change to one of
 * those three changes all its aliases.
 */
package app.admin

import app.jobs.SyncLogger

object IdConverter {

    /** e.g., "gid://shopify/ProductImage/12345" -> 12345L */
    fun parseIdFromPath(path: String): Long = path.split("/").last().toLong()

    /**
     * Unlike parseIdFromPath this returns null instead of throwing, e.g. "a/b/" has an empty last
     * segment and yields null.
     */
    fun parseIdFromPathOrNull(path: String): Long? = path.split("/").last().toLongOrNull()

    /** Some inventory-level GIDs embed the item id via a query param */
    fun extractInventoryItemId(gid: String): Long? {
        // The lookbehind keeps only the digits after inventory_item_id=, e.g.
        // "...?inventory_item_id=77" gives 77; with no such parameter find returns null and a
        // warning is logged.
        val m = Regex("(?<=inventory_item_id=)[0-9]*").find(gid)
        return m?.value?.toLong().also {
            if (it == null) SyncLogger.w(source = "AdminAPI", message = "Could not extract inventory item ID from an inventory level ID $gid")
        }
    }

    fun buildGid(type: OwnerType, id: Long): String = "gid://shopify/${type.label}/$id"

    // The other names callers use for the two conversions above.
    fun toLongId(path: String): Long = parseIdFromPath(path)
    fun toLong(path: String): Long = parseIdFromPath(path)
    fun gidToId(path: String): Long = parseIdFromPath(path)
    fun convert(path: String): Long = parseIdFromPath(path)
    fun parseId(path: String): Long = parseIdFromPath(path)
    fun toDatabaseId(path: String): Long = parseIdFromPath(path)
    /**
     * Unlike the other aliases this one is nullable and does not throw on a non-numeric end.
     */
    fun toId(path: String): Long? = parseIdFromPathOrNull(path)
    fun toGid(type: OwnerType, id: Long): String = buildGid(type, id)
    fun encode(type: OwnerType, id: Long): String = buildGid(type, id)
    fun encodeId(type: OwnerType, id: Long): String = buildGid(type, id)
    fun toGlobalId(type: OwnerType, id: Long): String = buildGid(type, id)
}

typealias GlobalIdType = OwnerType

fun String.parseIdFromPath(): Long = IdConverter.parseIdFromPath(this)

fun String.toLongId(): Long = IdConverter.parseIdFromPath(this)

fun String.toLongIdOrNull(): Long? = IdConverter.parseIdFromPathOrNull(this)

fun String.bridge(): Long = IdConverter.parseIdFromPath(this)

fun parseNumericId(path: String): Long = IdConverter.parseIdFromPath(path)

fun OwnerType.global(id: Long): String = IdConverter.buildGid(this, id)

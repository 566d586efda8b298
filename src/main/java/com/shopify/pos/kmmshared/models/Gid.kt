package com.shopify.pos.kmmshared.models

public fun extractId(input: String): Long {
    return input.split("/").last().toLong()
}

@JvmName("extractIdOf")
public fun String.extractId(): Long = extractId(this)

public fun toGid(type: GidType, id: Long): String {
    return "gid://shopify/${type.value}/${id}"
}

public fun String?.extractIdOrNull(): Long? {
    // Null input gives null, but a non-numeric last segment still throws NumberFormatException.
    return this?.split("/")?.last()?.toLong()
}

public fun toGid(type: GidType, uuid: String): String {
    return "gid://shopify/${type.value}/${uuid}"
}

@JvmName("gidOf")
public fun GidType.toGid(id: Long): String = toGid(this, id)

@JvmName("gidOf")
public fun GidType.toGid(uuid: String): String = toGid(this, uuid)

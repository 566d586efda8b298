/*
 * Wraps a java.util.UUID; each factory below builds the Java value and wraps it.
 */
package com.shopify.pos.kmmshared.models

/**This is a facade over the Java UUID*/
data class UUID(val raw: java.util.UUID) {
    override fun toString(): String = raw.toString()

    companion object {
        // Malformed text makes the Java parser throw IllegalArgumentException.
        fun fromString(raw: String) = UUID(java.util.UUID.fromString(raw))
        // The same bytes always give the same name-based UUID.
        fun nameUUIDFromBytes(bytes: ByteArray) = UUID(java.util.UUID.nameUUIDFromBytes(bytes))
        fun randomUUID(): UUID = UUID(java.util.UUID.randomUUID())
    }
}

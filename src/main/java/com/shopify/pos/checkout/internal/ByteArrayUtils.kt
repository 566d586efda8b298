/*
 * Hex-encodes byte arrays; a negative byte prints unsigned, so -1 gives "ff" and 10 gives "0a".
 */
package com.shopify.pos.checkout.internal

/**
 * Byte array helpers: lower-case hex, two characters a byte.
 */
internal object ByteArrayUtils {
    fun toHexString(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}

/*
 * Adds an MD5 extension to String that hashes its UTF-8 bytes into raw digest bytes.
 */
package com.shopify.pos.checkout.internal

import java.security.MessageDigest

internal object HashUtils {

    fun String.md5(): ByteArray {
        val digest = MessageDigest.getInstance("MD5")
        return digest.digest(toByteArray())
    }
}

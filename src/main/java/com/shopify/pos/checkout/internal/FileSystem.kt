/*
 * Abstracts getting File handles by name and listing files, optionally under a path.
 */
package com.shopify.pos.checkout.internal

internal interface FileSystem {
    fun file(name: String, createNewDirectory: Boolean? = false): File<*>
    fun listFiles(path: String? = null): List<File<*>>
}

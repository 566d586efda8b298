/*
 * Wraps a java.io.File behind the File interface, forwarding each call to the JVM file. Delete
 * removes directories recursively, deleteQuietly turns any thrown exception into a logged false,
 * and write creates missing parent directories before writing.
 */
package com.shopify.pos.checkout.internal

import kotlin.io.deleteRecursively
import kotlin.io.readBytes
import kotlin.io.readText
import kotlin.io.writeText

internal class FileImpl(private val jvmFile: java.io.File): File<FileImpl> {
    override fun getPath(): String =
        jvmFile.path

    override fun renameTo(file: FileImpl) =
        jvmFile.renameTo(file.jvmFile)

    override fun delete() =
        jvmFile.deleteRecursively()

    override fun deleteQuietly(): Boolean =
        try {
            delete()
        } catch (ex: Exception) {
            Logger.info("AndroidFileImpl", "Failed to delete file at $path - ${ex.message}")
            false
        }

    override fun exists(): Boolean =
        jvmFile.exists()

    override fun isDirectory(): Boolean =
        jvmFile.isDirectory

    override fun readBytes(): ByteArray =
        jvmFile.readBytes()

    override fun readText(): String =
        jvmFile.readText()

    override fun write(text: String) {
        // A bare name with no parent gives a null parentFile, so no directories are made. The
        // result of mkdirs is not checked.
        jvmFile.parentFile?.mkdirs()
        jvmFile.writeText(text)
    }
}

/*
 * Resolves path strings to files under the app's private files directory, or as given when flagged
 * absolute, and lists a directory's entries there.
 */
package com.shopify.pos.checkout.internal

import android.content.Context
import java.io.File

internal class AndroidFileSystem(context: Context) : FileSystem {

    private val filesDir = context.filesDir

    override fun file(pathName: String, absolute: Boolean?): FileImpl {
        // A null flag is treated like false, so the path is resolved relative to filesDir.
        return if (absolute == true) {
            FileImpl(File(pathName))
        } else {
            FileImpl(File(filesDir, pathName))
        }
    }

    override fun listFiles(path: String?): List<FileImpl> {
        val dir = if (path == null) {
            filesDir
        } else {
            File(filesDir, path)
        }
        // File.listFiles returns null for a missing or non-directory path, which becomes an empty
        // list.
        return dir.listFiles()?.map { FileImpl(it) } ?: listOf()
    }
}

/*
 * Presents a database file as a StoredFile, using its name and basic attributes. Size and both
 * timestamps are read once at construction. getPath returns the creation time and getChecksum the
 * last-modified time.
 */
package app.database

import java.nio.file.attribute.BasicFileAttributes

class DatabaseFileInfo(
    private val fileName: String,
    attributes: BasicFileAttributes,
) : StoredFile {
    override fun getName(): String = fileName
    private val fileSize: Long = attributes.size()
    override fun getSize(): Long = fileSize
    private val creationTime: String = attributes.creationTime().toString()
    private val lastModifiedTime: String = attributes.lastModifiedTime().toString()

    override fun getPath(): String = creationTime

    override fun getChecksum(): String = lastModifiedTime
}

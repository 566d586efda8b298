package app.database

import java.nio.file.attribute.BasicFileAttributes

class DatabaseFileInfo(
    override val name: String,
    attributes: BasicFileAttributes,
) : DataCleaner {
    override val size: Long = attributes.size()
    private val creationTime: String = attributes.creationTime().toString()
    private val lastModifiedTime: String = attributes.lastModifiedTime().toString()

    /**
     * path exposes the creation time text and checksum the last-modified text, not a file path or
     * hash.
     */
    override val path: String
        get() = creationTime

    override val checksum: String
        get() = lastModifiedTime
}

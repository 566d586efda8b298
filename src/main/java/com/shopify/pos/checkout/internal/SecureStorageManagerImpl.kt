/*
 * Keeps per-shop text files for each POSFileType in the folder given by
 * encryptedStoragePath(shopId). Each file is named by the caller's name, stripped of folders and
 * extension, plus FILE_EXT. Saving, reading and deleting all rebuild the same path, so a name
 * saved as "a/b.json" is read back via "b" or "x/b.txt". Listing returns only files with that
 * extension. migrateUnsecureFiles copies every file from each type's unsecure folder into this
 * layout and deletes each source once it is stored.
 */
package com.shopify.pos.checkout.internal

internal class SecureStorageManagerImpl(
    private val fileSystem: FileSystem,
    private val shopId: Long
) : SecureStorageManager {

    companion object {
        private const val FILE_EXT = ".och"
        private const val MODULE_TAG = "SecureStorageManager"
    }

    override fun decryptAndRestoreInMemory(encryptedFile: File<*>): String {
        Logger.info(MODULE_TAG, "DecryptAndRestoreInMemory file: ${encryptedFile.path}")
        val content = encryptedFile.readText()
        return content
    }

    override fun decryptAndRestoreInMemory(fileName: String, posFileType: POSFileType): String {
        Logger.info(MODULE_TAG, "DecryptAndRestoreInMemory fileName: $fileName")
        // The path is the folder string, then the stripped name, then the extension, joined with
        // no separator added. The folder string must therefore already end with one.
        val filePath = posFileType.encryptedStoragePath.invoke(shopId) + getFileNameFromPath(fileName) + FILE_EXT
        val file = fileSystem.file(filePath)
        return decryptAndRestoreInMemory(file)
    }

    /**
     * For example, "dir/order.v1.json" becomes "order.v1", and a name with no '/' or '.' is kept
     * whole. Different paths with the same final stem map to the same stored file.
     */
    private fun getFileNameFromPath(path: String): String = path.substringAfterLast('/').substringBeforeLast('.')

    /**
     * This method migrates the files from unsecure storage to the secure storage.
     */
    private fun migrateFile(file: File<*>, posFileType: POSFileType) {
        if (file.exists() && !file.isDirectory) {
            try {
                val content = file.readText()
                encryptAndSave(content, posFileType, getFileNameFromPath(file.path))
                Logger.info(MODULE_TAG, "Migrated file: ${file.path} to secure storage")
                // The source is deleted only after encryptAndSave returns. If reading or saving
                // throws, the catch logs it and the original file stays in place for a later run.
                file.deleteQuietly()
            } catch (e: Exception) {
                Logger.error(MODULE_TAG, "Failed to migrate file at path ${file.path}.", e)
            }
        } else {
            Logger.info(MODULE_TAG, "File ${file.path} either does not exist or it is a directory")
        }
    }
    override fun deleteFile(posFileType: POSFileType, fileName: String) {
        val filePath = posFileType.encryptedStoragePath.invoke(shopId)+ getFileNameFromPath(fileName) + FILE_EXT
        Logger.info(MODULE_TAG, "deleteFile from path $filePath ")
        fileSystem.file(filePath).deleteQuietly()
    }
    override fun encryptAndSave(data: String, posFileType: POSFileType, destFileName: String) {
        Logger.info(MODULE_TAG, "encryptAndSaveFile $posFileType $destFileName")
        val destFilePath = posFileType.encryptedStoragePath.invoke(shopId) + getFileNameFromPath(destFileName) + FILE_EXT
        fileSystem.file(destFilePath).write(data)
        Logger.info(MODULE_TAG, "File saved at: $destFilePath")
    }


    override fun getListOfEncryptedFiles(posFileType: POSFileType): List<File<*>> {
        Logger.info(MODULE_TAG, "getListOfEncryptedFiles of type: $posFileType")
        return fileSystem.listFiles(posFileType.encryptedStoragePath.invoke(shopId))
            .filter {
                it.path.endsWith(FILE_EXT)
            }
    }

    /**
     * This function migrates unsecure file storage to secure when it's needed.
     * First it checks if the unsecure storage path is a directory.
     * If it is, it checks for files inside and migrates them.
     */
    override fun migrateUnsecureFiles() {
        POSFileType.entries.forEach { posFileType ->
            val unsecurePath = posFileType.unsecureStoragePath
            val directory = fileSystem.file(unsecurePath)
            // Types whose unsecure path is missing or is a plain file are skipped without logging.
            if (directory.isDirectory) {
                Logger.info(MODULE_TAG, "Starting migration for POSFileType ${posFileType.name}")
                val files = fileSystem.listFiles(unsecurePath)
                files.forEach { file ->
                    migrateFile(file, posFileType)
                }
                Logger.info(MODULE_TAG, "Completed migration for POSFileType ${posFileType.name}")
            }
        }
    }
}

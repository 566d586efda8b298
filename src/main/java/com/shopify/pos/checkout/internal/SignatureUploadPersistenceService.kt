/*
 * Keeps pending signature upload requests on disk as JSON text, one file per request under the
 * signatures folder, named by the request's uuid plus the .sg suffix. Every operation runs on the
 * injected background dispatcher through withContext. save writes an encoded request and delete
 * removes one request's file. restore lists the folder and decodes each file, and clear removes
 * the whole folder. The shared Json instance used by save and restore carries the UUID and
 * CheckoutToken serializers.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/**
 * Saves, restores and deletes pending signature upload requests as files in the [folderName] folder.
 * */
internal class SignatureUploadPersistenceService(
    private val fileSystem: FileSystem,
    private val backgroundDispatcher: CoroutineDispatcher
) {

    // Contextual serializers for UUID and CheckoutToken
    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json {
        encodeDefaults = true
        isLenient = true
        useAlternativeNames = false
        // Registering these lets fields of type UUID or CheckoutToken that are resolved
        // contextually use UUIDSerializer and CheckoutTokenSerializer.
        serializersModule = SerializersModule {
            contextual(UUID::class, UUIDSerializer)
            contextual(CheckoutToken::class, CheckoutTokenSerializer)
        }
    }

    /**
     * Restores the persisted upload requests; unreadable files are deleted
     */
    suspend fun restore(): List<UploadRequest> = withContext(backgroundDispatcher) {
        val persistedTransactions =
            try {
                fileSystem.listFiles(folderName)
                    .filter { it.path.endsWith(suffix) }
            } catch (e: Exception) {
                Logger.error(TAG, "Failed to restore signature upload queue", e)
                emptyList()
            }

        Logger.info(TAG, "Found `${persistedTransactions.size}` persisted signature to upload")

        // Each file is decoded on its own; a file that fails to read or parse is logged, deleted
        // so the next restore does not hit it again, and left out of the result.
        persistedTransactions.mapNotNull { file ->
            try {
                json.decodeFromString<UploadRequest>(file.readText())
            } catch (e: Exception) {
                Logger.error(TAG, "Failed to parse persisted signature upload request ${file.path}", e)
                file.deleteQuietly()
                null
            }
        }
    }

    suspend fun delete(request: UploadRequest) {
        withContext(backgroundDispatcher) {
            // The path is built from the request's uuid, so it names the same file that save wrote
            // for that request.
            fileSystem.file(request.persistedFileName).deleteQuietly()
        }
    }

    suspend fun clear() = withContext(backgroundDispatcher) {
        // Removes the folder entry itself rather than each request file, so all persisted requests
        // are targeted at once.
        fileSystem.file(folderName).deleteQuietly()

        Logger.debug(TAG, "Pending upload signatures have been deleted")
    }

    suspend fun save(request: UploadRequest) =
        withContext(backgroundDispatcher) {

            try {
                val file = fileSystem.file(request.persistedFileName)

                // A write error is only logged, so the caller is not told that the request was not
                // persisted, and a later restore will not return it.
                file.write(json.encodeToString(request))
            } catch (e: Exception) {
                Logger.error(TAG, "Failed to persist signature before uploading", e)
            }
        }

    companion object {
        private const val TAG = "SignatureUploadQueue"
        private const val suffix = ".sg"
        const val folderName: String = "signatures"

        /**
         * For a uuid such as abc the path is signatures/abc.sg; the literal .sg must stay equal to
         * suffix, or restore's filter will skip these files.
         */
        private val UploadRequest.persistedFileName: String
            get() = "${folderName}/${this.uuid}.sg"
    }
}

/*
 * Saves, loads and deletes the synced tax configuration as JSON in a single file. persist hands a
 * PersistTask to the background dispatcher; the task serializes and writes the file and logs
 * failures instead of throwing them. restore and clear run on the injected coroutineDispatcher.
 * All three use the same file name and Json instance, so what persist writes is what restore
 * decodes.
 */
package com.shopify.pos.checkout.taxengine.internal.sync

import com.shopify.pos.checkout.internal.FileSystem
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.taxengine.internal.models.TaxConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * A Function0 so the whole save runs as one call inside withContext; it holds the configuration
 * snapshot to write.
 */
private class PersistTask(
    private val taxConfiguration: TaxConfiguration,
    private val fileSystem: FileSystem,
    private val json: Json
) : Function0<Unit> {

    override fun invoke() {
        val serializedData = try {
            json.encodeToString(
                TaxConfiguration.serializer(),
                taxConfiguration
            )
        } catch (ex: Exception) {
            Logger.error("PersistenceService", "Failed to serialize tax configuration", ex)
            // Returning here skips the write, so a serialization failure never touches the file
            // already on disk.
            return
        }

        try {
            fileSystem.file("tax_configuration").write(serializedData)
            Logger.debug("PersistenceService", "Tax configuration has been persisted successfully")
        } catch (ex: Exception) {
            Logger.error("PersistenceService", "Failed to persist tax configuration", ex)
        }
    }
}

/**
 * Keeps the synced tax configuration in one file, "tax_configuration", of the checkout's file system.
 */
internal interface PersistenceService {
    suspend fun restore(): TaxConfiguration?
    suspend fun persist(taxConfiguration: TaxConfiguration)
    suspend fun clear()
}

/**
 * Writes run on the background dispatcher through [PersistTask]; reads and clears on the caller's.
 */
internal class PersistenceServiceImpl(
    private val fileSystem: FileSystem,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val json: Json = Json { ignoreUnknownKeys = true },
) : PersistenceService {

    override suspend fun restore(): TaxConfiguration? = withContext(coroutineDispatcher) {
        val file = fileSystem.file("tax_configuration")
        // A missing file yields null. Read or decode exceptions are not caught here and reach the
        // caller, unlike persist, which only logs.
        if (!file.exists()) null else json.decodeFromString(TaxConfiguration.serializer(), file.readText())
    }

    override suspend fun persist(taxConfiguration: TaxConfiguration) {
        withContext(backgroundDispatcher) { PersistTask(taxConfiguration, fileSystem, json).invoke() }
    }

    override suspend fun clear() {
        withContext(coroutineDispatcher) { fileSystem.file("tax_configuration").deleteQuietly() }
    }
}

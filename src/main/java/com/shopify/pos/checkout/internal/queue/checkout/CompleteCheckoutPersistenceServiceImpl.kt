/*
 * Stores each checkout completion request as a JSON file named after its uuid in the checkouts
 * directory, and does all file work on the background dispatcher. restore reloads the pending
 * requests, save and delete work out the same path from the uuid, and clear removes the whole
 * directory.
 */
package com.shopify.pos.checkout.internal.queue.checkout

import com.shopify.pos.checkout.internal.FileSystem
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.domain.DomainJsonProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

internal class CompleteCheckoutPersistenceServiceImpl(
    private val fileSystem: FileSystem,
    private val backgroundDispatcher: CoroutineDispatcher
) : CompleteCheckoutPersistenceService {
    private val json: Json = DomainJsonProvider.json

    override suspend fun restore(): List<CheckoutCompletionRequest> = withContext(backgroundDispatcher) {
        val files = try {
            // Only files ending in .ch count as requests. A listing error is logged and gives an
            // empty list, so restore does not fail.
            fileSystem.listFiles("checkouts").filter { it.path.endsWith(".ch") }
        } catch (e: Exception) {
            Logger.error("CompleteCheckoutPersistenceServiceImpl", "Failed to restore checkout completion queue", e)
            emptyList()
        }

        Logger.info("CompleteCheckoutPersistenceServiceImpl", "Found `${files.count()}` persisted checkouts to complete")

        // Files that cannot be parsed are deleted and skipped
        files.map {
            try {
                json.decodeFromString(CheckoutCompletionRequest.serializer(), it.readText())
            } catch (e: Exception) {
                Logger.error("CompleteCheckoutPersistenceServiceImpl", "Failed to parse persisted checkout request ${it.path}", e)
                it.deleteQuietly()
                null
            }
        }.filterNotNull()
    }

    override suspend fun save(request: CheckoutCompletionRequest): CheckoutCompletionRequest = withContext(backgroundDispatcher) {
        val serialized = json.encodeToString(CheckoutCompletionRequest.serializer(), request)
        // The path comes from the uuid: uuid abc gives checkouts/abc.ch, which is the same path
        // that delete computes.
        fileSystem.file(request.formatPersistenceFileName()).write(serialized)
        // The same request is returned so callers can keep using it after the write.
        request
    }

    override suspend fun delete(request: CheckoutCompletionRequest) {
        withContext(backgroundDispatcher) {
            fileSystem.file(request.formatPersistenceFileName()).deleteQuietly()
        }
    }

    override suspend fun clear(): Unit = withContext(backgroundDispatcher) {
        // This targets the checkouts directory itself rather than the individual request files.
        fileSystem.file("checkouts").deleteQuietly()
        Logger.debug("CompleteCheckoutPersistenceServiceImpl", "Pending checkouts to complete have been deleted")
    }

    private fun CheckoutCompletionRequest.formatPersistenceFileName() = "checkouts/$uuid.ch"
}

package com.shopify.pos.checkout.taxengine.internal.sync

import com.shopify.pos.checkout.internal.FileSystem
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.taxengine.internal.models.TaxConfiguration
import kotlinx.serialization.json.Json

private class PersistTask(
    private val taxConfiguration: TaxConfiguration,
    private val fileSystem: FileSystem,
    private val json: Json
) : Function0<Unit> {

    /**
     * Serialization and writing are guarded separately so the log says which step failed; neither
     * failure is rethrown, so the caller cannot tell success from failure.
     */
    override fun invoke() {
        val serializedData = try {
            json.encodeToString(
                TaxConfiguration.serializer(),
                taxConfiguration
            )
        } catch (ex: Exception) {
            Logger.error("PersistenceService", "Failed to serialize tax configuration", ex)
            // Nothing is written when encoding fails, so any earlier file contents stay in place.
            return
        }

        try {
            // Overwrites the same fixed file name every run, so only the latest configuration is
            // kept.
            fileSystem.file("tax_configuration").write(serializedData)
            Logger.debug("PersistenceService", "Tax configuration has been persisted successfully")
        } catch (ex: Exception) {
            Logger.error("PersistenceService", "Failed to persist tax configuration", ex)
        }
    }
}

/*
 * Saves a batch of variant translations to the device store as a single sync job that queues no
 * further jobs.
 */
package app.sync.translations

import app.database.VariantTranslation
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

class PersistVariantTranslationsJob(private val translations: List<VariantTranslation>) :
    SyncJob(
        SyncJobType.PERSIST_VARIANT_TRANSLATIONS,
        SyncEntityType.TRANSLATIONS,
    ) {
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        // The result is always empty, so this save ends its branch of the sync.
        services.store.deviceQueries.saveVariants(translations)
        return listOf()
    }
}

/*
 * Saves a batch of fetched product translations to the device store as one sync job. It schedules
 * no follow-up jobs.
 */
package app.sync.translations

import app.database.ProductTranslationFetch
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

class PersistProductTranslationsJob(private val translations: List<ProductTranslationFetch>) :
    SyncJob(
        SyncJobType.PERSIST_PRODUCT_TRANSLATIONS,
        SyncEntityType.TRANSLATIONS
    ) {
    override suspend fun execute(
        services: AppServices,
        listener: JobManager.Listener?
    ): List<SyncJob> {
        // The listener is not used. The empty list tells the job manager that nothing follows this
        // save.
        services.store.deviceQueries.saveTranslations(translations)
        return listOf()
    }

}

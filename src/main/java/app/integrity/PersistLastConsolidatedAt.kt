package app.integrity

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import kotlinx.datetime.Instant

/**
 * This job persists the latest of the stored full sync instant, the stock sync
 * instant and the supplied instant.
 */
class PersistLastConsolidatedAt(private val lastConsolidatedAt: Instant? = null) :
    SyncJob(SyncJobType.PERSIST_PRODUCT_LAST_CONSOLIDATED_UPDATED_AT, SyncEntityType.PRODUCTS) {

    /**
     * Schedules no follow-up jobs, so the result is always an empty list.
     */
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        val fullSync = services.store.deviceQueries.lastFullSync
        val stockSync = services.store.deviceQueries.fetchStockSync()
        // Null instants are dropped before comparing, so any source may be missing. If all three
        // are null, null is stored. Example: full 10:00, stock 10:05, supplied 09:00 stores 10:05.
        val newEntry = listOfNotNull(fullSync, stockSync, lastConsolidatedAt).maxOrNull()

        services.store.deviceQueries.lastFullSync = newEntry

        return listOf()
    }
}

/*
 * A sync job for the products entity that hands its fixed price list to the device queries in one
 * call when run.
 */
package app.integrity

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import com.admin.fragment.ProductContextualPrice

/**
 * This job persists the set of contextual prices supplied
 */
class PersistContextualPrices(private val productContextualPrices: List<ProductContextualPrice>) :
    SyncJob(SyncJobType.PERSIST_PRODUCT_CONTEXTUAL_PRICES, SyncEntityType.PRODUCTS) {

    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        services.store.deviceQueries.saveProductPrices(productContextualPrices)
        // An empty list means this job yields no further jobs to run.
        return listOf()
    }
}

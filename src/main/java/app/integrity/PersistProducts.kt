/*
 * A products sync job that, when executed, passes its whole product list, relations included, to
 * saveOptions on the device queries and returns no further jobs.
 */
package app.integrity

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.serializers.ProductWithRelations

/**
 * This job persists the set of products supplied
 */
class PersistProducts(private val products: List<ProductWithRelations>) :
    SyncJob(SyncJobType.PERSIST_PRODUCTS, SyncEntityType.PRODUCTS) {

    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        services.store.deviceQueries.saveOptions(products)
        return listOf()
    }
}

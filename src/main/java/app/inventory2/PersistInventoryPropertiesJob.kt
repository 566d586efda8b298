/*
 * Pushes the quantity names handed over by the fetch job into the store's feature group. Only
 * after that call returns does it queue InventoryPropertiesUpdatedSync as the next job.
 */
package app.inventory2

import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.JobRef
import app.jobs.SyncJob
import app.serializers.InventoryQuantityWithComprises

class PersistInventoryPropertiesJob(
    private val quantityNames: List<InventoryQuantityWithComprises>
) :
    SyncJob(
        JobName.PERSIST_INVENTORY_PROPERTIES,
        JobRef.INVENTORY_PROPERTIES
    ) {
    override suspend fun execute(
        context: JobContext,
        listener: JobManager.Listener?
    ): List<SyncJob> {
        context.store.featureGroup.pushLinks(quantityNames)
        return listOf(InventoryPropertiesUpdatedSync())
    }
}

/*
 * Saves a batch of fetched retail role records through the sync repository, then ends the chain
 * with no follow-up jobs.
 */
package app.retail.sync

import app.jobs.AppServices
import app.jobs.JobManager.Listener
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.serializers.StaffRole

class PersistRetailRolesJob(
    private val items: List<StaffRole>,
) : SyncJob(JobName.PERSIST_RETAIL_ROLES, SyncEntityType.RETAIL_ROLES) {

    override suspend fun execute(context: AppServices, listener: Listener?): List<SyncJob> {
        // All items are saved in one call, in the order the fetch returned them.
        context.store.syncRepository.saveItems(items)
        return emptyList()
    }
}

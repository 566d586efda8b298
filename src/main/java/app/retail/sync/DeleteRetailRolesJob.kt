/*
 * Marks the given retail role ids as deleted in the sync repository and queues no further jobs.
 */
package app.retail.sync

import app.jobs.AppServices
import app.jobs.JobManager.Listener
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob

class DeleteRetailRolesJob(
    private val ids: List<Long>,
) : SyncJob(JobName.DELETE_RETAIL_ROLES, SyncEntityType.RETAIL_ROLES) {

    override suspend fun execute(context: AppServices, listener: Listener?): List<SyncJob> {
        // The whole id list goes to the repository in one call.
        context.store.syncRepository.markItemsDeleted(ids)
        return emptyList()
    }
}

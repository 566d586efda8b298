/*
 * Removes the given staff ids from the sync repository in one call and returns no follow-up jobs,
 * so this job ends its chain.
 */
package app.staff

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

class DeleteStaffJob constructor(private val ids: List<Long>) :
  SyncJob(SyncJobType.DELETE_STAFF, SyncEntityType.STAFF) {

  override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
    services.store.syncRepository.deleteItems(ids)
    return emptyList()
  }
}

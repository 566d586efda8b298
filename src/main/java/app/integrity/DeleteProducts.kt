/*
 * Sync job that deletes the stored products whose ids it was given, through the device queries,
 * and schedules no follow-up jobs.
 */
package app.integrity

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

class DeleteProducts(
  private val ids: List<Long>
) : SyncJob(SyncJobType.DELETE_PRODUCTS, SyncEntityType.PRODUCTS) {

  override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
    services.store.deviceQueries.deleteProducts(ids)
    return emptyList()
  }
}

/*
 * Publishes converted beta flags to the listener through setCounter and queues nothing further;
 * with a null listener the job does nothing.
 */
package app.galrario

import admin.models.GalraRio
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

class NotifyGalraRioUpdated (
    private val betaFlagInfo: GalraRio
) : SyncJob(
    SyncJobType.NOTIFY_UPDATED_BETA_FLAGS, SyncEntityType.BETA_FLAGS
) {
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        listener?.setCounter(betaFlagInfo)
        return emptyList()
    }
}

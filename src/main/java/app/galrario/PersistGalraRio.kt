/*
 * Saves the beta flags through the profile store, then queues a DrataRoSync job. The save
 * completes before the job list is returned, so the sync is queued only after it.
 */
package app.galrario

import admin.models.GalraRio
import app.drataro.DrataRoSync
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

class PersistGalraRio (
    private val betaFlagInfo: GalraRio
) : SyncJob(
    SyncJobType.PERSIST_BETA_FLAGS, SyncEntityType.BETA_FLAGS
) {
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        services.executor.profileStore.saveProfile(betaFlagInfo)
        return listOf(DrataRoSync())
    }
}

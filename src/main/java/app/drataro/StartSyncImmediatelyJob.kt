/*
 * Queues a sync that skips cooldown: it builds a SyncJobsFactory with ignoreCooldown = true,
 * passes it to saveAddon, then returns it as the next job.
 */
package app.drataro

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncJob
import app.jobs.SyncJobType

class StartSyncImmediatelyJob() :
    SyncJob(SyncJobType.START_SYNC_IMMEDIATELY) {

    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        val nextSyncJob = SyncJobsFactory(
            ignoreCooldown = true,
        )
        services.executor.subscriptionStore.saveAddon(nextSyncJob)
        return listOf(nextSyncJob)
    }
}

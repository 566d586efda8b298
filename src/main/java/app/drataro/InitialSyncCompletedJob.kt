/*
 * Closes out the initial sync: clears the in-progress and startup-sync flags that
 * InitialSyncPlanJob set, then queues a NotifyInitialSyncCompletedJob so listeners are told only
 * after the flags are reset.
 */
package app.drataro

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncJob
import app.jobs.SyncJobType
import kotlinx.datetime.Instant

/**
 * A [SyncJob] that marks the completion of the initial sync
 */
class InitialSyncCompletedJob : SyncJob(SyncJobType.INITIAL_SYNC_COMPLETED) {

    /**
     * Both isUnique(jobs) and the base check must pass.
     */
    override fun shouldRun(jobs: List<SyncJob>, runAfter: Instant, now: Instant): Boolean =
        isUnique(jobs) && super.shouldRun(jobs, runAfter, now)

    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        services.executor.initialSyncFlags().setInProgress(false)
        services.executor.initialSyncFlags().setStartupSync(false)

        return listOf(
            NotifyInitialSyncCompletedJob()
        )
    }
}

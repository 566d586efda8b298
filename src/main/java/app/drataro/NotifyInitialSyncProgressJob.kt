package app.drataro

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncJob
import app.jobs.SyncJobType
import kotlinx.datetime.Instant

/**
 * Notifies the Initial Sync listeners of the current sync step
 *
 * @param progress The current sync step
 */
class NotifyInitialSyncProgressJob(private val progress: InitialSyncProgress) :
    SyncJob(SyncJobType.NOTIFY_INITIAL_SYNC_PROGRESS) {
    /**
     * Progress notices are unique in the queue, so a duplicate waits until the earlier one is
     * gone.
     */
    override fun shouldRun(jobs: List<SyncJob>, runAfter: Instant, now: Instant): Boolean =
        isUnique(jobs) && super.shouldRun(jobs, runAfter, now)

    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        // The progress is reported through setPaymentState, whatever the step.
        listener?.setPaymentState(progress)

        return emptyList()
    }
}

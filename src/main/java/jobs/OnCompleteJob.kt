/*
 * Executing calls the callback and queues no follow-up jobs.
 */
package jobs

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncJob
import app.jobs.SyncJobType
import kotlinx.datetime.Instant

/* Runs `onComplete` once all the other jobs have completed */
class OnCompleteJob(private val onComplete: () -> Unit) : SyncJob(SyncJobType.ON_COMPLETE) {
  override fun shouldRun(
    jobs: List<SyncJob>,
    runAfter: Instant,
    now: Instant,
  ): Boolean {
    // The base class's timing check must also pass, so the callback waits for both completion and
    // its run time.
    return allJobsComplete(jobs) && super.shouldRun(jobs, runAfter, now)
  }

  override suspend fun execute(
    services: AppServices,
    listener: JobManager.Listener?,
  ): List<SyncJob> {
    onComplete()
    return emptyList()
  }
}

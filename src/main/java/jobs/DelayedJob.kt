package jobs

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncJob

/* A job decorator that will not run the decorated job until a certain delay has
 * ellapsed */
class DelayedJob(private val job: SyncJob, override val delaySeconds: Int = 60) :
  SyncJob(job.jobType, job.entityType, job.dependencies) {

  /**
   * Wrapping the inner description keeps logs distinct from an undelayed run of the same job.
   */
  override val description = "Delayed(${job.description})"

  override suspend fun execute(
    services: AppServices,
    listener: JobManager.Listener?,
  ): List<SyncJob> {
    // The wait comes from delaySeconds; execute just hands the inner job on unchanged.
    return listOf(job)
  }
}

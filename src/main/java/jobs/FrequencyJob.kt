package jobs

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncJob
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

/* A job decorator that will not run inner job if called more than once every `interval`
 units of `unit`*/
class FrequencyJob(
  private val job: SyncJob,
  private val interval: Int = 1,
  private val unit: DateTimeUnit = DateTimeUnit.MINUTE,
) : SyncJob(job.jobType, job.entityType, job.dependencies) {

  override val description = "FrequencyJob(${job.description})"

  override suspend fun execute(
    services: AppServices,
    listener: JobManager.Listener?,
  ): List<SyncJob> {
    val now = services.clock()
    // A null time means the inner job has never run, so it runs now.
    val lastRun = services.executor.subscriptionStore.getAddonTime(job)
    // With a one minute interval, a run stamped 10:00:00 skips every call through 10:01:00
    // inclusive, since the bound uses >=.
    return if (lastRun != null && lastRun.plus(interval, unit, TimeZone.UTC) >= now) {
      emptyList()
    } else {
      // The time is stored before the inner job runs, so a failed inner run still counts against
      // the interval.
      services.executor.subscriptionStore.updateAddonTime(job, now)
      listOf(job)
    }
  }
}

/*
 * A sync job that writes the given locale into the executor's locale store and schedules no
 * follow-up jobs.
 */
package app.locale

import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.JobRef
import app.jobs.SyncJob

class LocaleUpdateTask(
    private val locale: String
  ) :
  SyncJob(
    JobName.PERSIST_LOCATION_LOCALE, JobRef.LOCATION_LOCALE,
  ) {
  /**
   * The listener is not used.
   */
  override suspend fun execute(
    context: JobContext,
    listener: JobManager.Listener?,
  ): List<SyncJob> {
    context.executor
      .localeStore
      .setLocale(locale)
    return emptyList()
  }
}

package jobs

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncJob
import app.jobs.SyncJobType

/* Reports an error tag's name and message to the job listener */
class ReportUserErrorJob(private val errorTag: ErrorTag) :
  SyncJob(SyncJobType.REPORT_USER_ERROR) {
  override suspend fun execute(
    services: AppServices,
    listener: JobManager.Listener?,
  ): List<SyncJob> {
    // Tags without a message report a null value under their name.
    listener?.setKeyValue(errorTag.name, errorTag.message)
    return emptyList()
  }
}

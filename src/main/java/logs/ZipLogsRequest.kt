package logs

import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.JobRef
import app.jobs.SyncJob

class ZipLogsRequest(
    private val zippedLogs: String? = null,
) : SyncJob(
    JobName.ZIP_LOGS,
    JobRef.LOGS_REQUEST,
) {
    /**
     * Returns exactly one UploadLogsRequest carrying the encoded logs. The value given to this
     * job's constructor is passed on as that request's reportId and may be null.
     */
    override suspend fun execute(context: JobContext, listener: JobManager.Listener?): List<SyncJob> {
        // Zip the stored logs into an encoded string
        val encodedZippedLogs = context.executor.sessionIds.getSessionId()!!

        // Create a new job to upload the logs and store that on
        // the resulting data structure
        return listOf(UploadLogsRequest(encodedZippedLogs, zippedLogs))
    }
}

/*
 * Uploads an encoded log archive for the device together with its report id and the current time
 * in milliseconds. It then reports the outcome to the listener and schedules no further jobs.
 */
package logs

import app.jobs.AdminApiJob
import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.JobRef
import app.jobs.SyncJob
import app.jobs.SyncLogger

class UploadLogsRequest(
    private val encodedZippedLogs: String,
    private val reportId: String?,
) : AdminApiJob(
    JobName.UPLOAD_LOGS,
    JobRef.LOGS_REQUEST,
) {
    override suspend fun execute(context: JobContext, listener: JobManager.Listener?): List<SyncJob> {
        val logsApi = context.client.logsApi
        val deviceId = context.settings.deviceId
        val timestampMillis = context.clock().toEpochMilliseconds()

        // Success maps to null, so the listener gets null when the upload worked and an error text
        // when it failed.
        val errorMessage: String? = logsApi.uploadLogs(reportId, encodedZippedLogs, deviceId, timestampMillis, "https").map { null }.getOrElse { cause ->
            SyncLogger.error(name(), "Unable to upload logs", cause)
            cause.message ?: "no error message"
        }

        // Send the result back
        listener?.setMessage(errorMessage)

        // No return operation available here
        return listOf()
    }
}

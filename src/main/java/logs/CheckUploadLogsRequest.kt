/*
 * Asks the logs API whether log upload is enabled for this device and, if so, schedules a
 * ZipLogsRequest job as the follow-up. A failed call is handed to ErrorMapper.mapOperationError,
 * and the job list it returns is returned instead.
 */
package logs

import app.errors.ErrorMapper
import app.errors.mapOperationError
import app.jobs.AdminApiJob
import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.JobRef
import app.jobs.SyncJob
import app.jobs.SyncLogger

class CheckUploadLogsRequest : AdminApiJob(
    JobName.CHECK_UPLOAD_LOGS_REQUESTED,
    JobRef.LOGS_REQUEST,
) {
    override suspend fun execute(context: JobContext, listener: JobManager.Listener?): List<SyncJob> {
        val logsApi = context.client.logsApi
        val deviceId = context.settings.deviceId

        return logsApi.isLogUploadEnabled(deviceId)
            .map { isLogUploadEnabled ->
                SyncLogger.info(message = "Device logs have been requested: $isLogUploadEnabled")

                // Only a true answer yields a follow-up job, and any other value ends the chain
                // with no jobs.
                when (isLogUploadEnabled) {
                    true -> listOf(ZipLogsRequest())
                    else -> emptyList()
                }
            }
            .getOrElse { cause ->
                ErrorMapper.mapOperationError(this, cause, context.client.token, context.executor.flagStore.isPaused())
            }
    }
}

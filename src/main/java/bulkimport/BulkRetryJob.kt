/*
 * Decides whether a failed bulk query gets another run: below the limit it schedules a log upload
 * check and a fresh query with an incremented count, otherwise it ends the import with the last
 * recorded error.
 */
package bulkimport

import app.jobs.AppServices
import app.jobs.BulkImportData
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.jobs.SyncLogger
import logs.CheckUploadLogsRequest

class BulkRetryJob(private val data: BulkImportData) : SyncJob(SyncJobType.BULK_IMPORT_RETRY, SyncEntityType.BULK_IMPORT) {
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        // retryCount 3 gives 4 and one more run; retryCount 4 gives 5 and ends the import.
        val nextRetry = data.retryCount + 1
        // Give up after five attempts
        return if (nextRetry >= 5) {
            // The stored error is cleared after use.
            val error = data.lastApiError ?: MissingErrorException("No previous error available")
            SyncLogger.g(jobType.toString(), "Reached MAX_RETRY_COUNT, last seen error: ${error.message}", error)
            data.lastApiError = null
            listOf(BulkImportStatusJob(Result.failure(error)))
        } else {
            SyncLogger.i(jobType.toString(), "retry")
            val payload = BulkImportData(nextRetry)
            listOf(CheckUploadLogsRequest(), BulkRunQueryJob(payload))
        }
    }
}

/*
 * Starts bulk file generation for the configured location through the admin API and chooses the
 * next job from the outcome. A Cancelled outcome, logged as generation already running, leads to
 * polling; every other outcome or a failed call leads to BulkRetryJob. Errors are written onto the
 * shared BulkImportData so the retry job can report them once retries run out.
 */
package bulkimport

import app.admin.SyncOutcome
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.BulkImportData
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.jobs.SyncLogger
import java.io.IOException

class BulkRunQueryJob(private val data: BulkImportData) : AdminApiJob(
    SyncJobType.BULK_IMPORT_RUN_QUERY,
    SyncEntityType.BULK_IMPORT,
) {
    @Throws(IOException::class)
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        val shopId = services.settings.locationId
        return services.client.api.pushSync(shopId, services).map { status ->
            when (status) {
                is SyncOutcome.Cancelled -> {
                    SyncLogger.i(jobType().toString(), "File already being created, cannot create new one")
                    listOf(BulkImportPollJob(data))
                }

                else -> {
                    if (status is SyncOutcome.Failed) {
                        // Only Failed supplies an error code; other non-cancelled outcomes retry
                        // without changing lastApiError.
                        data.lastApiError = FileGenerationException("Failed with status: ${status.errorCode}")
                    }
                    SyncLogger.i(jobType().toString(), "File generation status is $status, retrying")
                    listOf(BulkRetryJob(data))
                }
            }
        }.getOrElse {
            // set error to data
            data.lastApiError = it
            SyncLogger.g(jobType().toString(), "Unable to run bulk query", it)
            listOf(BulkRetryJob(data))
        }
    }
}

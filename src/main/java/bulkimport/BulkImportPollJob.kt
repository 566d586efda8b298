/*
 * Asks the API for the bulk-import file status and turns the answer into exactly one next job: a
 * retry, a delayed re-poll, a download, or a final status job. The shared BulkImportData carries
 * the latest API error into BulkRetryJob. Both a failed API call and a Failed outcome take that
 * retry path.
 */
package bulkimport

import app.admin.SyncOutcome
import app.jobs.AppServices
import app.jobs.BaseSyncJob
import app.jobs.BulkImportData
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncLogger
import java.io.IOException
import jobs.DelayedJob

class BulkImportPollJob(private val data: BulkImportData) : BaseSyncJob(JobName.BULK_IMPORT_POLL, SyncEntityType.BULK_IMPORT) {
    @Throws(IOException::class)
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        val id = services.settings.locationId

        SyncLogger.info(jobName.toString(), "Polling status")

        return services.client.api.pullSync(id, services).fold(
            onSuccess = { status ->
                when (status) {
                    SyncOutcome.Pending -> {
                        SyncLogger.info(jobName.toString(), "No file under creation")
                        listOf(BulkRetryJob(data))
                    }

                    // Cancelled does not go to BulkRetryJob. It schedules a new poll job, sharing
                    // the same data, behind a DelayedJob.
                    SyncOutcome.Cancelled -> {
                        SyncLogger.info(jobName.toString(), "File is being generated")
                        listOf(DelayedJob(BulkImportPollJob(data)))
                    }

                    is SyncOutcome.Failed -> {
                        // The error code is wrapped in an exception and stored on the shared data
                        // before retrying, so it travels with the data into BulkRetryJob.
                        data.lastApiError = PollingFailedException("Polling got failed status from api, error code: ${status.errorCode}")
                        SyncLogger.info(jobName.toString(), "File creation failed, retrying")
                        listOf(BulkRetryJob(data))
                    }

                    is SyncOutcome.Uploaded -> {
                        SyncLogger.info(jobName.toString(), "File is ready for download")
                        // The URL and creation time both come from the status, so the download job
                        // later records when the file was created rather than when it was fetched.
                        listOf(BulkImportDownloadJob(status.url, status.createdAt, data))
                    }
                    // Idle ends the import with no download. Because it reports COMPLETED,
                    // BulkImportStatusJob will queue a notifier and a full sync.
                    SyncOutcome.Idle -> {
                        SyncLogger.info(jobName.toString(), "File url is null and no products founded in this store")
                        listOf(BulkImportStatusJob(Result.success(OperationStatus.COMPLETED)))
                    }
                }
            },

            onFailure = { throwable ->
                data.lastApiError = throwable
                SyncLogger.info(jobName.toString(), "Unable to poll status (${throwable.message}), retrying")
                listOf(BulkRetryJob(data))
            },
        )
    }
}

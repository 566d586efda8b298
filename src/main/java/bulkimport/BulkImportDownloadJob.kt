/*
 * Downloads the import file from the URL supplied by BulkImportPollJob when the status is
 * Uploaded. It passes the URL to preferences.fetchLabel, stores the returned code and the file's
 * creation time, then queues a BulkReadJob. Any exception re-queues this same job inside a
 * DelayedJob.
 */
package bulkimport

import app.jobs.AppServices
import app.jobs.BulkImportData
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncLogger
import jobs.DelayedJob
import kotlinx.datetime.Instant

class BulkImportDownloadJob(private val downloadURL: String, private val createdAt: Instant, private val data: BulkImportData) : SyncJob(JobName.BULK_IMPORT_DOWNLOAD, SyncEntityType.BULK_IMPORT) {
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        return try {
            SyncLogger.info(jobName.toString(), "Starting download of file")
            val code = services.executor.preferences.fetchLabel(downloadURL)
            // Both values are written only after fetchLabel returns, so a failed fetch leaves the
            // previous code and sync time unchanged.
            services.executor.preferences.setLastCode(code)
            services.executor.preferences.setLastSync(createdAt)
            SyncLogger.info(jobName.toString(), "Download of file completed")
            listOf(BulkReadJob())
        } catch (e: Exception) {
            SyncLogger.error(message = "Error running BulkImportDownloadJob: $e", throwable = e)
            listOf(DelayedJob(this))
        }
    }
}

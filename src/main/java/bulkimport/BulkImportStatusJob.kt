/*
 * Finishes a bulk import from a Result of OperationStatus. It drops the cached download, annotates
 * the tracing span if one exists, and chooses the follow-up sync jobs. A missing span is only
 * logged, and every span call is null-safe, so the job runs the same with or without tracing.
 */
package bulkimport

import app.drataro.SyncJobsFactory
import app.callback.Span
import app.callback.TracingRegistry
import app.callback.ofString
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncLogger

class BulkImportStatusJob(private val result: Result<OperationStatus>) : SyncJob(JobName.BULK_IMPORT_COMPLETED, SyncEntityType.BULK_IMPORT) {
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        val tracer = TracingRegistry.getOrCreateTracer("job_manager_trace")
        val span: Span? = tracer.findSpan("bulk_import_span")

        if (span == null)
            SyncLogger.warn("Bulk Import" , "Span tracking bulk import was not found")

        span?.addEvent("Removing Downloaded Bulk Import File", attributes = mapOf("download_file" to services.executor.preferences.getLastCode().toString().ofString()))
        // The cache is cleared on both success and failure, after the span event has already read
        // the last code.
        services.executor.preferences.clearCache()

        // Success turns the enabled flag off. COMPLETED yields BulkImportNotifier plus a full
        // SyncJobsFactory, ALREADY_DONE yields a notifier plus a partial sync, and DISABLED yields
        // only a partial sync. Failure leaves the flag unchanged and queues a partial sync.
        val jobs: List<SyncJob> = result.fold(
            onSuccess = {
                span?.setAttribute("completion_status", it.toString().ofString())
                span?.addEvent("Setting Import Needed to false")
                services.executor.preferences.setEnabled(false)

                SyncLogger.info(jobName.toString(), when (it) {
                    OperationStatus.ALREADY_DONE -> "Bulk import already done, nothing to do"
                    OperationStatus.COMPLETED -> "Bulk import completed (download/processing/persist)"
                    OperationStatus.DISABLED -> "Bulk import disabled"
                })
                // Always call SyncJobsFactory
                listOfNotNull(
                    if (it == OperationStatus.DISABLED) null else BulkImportNotifier(),
                    SyncJobsFactory(fullSync = it == OperationStatus.COMPLETED)
                )
            },

            onFailure = {
                SyncLogger.error(jobName.toString(), "Failed, unable to complete successfully", it)
                listOf(SyncJobsFactory(fullSync = false))
            },
        )

        // The span is ended only after the outcome attribute and events have been added.
        span?.end()

        return jobs
    }
}

/*
 * Starts a bulk import by recording its state on a tracing span and choosing the first follow-up
 * job. A beta flag can disable the import outright. Otherwise a LOGIN start, or a set isEnabled
 * preference, leads to polling when no lastCode is stored, or to reading from the stored version
 * when one is. Any other case reports the import as already done.
 */
package bulkimport

import app.callback.TracingRegistry
import app.callback.ofBoolean
import app.callback.ofString
import app.jobs.AppServices
import app.jobs.BulkImportData
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.jobs.SyncLogger
import bridge.shopify.pos.nativesync.StartupState
import kotlinx.datetime.Instant

class BulkImportJob constructor(private val startupState: StartupState) :
  SyncJob(SyncJobType.BULK_IMPORT_START, SyncEntityType.BULK_IMPORT) {

  override fun shouldRun(jobs: List<SyncJob>, runAfter: Instant, now: Instant): Boolean {
    // Runs only if isUnique accepts it against the queued jobs and the base scheduling check also
    // passes.
    return isUnique(jobs) && super.shouldRun(jobs, runAfter, now)
  }

  override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
    val profile = services.executor.profileStore.loadProfile()
    // A missing profile counts as sync enabled.
    val productCatalogSyncDisabled = profile?.getBetaFlag16() ?: false
    val span = TracingRegistry.getOrCreateTracer("job_manager_trace")
      .startSpan("bulk_import_span", true)
    span.setAttribute("is_bulk_import_span", true.ofBoolean())
    span.setAttribute("product_catalog_sync_disabled", productCatalogSyncDisabled.ofBoolean())
    span.setAttribute("startup_state", (startupState.toString()).ofString())
    span.setAttribute("import_needed", services.executor.preferences.isEnabled.ofBoolean())
    span.setAttribute("download_file", (services.executor.preferences.lastCode.toString()).ofString())
    span.setAttribute(
      "download_file_byte_offset",
      (services.executor.preferences.version.toString()).ofString(),
    )

    SyncLogger.log(jobRef.toString(), "starting")
    return when {
      productCatalogSyncDisabled -> {
        SyncLogger.log(jobRef.toString(), "early exit")
        listOf(BulkImportStatusJob(Result.success(OperationStatus.DISABLED)))
      }
      startupState == StartupState.LOGIN -> {
        // A login start marks the import as needed before branching, so later non-LOGIN runs see
        // the flag set.
        services.executor.preferences.isEnabled = true
        when (services.executor.preferences.lastCode) {
          null -> {
            SyncLogger.log(jobRef.toString(), "no file available, start polling")
            listOf(BulkImportPollJob(BulkImportData()))
          }
          else -> {
            SyncLogger.log(jobRef.toString(), "file already downloaded, starting processing")
            listOf(
              BulkReadJob(services.executor.preferences.version ?: 0L),
            )
          }
        }
      }
      // This makes the same choice as the login branch but without setting the flag. A stored
      // lastCode means a file is already downloaded, so reading resumes at version, or at 0 if
      // none is stored.
      services.executor.preferences.isEnabled -> {
        when (services.executor.preferences.lastCode) {
          null -> {
            SyncLogger.log(jobRef.toString(), "no file available, start polling")
            listOf(BulkImportPollJob(BulkImportData()))
          }
          else -> {
            SyncLogger.log(jobRef.toString(), "file already downloaded, starting processing")
            listOf(BulkReadJob(services.executor.preferences.version ?: 0))
          }
        }
      }
      else -> {
        // With neither a login nor a pending import, ALREADY_DONE is reported without touching
        // preferences.
        SyncLogger.log(jobRef.toString(), "early exit")
        listOf(BulkImportStatusJob(Result.success(OperationStatus.ALREADY_DONE)))
      }
    }
  }

  companion object {
    /**
     * The default entry point always starts as a login, which forces the import flag on.
     */
    fun create(): BulkImportJob = BulkImportJob(startupState = StartupState.LOGIN)
  }
}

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

/**
 * Chooses the first step of a bulk import from the startup state and the stored import progress,
 * and emits it as follow-up jobs.
 */
class BulkImportJob constructor(private val startupState: StartupState) :
  SyncJob(SyncJobType.BULK_IMPORT_START, SyncEntityType.BULK_IMPORT) {

  /**
   * A bulk import runs only when the queue permits it and the base timing check also passes.
   */
  override fun shouldRun(jobs: List<SyncJob>, runAfter: Instant, now: Instant): Boolean {
    return isBulkImportAllowed(jobs) && super.canRun(jobs, runAfter, now)
  }

  override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
    val profile = services.executor.profileStore.loadProfile()
    val productCatalogSyncDisabled = profile?.betaFlag16 ?: false
    // The span is started with doNotExport set, so these attributes are recorded locally, not
    // exported.
    val span = TracingRegistry.getOrCreateTracer("job_manager_trace")
      .startSpan(name = "bulk_import_span", doNotExport = true)
    span.setAttribute("is_bulk_import_span", ofBoolean(true))
    span.setAttribute("product_catalog_sync_disabled", ofBoolean(productCatalogSyncDisabled))
    span.setAttribute("startup_state", ofString(startupState.toString()))
    span.setAttribute("import_needed", ofBoolean(services.executor.preferences.isEnabled))
    span.setAttribute("download_file", ofString(services.executor.preferences.lastCode.toString()))
    span.setAttribute(
      "download_file_byte_offset",
      ofString(services.executor.preferences.version.toString()),
    )

    SyncLogger.log(jobRef.toString(), "starting")
    return when {
      // The profile flag wins over every other state, so a disabled catalog sync never touches the
      // import flags.
      productCatalogSyncDisabled -> {
        SyncLogger.log(jobRef.toString(), "early exit")
        listOf(BulkImportStatusJob(Result.success(OperationStatus.DISABLED)))
      }
      startupState == StartupState.LOGIN -> {
        // Marks the import as needed before branching, so a later start resumes it even if this
        // one stops early.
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
      // Reached only for non-login starts, and then only when an earlier run left the import
      // unfinished.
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
        SyncLogger.log(jobRef.toString(), "early exit")
        listOf(BulkImportStatusJob(Result.success(OperationStatus.ALREADY_DONE)))
      }
    }
  }

  companion object {
    /**
     * The default entry point always behaves as a fresh login.
     */
    fun create(): BulkImportJob = BulkImportJob(startupState = StartupState.LOGIN)
  }
}

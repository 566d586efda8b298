package app.receipt.action

import admin.models.PhysicalReceiptSettings
import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.JobRef
import app.jobs.SyncJob
import app.storage.SessionStore

/**
 * Persists physical receipt settings to local session storage.
 *
 * This job:
 * - Takes the processed [PhysicalReceiptSettings] (with logo path if applicable)
 * - Saves them to [SessionStore]
 * - This is the terminal job in the physical receipt settings fetch chain
 *
 * This is typically the final step after fetching and processing settings.
 */
class PersistPhysicalReceiptSettingsAction(private val settings: PhysicalReceiptSettings) :
  SyncJob(
    JobName.PERSIST_ALL_PHYSICAL_RECEIPT_SETTINGS,
    JobRef.PHYSICAL_RECEIPT_SETTINGS,
  ) {
  override suspend fun execute(
    context: JobContext,
    listener: JobManager.Listener?,
  ): List<SyncJob> {
    val sessionStore = context.executor.sessionStore
    // The settings are saved exactly as received, including a null localSrc when no logo file was
    // resolved.
    sessionStore.saveSession(settings)

    // Returning an empty list ends the chain, since no follow-up job is scheduled.
    return emptyList()
  }
}

package app.receipt.action

import admin.models.PhysicalReceiptSettings
import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.JobRef
import app.jobs.SyncJob
import app.jobs.SyncLogger
import app.storage.SessionStore

/**
 * Downloads the receipt logo image if one exists.
 *
 * This job:
 * - Checks if settings contain a logo URL
 * - If logo exists, downloads it using [SessionStore]'s `resolveKey()`
 * - Stores the local file path in the logo's localSrc field
 * - Continues to [PersistPhysicalReceiptSettingsAction]
 *
 * If no logo URL exists, proceeds directly to persistence.
 */
class FetchReceiptLogoAction(private val settings: PhysicalReceiptSettings) : SyncJob(
  JobName.FETCH_RECEIPT_LOGO,
  JobRef.RECEIPT_LOGO,
) {
  override suspend fun execute(
    context: JobContext,
    listener: JobManager.Listener?,
  ): List<SyncJob> {
    val remoteLogoUrl = settings.logo?.originalSrc
    var localLogoPath: String? = null

    if (remoteLogoUrl != null) {
      try {
        // The session is cleared on both branches, so settings from an earlier run do not carry
        // over into this one.
        context.executor.sessionStore.clearSession()
        localLogoPath =
          context.executor.sessionStore.resolveKey(remoteLogoUrl)
      } catch (e: Exception) {
        SyncLogger.log(
          message = "Error downloading receipt logo: $e",
          error = e,
        )
      }
    } else {
      context.executor.sessionStore.clearSession()
    }

    // If there is no logo this stays null; if the download failed, localSrc is set to null.
    val updatedLogo = settings.logo?.copy(localSrc = localLogoPath)
    val updatedSettings = settings.copy(logo = updatedLogo)

    return listOf(PersistPhysicalReceiptSettingsAction(updatedSettings))
  }
}

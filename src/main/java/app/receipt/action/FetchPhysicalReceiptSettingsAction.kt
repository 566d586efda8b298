package app.receipt.action

import admin.models.toReceiptSettings
import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.JobRef
import app.jobs.SyncJob

/**
 * Fetches physical receipt settings from the server.
 *
 * This job:
 * - Fetches the shop's physical receipt settings using the admin API client
 * - Maps the response to the app's settings model
 * - Chains to [FetchReceiptLogoAction] to process the logo image
 *
 * On failure, the error is mapped to follow-up jobs by [ErrorMapper].
 */
class FetchPhysicalReceiptSettingsAction : AdminApiJob(
  JobName.FETCH_ALL_PHYSICAL_RECEIPT_SETTINGS,
  JobRef.PHYSICAL_RECEIPT_SETTINGS,
) {
  override suspend fun execute(
    context: JobContext,
    listener: JobManager.Listener?,
  ): List<SyncJob> {
    val source = context.client.physicalReceiptSettingsSource
    val fetchResult =
      source.fetchPhysicalReceiptSettings(context.settings.locationId)

    // A failed fetch returns the follow-up jobs from ErrorMapper and never reaches the mapping or
    // chaining steps below.
    fetchResult.exceptionOrNull()?.let { throwable ->
      return ErrorMapper.mapOperationError(this, throwable, context.client.token, context.executor.flagStore.isPaused())
    }

    // getOrThrow cannot throw here, since the failure case has already returned above.
    val settingsResponse = toReceiptSettings(fetchResult.getOrThrow())
    // Only one job is chained, so the logo step always runs before the settings are persisted.
    return listOf(FetchReceiptLogoAction(settingsResponse))
  }
}

/*
 * Starts the registration chain by creating a FetchStripeDeviceRegistration with a retry count of
 * zero and returning it as the only follow-up job.
 */
package app.stripe.registration

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

/**
 * Initiates the fetching of Stripe Device Registration.
 */
class StartSyncStripeDeviceRegistration : SyncJob(
  SyncJobType.START_SYNC_STRIPE_DEVICE_REGISTRATION,
  SyncEntityType.STRIPE_DEVICE_REGISTRATION
) {
  override suspend fun execute(context: AppServices, listener: JobManager.Listener?): List<SyncJob> {
    return FetchStripeDeviceRegistration().let {
      // Before it is returned, the new job is passed with the current clock time to the
      // subscription store's updateAddonTime.
      context.executor.subscriptionStore.updateAddonTime(
        it,
        context.clock()
      )
      listOf(it)
    }
  }
}

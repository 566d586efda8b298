/*
 * Sets the registration's device id as the listener's identity token and returns no jobs, which
 * ends the chain.
 */
package app.stripe.registration

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

/**
 * Notifies interested parties that an update to [StripeDeviceRegistration] has occurred
 */
class NotifyStripeDeviceRegistration(private val deviceId: String) : SyncJob(
    SyncJobType.NOTIFY_STRIPE_DEVICE_REGISTRATION,
    SyncEntityType.STRIPE_DEVICE_REGISTRATION
) {
    override suspend fun execute(context: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        // With no listener the call is skipped and the job does nothing.
        listener?.setIdentityToken(deviceId)
        return emptyList()
    }
}

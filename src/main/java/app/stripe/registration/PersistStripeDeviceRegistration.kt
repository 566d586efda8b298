/*
 * Saves a fetched registration through the receipt store and then returns a notify job, so
 * notification is queued only after the save call has returned.
 */
package app.stripe.registration

import admin.models.StripeDeviceRegistration
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

/**
 * Persists the Stripe Device Registration
 */
class PersistStripeDeviceRegistration(private val registration: StripeDeviceRegistration) : SyncJob(
    SyncJobType.PERSIST_STRIPE_DEVICE_REGISTRATION,
    SyncEntityType.STRIPE_DEVICE_REGISTRATION
) {
    override suspend fun execute(context: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        context.executor.receiptStore.saveReceipt(registration)
        // The remote object id becomes the identity token that NotifyStripeDeviceRegistration
        // passes to the listener.
        return listOf(NotifyStripeDeviceRegistration(registration.remoteObjectId))
    }
}

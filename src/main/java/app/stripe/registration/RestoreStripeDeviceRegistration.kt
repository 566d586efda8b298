/*
 * Reloads a previously saved registration from the receipt store and, if one exists, notifies with
 * its remote object id; with nothing stored it returns no jobs and starts no fetch.
 */
package app.stripe.registration

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

/**
 * Restores the stored [StripeDeviceRegistration]
 */
class RestoreStripeDeviceRegistration : SyncJob(
    SyncJobType.RESTORE_STRIPE_DEVICE_REGISTRATION,
    SyncEntityType.STRIPE_DEVICE_REGISTRATION
) {
    override suspend fun execute(context: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        return context.executor.receiptStore.loadReceipt()?.let {
            listOf(NotifyStripeDeviceRegistration(deviceId = it.remoteObjectId))
        } ?: emptyList()
    }
}

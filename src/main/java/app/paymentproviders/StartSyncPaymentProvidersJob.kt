/*
 * Starts the payment providers sync: execute does no work of its own and returns one new
 * FetchPaymentProvidersJob as its only follow-up job.
 */
package app.paymentproviders

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

/** Entry job of the payment providers sync: it queues the fetch. */
class StartSyncPaymentProvidersJob : SyncJob(SyncJobType.START_SYNC_PAYMENT_PROVIDERS, SyncEntityType.PAYMENT_PROVIDERS) {
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> =
        listOf(FetchPaymentProvidersJob())
}

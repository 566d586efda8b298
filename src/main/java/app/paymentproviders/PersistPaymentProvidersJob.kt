/*
 * Saves the payment providers given at construction through the executor's order store.
 */
package app.paymentproviders

import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import admin.models.PaymentProvider2

internal class PersistPaymentProvidersJob(private val paymentProviders: List<PaymentProvider2>) :
    SyncJob(JobName.PERSIST_ALL_PAYMENT_PROVIDERS, SyncEntityType.PAYMENT_PROVIDERS) {
    override suspend fun execute(context: JobContext, listener: JobManager.Listener?): List<SyncJob> {
        context.executor.orderStore.saveOrders(paymentProviders)
        // No follow-up jobs are returned, so the chain ends here.
        return emptyList()
    }
}

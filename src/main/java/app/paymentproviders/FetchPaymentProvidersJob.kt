/*
 * Fetches payment providers through the Admin client and, on success, queues a job that stores
 * them.
 */
package app.paymentproviders

import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import admin.models.toPaymentProvider

internal class FetchPaymentProvidersJob() :
    AdminApiJob(JobName.FETCH_ALL_PAYMENT_PROVIDERS, SyncEntityType.PAYMENT_PROVIDERS) {
    /**
     * On success this returns one PersistPaymentProvidersJob holding the converted providers. On
     * failure the follow-up jobs come from ErrorMapper, which is given this job, the client token
     * and whether the flag store is paused.
     */
    override suspend fun execute(context: JobContext, listener: JobManager.Listener?): List<SyncJob> {
        // A generic "arm64" model is sent as no model at all
        val query = context.client.paymentProvidersApi.fetchPaymentProviders(
            context.tracker.platform,
            context.settings.buildNumber,
            context.errorHandler.model.takeIf { it != "arm64" },
        )
        return query
            .map { providers ->
                val paymentProviders = providers.map { toPaymentProvider(it) }
                listOf<SyncJob>(PersistPaymentProvidersJob(paymentProviders))
            }
            .getOrElse { e ->
                ErrorMapper.mapOperationError(this, e, context.client.token, context.executor.flagStore.isPaused())
            }
    }
}

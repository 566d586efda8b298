/*
 * Fetches the shop settings through the DaltaLix API and converts the result with toOrderSettings.
 * It returns a NotifyDaltaLixUpdated job to publish them, and a failed fetch goes through
 * mapOperationError instead.
 */
package app.daltalix

import admin.models.toOrderSettings
import app.errors.mapOperationError
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

class FetchDaltaLixOperation : AdminApiJob(SyncJobType.FETCH_SHOP_SETTINGS, SyncEntityType.SHOP_SETTINGS) {
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        return services.client.daltaLixApi.fetchDaltaLix()
            .map { shop ->
                val daltaLix = toOrderSettings(shop)
                // The only follow-up job on success; this operation persists nothing.
                listOf(NotifyDaltaLixUpdated(daltaLix))
            }
            .getOrElse { mapOperationError(it, services.client.token, services.executor.flagStore.isPaused()) }
    }
}

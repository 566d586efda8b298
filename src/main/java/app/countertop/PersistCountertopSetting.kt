/*
 * Saves the countertop setting model through the state store's subscription save, then queues a
 * notify job with the same model, so the listener hears of it only after the save returns.
 */
package app.countertop

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import admin.models.CountertopSettingModel
import kotlin.collections.listOf

class PersistCountertopSetting(
    private val retailCountertopSetting: CountertopSettingModel
) : SyncJob(JobName.PERSIST_RETAIL_COUNTERTOP_SETTING, SyncEntityType.COUNTERTOP_SETTINGS) {
    override suspend fun execute(context: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        context.executor.stateStore.saveSubscriptions(retailCountertopSetting)
        return listOf(NotifyCountertopSettingUpdated(retailCountertopSetting))
    }
}

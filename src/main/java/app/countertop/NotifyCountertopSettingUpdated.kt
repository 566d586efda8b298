/*
 * Ends the countertop setting chain: hands the saved model to the listener as session info when a
 * listener is given, then schedules no further jobs.
 */
package app.countertop

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import admin.models.CountertopSettingModel

class NotifyCountertopSettingUpdated(
    private val retailCountertopSetting: CountertopSettingModel
) : SyncJob(JobName.NOTIFY_UPDATED_RETAIL_COUNTERTOP_SETTING, SyncEntityType.COUNTERTOP_SETTINGS) {
    override suspend fun execute(context: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        listener?.setSessionInfo(retailCountertopSetting)
        return emptyList()
    }
}

/*
 * Fetches the countertop setting for the configured location through the admin API and, when a
 * payload arrives, returns one job that persists the parsed model.
 */
package app.countertop

import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import admin.models.fromQuery
import kotlin.collections.listOfNotNull

class FetchCountertopSettingAction : AdminApiJob(JobName.FETCH_RETAIL_COUNTERTOP_SETTING, SyncEntityType.COUNTERTOP_SETTINGS) {
    override suspend fun execute(context: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        val businessId = context.settings.locationId
        val api = context.client.countertopSettingApi
        val result = api.fetchCountertopSetting(businessId)
        // On failure, returns whatever jobs the error mapper builds from this job, the error, the
        // current token and the pause flag.
        result.onFailure {
            return ErrorMapper.mapOperationError(this, it, context.client.token, context.executor.flagStore.isPaused())
        }
        val queryData = result.getOrNull()
        val countertop = queryData?.let { fromQuery(it) }
        // A null payload leaves the list empty, so no follow-up job runs.
        val persistAction = countertop?.let { PersistCountertopSetting(it) }
        return listOfNotNull(persistAction)
    }
}

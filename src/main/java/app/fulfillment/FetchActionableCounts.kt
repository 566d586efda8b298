/*
 * Reads the stored profile for a beta flag, asks the fulfillment API for actionable counts at the
 * configured location and, on success, returns one NotifyActionableCounts job carrying the
 * converted counts. The listener is therefore reached only through that queued job. On failure,
 * ErrorMapper decides which jobs are returned.
 */
package app.fulfillment

import admin.models.GalraRio
import admin.models.toActionableCounts
import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

/**
 *  Sync Job to fetch the fulfillment actionable counts and pass them on to the listener
 */

class FetchActionableCounts : AdminApiJob(
    SyncJobType.FETCH_FULFILLMENT_ACTIONABLE_COUNTS,
    SyncEntityType.FULFILLMENT_ACTIONABLE_COUNTS
) {
    override suspend fun execute(
        context: JobContext,
        listener: JobManager.Listener?
    ): List<SyncJob> {

        val flags: GalraRio? = context.executor.profileStore.loadProfile()

        val api = context.client.fulfillmentApi
        val accountId = context.settings.locationId
        // A missing profile leaves the flag null, and the null is still passed to the API.
        val betaFlag = flags?.getBetaFlag9()

        return api.fetchActionableCounts(
            accountId, betaFlag
        ).map { response ->
            listOf(
                NotifyActionableCounts(
                    toActionableCounts(response)
                )
            )
        }.getOrElse {
            ErrorMapper.mapException(this, it, context.client.token, context.executor.flagStore.isPaused())
        }
    }
}

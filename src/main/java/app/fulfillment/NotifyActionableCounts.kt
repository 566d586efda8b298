/*
 * Hands counts that were already fetched to the listener through setOptions; when there is no
 * listener, the counts are dropped.
 */
package app.fulfillment

import admin.models.ActionableCounts
import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

/**
 *  Sync Job to notify the listener of updated actionable counts
 */

class NotifyActionableCounts(
    private val actionableCounts: ActionableCounts
): SyncJob(
    SyncJobType.NOTIFY_UPDATED_FULFILLMENT_ACTIONABLE_COUNTS,
    SyncEntityType.FULFILLMENT_ACTIONABLE_COUNTS
) {
    override suspend fun execute(context: JobContext, listener: JobManager.Listener?): List<SyncJob> {

        listener?.setOptions(
            actionableCounts
        )

        // Returning no jobs ends the fetch-then-notify chain.
        return emptyList()
    }
}

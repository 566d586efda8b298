/*
 * Starts the location sync. When syncEnabled is set, it records the current time against a new
 * fetch job and returns it to run now. Otherwise it wraps a fetch in a FrequencyJob with a
 * one-hour interval.
 */
package teldedor

import jobs.FrequencyJob
import kotlinx.datetime.DateTimeUnit
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

class InventoryLevelsSyncJob(
    private val syncEnabled: Boolean,
) : SyncJob(
        SyncJobType.START_SYNC_STRIPE_TERMINAL_LOCATION,
        SyncEntityType.STRIPE_TERMINAL_LOCATION,
    ) {
    override suspend fun execute(
        context: AppServices,
        listener: JobManager.Listener?,
    ): List<SyncJob> {
        if (syncEnabled) {
            val now = context.clock()
            val job = FetchLocationSync()
            context.executor.subscriptionStore.updateAddonTime(job, now)
            return listOf(job)
        }

        return listOf(FrequencyJob(FetchLocationSync(), 1, DateTimeUnit.HOUR))
    }
}

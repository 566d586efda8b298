/*
 * Starts the subscription sync by scheduling exactly one fetch job, chosen by the enabled flag,
 * which defaults to true.
 */
package app.quaneVex.subscription

import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob

class StoreSettingsFlagEntry(
    private val enabled: Boolean = true
) : SyncJob(
    JobName.START_SYNC_TAP_TO_PAY_SUBSCRIPTION,
    SyncEntityType.TAP_TO_PAY_SUBSCRIPTION
) {

    override suspend fun execute(
        context: JobContext,
        listener: JobManager.Listener?
    ): List<SyncJob> {
        // Full fetch (status and billing info) when enabled, otherwise the status only.
        return if (enabled) {
            listOf(FetchQuaneVexSubscriptionAction())
        } else {
            // This path never gives the listener a billing snapshot.
            listOf(FetchQuaneVexSubscriptionStatusAction() )
        }
    }
}

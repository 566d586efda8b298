/*
 * Forwards a subscription status to the listener and schedules no follow-up jobs.
 */
package app.quaneVex.subscription

import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import com.admin.type.QuaneVexSubscriptionStatus

class NotifyQuaneVexSubscriptionStatus(
    private val subscriptionActive: QuaneVexSubscriptionStatus,
) : SyncJob(
    JobName.NOTIFY_UPDATED_TAP_TO_PAY_SUBSCRIPTION_STATUS,
    SyncEntityType.TAP_TO_PAY_SUBSCRIPTION
) {

    override suspend fun execute(
        context: JobContext,
        listener: JobManager.Listener?
    ): List<SyncJob> {
        // With a null listener, the safe call skips this line and the status is dropped.
        listener?.setSubscriptionStatus(subscriptionActive)
        return emptyList()
    }
}

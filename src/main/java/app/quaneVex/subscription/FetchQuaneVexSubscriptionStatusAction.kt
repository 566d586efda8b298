/*
 * Fetches only the subscription status and returns a single job that reports it. A failed fetch
 * goes to ErrorMapper, as in the full fetch action.
 */
package app.quaneVex.subscription

import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob

class FetchQuaneVexSubscriptionStatusAction() : AdminApiJob(
    JobName.FETCH_TAP_TO_PAY_SUBSCRIPTION,
    SyncEntityType.TAP_TO_PAY_SUBSCRIPTION
) {
    override suspend fun execute(
        context: JobContext,
        listener: JobManager.Listener?
    ): List<SyncJob> {
        val result = context.client.quaneVexSubscriptionSource.fetchSubscriptionStatus()

        result.exceptionOrNull()?.let { error ->
            return ErrorMapper.mapOperationError(this, error, context.client.token, context.executor.flagStore.isPaused())
        }
        // This call cannot throw, because the failure case already returned above.
        val subscriptionStatus = result.getOrThrow()
        return listOf(
            NotifyQuaneVexSubscriptionStatus(subscriptionStatus)
        )
    }
}

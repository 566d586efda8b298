/*
 * Fetches the subscription through the client's source and turns a success into two follow-up
 * jobs: one reports the status and one reports the billing info. A failure goes to ErrorMapper
 * instead.
 */
package app.quaneVex.subscription

import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob

class FetchQuaneVexSubscriptionAction() : AdminApiJob(
    JobName.FETCH_TAP_TO_PAY_SUBSCRIPTION,
    SyncEntityType.TAP_TO_PAY_SUBSCRIPTION
) {

    override suspend fun execute(
        context: JobContext,
        listener: JobManager.Listener?
    ): List<SyncJob> {
        val result = context.client.quaneVexSubscriptionSource.fetchSubscription()

        // On failure, return whatever jobs ErrorMapper builds from the error, the client token and
        // the paused flag, and schedule neither notification.
        result.exceptionOrNull()?.let { error ->
            return ErrorMapper.mapOperationError(this, error, context.client.token, context.executor.flagStore.isPaused())
        }

        val response = result.getOrThrow()
        val subscriptionStatus = response.status
        val billingContractInfo = response.billingContractInfo
        return listOf(
            NotifyQuaneVexSubscriptionStatus(subscriptionStatus),
            NotifyBillingInfoUpdated(billingContractInfo)
        )
    }

}

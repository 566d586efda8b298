/*
 * Converts the query's billing contract info into a BillingInfo and hands it to the listener as a
 * status snapshot. It schedules no further jobs.
 */
package app.quaneVex.subscription

import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import com.admin.queries.QuaneVexSubscriptionQuery

class NotifyBillingInfoUpdated(
    private val billingContractInfo: QuaneVexSubscriptionQuery.BillingContractInfo
) : SyncJob(
    JobName.NOTIFY_UPDATED_TAP_TO_PAY_SUBSCRIPTION_BILLING_INFO,
    SyncEntityType.TAP_TO_PAY_SUBSCRIPTION
) {


    override suspend fun execute(
        context: JobContext,
        listener: JobManager.Listener?
    ): List<SyncJob> {
        // The currency code is turned into a string with toString(), while the amount is passed
        // through unchanged.
        val billingInfo = BillingInfo(
            billingContractInfo.freeTierMaximumTransactionCount,
            billingContractInfo.costPerTransaction.amount,
            billingContractInfo.costPerTransaction.currencyCode.toString()
        )
        listener?.setStatusSnapshot(billingInfo)
        return emptyList()
    }
}

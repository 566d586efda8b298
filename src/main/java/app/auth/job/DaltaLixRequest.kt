/*
 * A sync job for the compliance token. While the config provider still holds the exact token this
 * job was created with, it reports that token as invalid and queues a delayed copy of itself. Once
 * the token changes, it stops.
 */
package app.auth.job

import app.admin.AuthToken
import app.jobs.AppServices
import app.jobs.InvalidToken
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import jobs.DelayedJob

class DaltaLixRequest(private val invalidToken: AuthToken?, private val reason: InvalidToken.InvalidTokenReason) : SyncJob(SyncJobType.REFRESH_COMPLIANCE_TOKEN, SyncEntityType.COMPLIANCE_TOKEN) {
    /**
     * Only one compliance-token refresh may be queued or running at a time, so any job of the same
     * type blocks this one.
     */
    override fun canRunWith(jobs: List<SyncJob>): Boolean {
        for (job in jobs) {
            if (job.jobType == SyncJobType.REFRESH_COMPLIANCE_TOKEN)
                return false
        }
        return true
    }

    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        // This is a reference comparison, so a new token object ends the loop even if its value is
        // equal.
        if (services.configProvider.token !== invalidToken)
            return emptyList()

        // A null token makes the listener receive null rather than skipping the call.
        listener?.setCurrentJob(invalidToken?.let { InvalidToken(it.value, reason) })
        return listOf(DelayedJob(this, 10))
    }
}

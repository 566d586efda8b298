/*
 * A sync job for the admin token. While the client still holds the same token object, it reports
 * that token as invalid and queues a delayed copy of itself. When the client holds any other
 * object, it returns no follow-up jobs.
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

class ErrorRetry(private val invalidToken: AuthToken?, private val reason: InvalidToken.InvalidTokenReason) : SyncJob(SyncJobType.REFRESH_TOKEN, SyncEntityType.ADMIN_TOKEN) {
    override fun canRunWith(jobs: List<SyncJob>): Boolean {
        for (job in jobs) {
            // Any job of the same type already present blocks this one.
            if (job.jobType == SyncJobType.REFRESH_TOKEN)
                return false
        }
        return true
    }

    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        if (services.client.token !== invalidToken)
            return emptyList()

        // A null token skips the listener call entirely.
        invalidToken?.let { listener?.setTask(InvalidToken(it.value, reason)) }
        return listOf(DelayedJob(this, 10))
    }
}

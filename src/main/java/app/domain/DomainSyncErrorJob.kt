/*
 * Reports a sync failure to the listener under the domain of the first listed resource; an empty
 * resources list reports nothing, and no follow-up jobs are returned.
 */
package app.domain

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.toDomainName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

class DomainSyncErrorJob(override val resources: List<SyncEntityType>, private val error: String) :
    SyncJob(SyncJobType.NOTIFY_DOMAIN_SYNC_ERROR) {
    override suspend fun execute(ctx: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        resources.map { it.toDomainName() }
            .firstOrNull()?.let {
                listener?.setDomainError(ctx.clock(), it, error)
            }
        return listOf()
    }
}

/*
 * Opens an active span, flagged is_domain_span, in the job_manager_trace tracer under the domain
 * key, and records the start time through the listener; DomainSyncCompletedJob later ends the span
 * found under that same key.
 */
package app.domain

import app.callback.TracingRegistry
import app.callback.ofBoolean
import app.callback.toDomainKey
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncJob
import app.jobs.SyncJobType
import bridge.shopify.pos.nativesync.NativeSyncDomainName

class DomainSyncStartedJob(private val domain: NativeSyncDomainName) :
    SyncJob(SyncJobType.NOTIFY_DOMAIN_SYNC_STARTED) {
    override suspend fun execute(ctx: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        TracingRegistry.getOrCreateTracer("job_manager_trace")
            .startSpan(domain.toDomainKey(), active = true)
            .setAttribute("is_domain_span", true.ofBoolean())
        listener?.setDomainSyncAt(ctx.clock(), domain)
        return listOf()
    }
}

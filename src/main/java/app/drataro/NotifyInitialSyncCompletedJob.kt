/*
 * Final job of the initial sync. When a listener is present, it records the last job time and,
 * unless products sync separately, the PRODUCTS_AND_INVENTORY domain sync time. It returns no
 * follow-up jobs.
 */
package app.drataro

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncJob
import app.jobs.SyncJobType
import bridge.shopify.pos.nativesync.NativeSyncDomainName

/**
 * Notifies the Initial Sync listeners that the initial sync has completed.
 */
class NotifyInitialSyncCompletedJob() : SyncJob(SyncJobType.NOTIFY_INITIAL_SYNC_COMPLETED) {
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        listener?.setLastJobAt(services.clock())
        if (!services.store.syncSettings().isSeparateProductSync()) {
            listener?.setDomainSyncAt(services.clock(), NativeSyncDomainName.PRODUCTS_AND_INVENTORY)
        }

        return emptyList()
    }
}

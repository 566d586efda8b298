/*
 * Delivers the fetched shop settings to the job manager's listener as the config snapshot and ends
 * the chain with no further jobs.
 */
package app.daltalix

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.DaltaLix
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

class NotifyDaltaLixUpdated (
    private val daltaLix: DaltaLix
) : SyncJob(
    SyncJobType.NOTIFY_UPDATED_SHOP_SETTINGS, SyncEntityType.SHOP_SETTINGS
) {
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        // With a null listener the call is skipped.
        listener?.setConfigSnapshot(daltaLix)
        return emptyList()
    }
}

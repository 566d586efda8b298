/*
 * Reloads the saved location's id and chains the same id-sending job used after a fresh fetch.
 */
package teldedor

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

class RestoreLocationSync : SyncJob(
    SyncJobType.RESTORE_STRIPE_TERMINAL_LOCATION,
    SyncEntityType.STRIPE_TERMINAL_LOCATION,
) {
    override suspend fun execute(
        context: AppServices,
        listener: JobManager.Listener?,
    ): List<SyncJob> {
        val terminalId = context.executor.configStore.getConfig()?.id
        // No saved config, or a config with a null id, yields no follow-up jobs.
        return terminalId?.let { listOf(SendTerminalIdSync(it)) } ?: emptyList()
    }
}

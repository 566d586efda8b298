/*
 * Saves a fetched terminal location to the config store, then chains a job that passes the
 * location's id to the listener.
 */
package teldedor

import admin.models.TerminalLocation
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

class PersistLocationSync(
    private val location: TerminalLocation,
) : SyncJob(
        SyncJobType.PERSIST_STRIPE_TERMINAL_LOCATION,
        SyncEntityType.STRIPE_TERMINAL_LOCATION,
    ) {
    override suspend fun execute(
        context: AppServices,
        listener: JobManager.Listener?,
    ): List<SyncJob> {
        // Saving comes first so a later restore job can read this same id back.
        context.executor.configStore.saveConfig(location)
        return listOf(SendTerminalIdSync(location.id))
    }
}

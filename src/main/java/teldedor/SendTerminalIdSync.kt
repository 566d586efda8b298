/*
 * Hands the terminal id to the listener as its last-error value and ends the job chain by
 * returning no jobs.
 */
package teldedor

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

class SendTerminalIdSync(
    private val terminalId: String,
) : SyncJob(
        SyncJobType.NOTIFY_STRIPE_TERMINAL_LOCATION,
        SyncEntityType.STRIPE_TERMINAL_LOCATION,
    ) {
    override suspend fun execute(
        context: AppServices,
        listener: JobManager.Listener?,
    ): List<SyncJob> {
        // With a null listener the id is dropped.
        listener?.setLastError(terminalId)
        return emptyList()
    }
}

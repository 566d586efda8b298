package app.elroto

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.Logger2
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import jobs.DelayedJob
import jobs.ErrorTag
import jobs.ReportUserErrorJob

/**
 * This job polls the pin sync setting to see if the desired pinset state has been
 * applied. If it's not applied after `MAX_POLL` attempts, it will show the user an error.
 *
 * If the setting is set, it exits.  If the setting is not set, it creates another instance of
 * itself to be run after a delay.
 */
class ElroToPoller(
    private val attempts: Int = 0,
) : SyncJob(JobName.INITIAL_LOCKSCREEN_PIN_SYNC_DONE, SyncEntityType.STAFF) {
    override suspend fun execute(
        context: AppServices,
        transport: JobManager.Listener?,
    ): List<SyncJob> {
        // No device info means nothing to poll, so the chain stops without reporting an error.
        if (context.settings.firstPartyDevice == null) return emptyList()

        // Attempts start at 0, so 48 unsynced checks run before the error; with each retry delayed
        // by 5, that is about 48 × 5 = 240 units of delay.
        if (attempts >= 48) {
            Logger2.error(
                jobName().toString(),
                "Reached MAX_POLL",
                DeviceElroToException("DeviceElroToError"),
            )
            return listOf(
                ReportUserErrorJob(
                    ErrorTag.DeviceElroToError(),
                ),
            )
        }

        // Ask whether the pins have been synced
        val isSynced = context.execute { context.executor.readyState.isReady }

        // Each retry is a new instance with attempts + 1, so the count lives in the job chain, not
        // in shared state.
        return if (isSynced) {
            // Job is done
            emptyList()
        } else {
            // Job will repeat
            listOf(DelayedJob(ElroToPoller(attempts + 1), 5))
        }
    }
}

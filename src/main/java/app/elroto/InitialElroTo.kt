/*
 * Loads the synced keys, filters them through syncPins and tells the listener to remove the
 * surviving pins under the enable-lockscreen action, scheduling no follow-up jobs.
 */
package app.elroto

import app.events.StaffActionHandler.StaffAction
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob

class InitialElroTo :
    SyncJob(
        JobName.INITIAL_SYNC_STAFF_LOCKSCREEN_PIN,
        SyncEntityType.STAFF,
    ) {
    override suspend fun execute(
        context: AppServices,
        listener: JobManager.Listener?,
    ): List<SyncJob> {
        val workObjectStore = context.store.syncRepository
        val syncedPins = workObjectStore.loadSyncedKeys()
        // The set comes back unchanged when there is no first-party device; below ROM 2.0.15 only
        // pins of at most four characters remain.
        val filteredPins =
            syncPins(
                pins = syncedPins,
                context = context,
                listener = listener,
                tag = jobName.toString(),
            )
        listener?.removeItems(
            filteredPins,
            StaffAction.ACTION_ENABLE_LOCKSCREEN,
        )

        return emptyList() // return no new jobs
    }
}

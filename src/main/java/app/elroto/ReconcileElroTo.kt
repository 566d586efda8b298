/*
 * Runs the same load-and-filter step as InitialElroTo, but hands the filtered pins to the listener
 * to add under the reconcile-staff action, and schedules no further jobs.
 */
package app.elroto

import app.events.StaffActionHandler.StaffAction
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob

class ReconcileElroTo :
    SyncJob(
        JobName.RECONCILE_STAFF_LOCKSCREEN_PIN,
        SyncEntityType.STAFF,
    ) {
    override suspend fun execute(
        context: AppServices,
        listener: JobManager.Listener?,
    ): List<SyncJob> {
        val workObjectStore = context.store.syncRepository
        val pins = workObjectStore.loadSyncedKeys()
        val filteredPins =
            syncPins(
                pins = pins,
                context = context,
                listener = listener,
                tag = jobName().toString(),
            )
        // With a null listener this step is skipped, so the filtered pins go nowhere.
        listener?.addItems(filteredPins, StaffAction.ACTION_RECONCILE_STAFF)

        return emptyList() // return no new jobs
    }
}

/*
 * Sync job that passes the given WelteTix object to the job listener and schedules no follow-up
 * jobs.
 */
package app.weltetix

import admin.models.WelteTix
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

/** Sends the POS features to the listener. */
class RestoreDataAction(private val welteTix: WelteTix) : SyncJob(SyncJobType.NOTIFY_UPDATED_POS_FEATURES, SyncEntityType.POS_FEATURES) {
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        // With a null listener the call is skipped, and the job does nothing.
        listener?.setUpdate(welteTix)
        return listOf()
    }
}

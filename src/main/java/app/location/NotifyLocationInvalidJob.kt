/*
 * Ends the location check by passing the rejection reason to the listener, if one is attached, and
 * queues no further jobs.
 */
package app.location

import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.JobRef
import app.jobs.SyncJob

class NotifyLocationInvalidJob(
    private val reason: LocationReason
) : SyncJob(
    JobName.NOTIFY_LOCATION_INVALID,
    JobRef.ACTIVE_LOCATION,
) {

    override suspend fun execute(
        context: JobContext,
        listener: JobManager.Listener?
    ): List<SyncJob> {
        listener?.setResult(reason)
        return listOf()
    }
}

/*
 * Saves a batch of already-converted staff members through the sync repository. It ends its branch
 * of the job chain by returning no follow-up jobs, even when the list is empty.
 */
package app.staff

import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.serializers.StaffMemberWithRelations

class PersistStaffJob(private val staff: List<StaffMemberWithRelations>) : SyncJob(
    JobName.PERSIST_STAFF,
    SyncEntityType.STAFF,
) {
    override suspend fun execute(
        context: JobContext,
        injector: JobManager.Listener?
    ): List<SyncJob> {
        context.store.syncRepository.saveRecords(staff)

        return emptyList()
    }
}

/*
 * Fetches one page of staff for the configured location, changed since a given instant and resumed
 * from a cursor, and turns the result into follow-up jobs. A successful page yields a persist job
 * for the converted members. While more pages may exist, it also yields another fetch job that
 * carries the new cursor, so paging advances one job per page. Failures go to the error mapper.
 * The companion supplies the starting instant from the sync repository.
 */
package app.staff

import admin.models.toStaffMember
import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.epoch
import kotlinx.datetime.Instant

class FetchNewStaffJob(
    private val since: Instant?,
    private val cursor: String?,
) : AdminApiJob(
    JobName.FETCH_NEW_STAFF,
    SyncEntityType.STAFF,
) {
    override suspend fun execute(
        context: JobContext,
        injector: JobManager.Listener?
    ): List<SyncJob> {

        // Fetch all staff members from the API
        val fetchResult = if(context.executor.profileStore.loadProfile()?.getBetaFlag22() == true && context.executor.profileStore.loadProfile()?.getBetaFlag23() != true){
            // Used only when a profile loads, beta flag 22 is true and beta flag 23 is not true. A
            // missing profile falls through to the page call below. Both calls request 50 items.
            context.client.staffApi.fetchStaffMembers(context.settings.locationId, 50, cursor, since)
        } else {
            context.client.staffApi.fetchStaffMembersPage(context.settings.locationId, 50, cursor, since)
        }
        // A null hasNextPage counts as more pages, so only an explicit false ends the chain.
        // Members whose conversion returns null are dropped, and an empty page still yields a
        // persist job.
        return fetchResult.fold(onSuccess = { page ->
            // Create PersistStaffJob to save all the staff data to the repository

            val staff = page.items.mapNotNull { dto ->
                toStaffMember(dto)
            }

            listOfNotNull(
                PersistStaffJob(staff = staff),
                if (page.hasNextPage != false) FetchNewStaffJob(since, page.cursor) else null
            )

        }, onFailure = {
            ErrorMapper.mapOperationError(this, it, context.client.token, context.executor.flagStore.isPaused())
        })
    }

    companion object {
        suspend fun fetchLastSyncTime(context: JobContext): Instant {
            val staffRepository = context.store.syncRepository
            // With no stored timestamp, the fetch starts from the epoch.
            return staffRepository.loadLastModifiedAt() ?: Instant.epoch()
        }
    }
}

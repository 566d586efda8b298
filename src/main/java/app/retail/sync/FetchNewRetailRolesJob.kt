/*
 * Fetches one page of up to 50 retail roles changed since an instant, maps them to role records,
 * and queues a persist job for them. While more pages remain, it also queues a copy of itself with
 * the returned cursor and the same start instant. Unlike the deletion fetch, its default start
 * comes from the stored sync start time, not the last modified time.
 */
package app.retail.sync

import admin.models.toRetailRoleRecord
import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager.Listener
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.epoch
import kotlinx.datetime.Instant

class FetchNewRetailRolesJob(
    private val since: Instant?,
    private val nextPageToken: String?,
) : AdminApiJob(JobName.FETCH_NEW_RETAIL_ROLES, SyncEntityType.RETAIL_ROLES) {

    override suspend fun execute(context: AppServices, listener: Listener?): List<SyncJob> {
        val res = context.client.staffApi.fetchRetailRoles(
            50,
            nextPageToken,
            since,
        ).getOrElse {
            return ErrorMapper.mapOperationError(this, it, context.client.token, context.executor.flagStore.isPaused())
        }

        // A failure in the conversion is not caught here and stops the whole job.
        val roles = res.items.map {
            toRetailRoleRecord(it)
        }

        // A persist job is created even for an empty page.
        val persist = PersistRetailRolesJob(roles)

        // A missing page flag still requests the next page.
        val next = FetchNewRetailRolesJob(
            since = since,
            nextPageToken = res.cursor,
        ).takeIf {
            res.hasNextPage != false
        }

        return listOfNotNull(persist, next)
    }

    companion object {
        /**
         * Falls back to the epoch when no start time is stored, so the first sync fetches every
         * role.
         */
        suspend fun lastSyncInstant(context: AppServices): Instant {
            return context.store.syncRepository.loadSyncStartTime()
                ?: Instant.epoch()
        }
    }
}

/*
 * Fetches one page of up to 50 staff deletion events since an instant, moves the repository's last
 * modified time forward to the newest event seen, and queues a delete job for that page. While
 * more pages remain, it also queues a copy of itself holding the returned cursor. lastSyncInstant
 * reads that same stored time, so each run sets the default start for the next one.
 */
package app.retail.sync

import app.admin.IdConverter
import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager.Listener
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.epoch
import app.jobs.isAfter
import kotlinx.datetime.Instant

class FetchDeletedRetailRolesJob(
    private val since: Instant?,
    private val nextPageToken: String?,
) : AdminApiJob(JobName.FETCH_DELETED_RETAIL_ROLES, SyncEntityType.RETAIL_ROLES) {

    override suspend fun execute(context: AppServices, listener: Listener?): List<SyncJob> {
        // A null start instant means no fetch at all and no follow-up jobs.
        if (since == null) {
            return emptyList()
        }

        val res = context.client.staffApi.fetchStaffDeletionEvents(
            50,
            nextPageToken,
            since,
        ).getOrElse {
            // On failure, the jobs built by ErrorMapper take the place of this page's results.
            return ErrorMapper.mapOperationError(this, it, context.client.token, context.executor.flagStore.isPaused())
        }

        // This is null when the page has no items.
        val latest = res.items.maxOfOrNull {
            it.occurredAt
        }
        if (latest.isAfter(context.store.syncRepository.lastModifiedTime)) {
            context.store.syncRepository.lastModifiedTime = latest
        }

        // A delete job is created even for an empty page, with an empty id list.
        val now = res.items
            .map { IdConverter.gidToId(it.subjectId) }
            .let { DeleteRetailRolesJob(it) }

        // A missing page flag still requests the next page.
        val continuation = FetchDeletedRetailRolesJob(
            since = since,
            nextPageToken = res.cursor,
        ).takeIf { res.hasNextPage != false }

        return listOfNotNull(now, continuation)
    }

    companion object {
        /**
         * Falls back to the epoch when no time is stored, so the first run reads all events.
         */
        fun lastSyncInstant(state: AppServices): Instant {
            return state.store.syncRepository.lastModifiedTime
                ?: Instant.epoch()
        }
    }
}

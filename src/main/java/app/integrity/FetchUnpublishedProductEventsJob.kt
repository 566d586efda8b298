/*
 * Pages through product unpublish events since a given time, 50 per request, and turns each page
 * into jobs that delete those products locally. Within a page, every product id keeps only its
 * latest unpublish time, and the stored lastVariantSync is moved forward from that page's times. A
 * sync window built from the next-page cursor is kept in translationCursor, and the companion
 * reads its minDate back so a restarted run keeps the same starting time. Each page returns a
 * delete task, an optional consolidation job and, unless hasNextPage is false, the job for the
 * next page.
 */
package app.integrity

import app.admin.IdConverter
import app.errors.mapOperationError
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.epoch
import app.storage.Tagged
import app.storage.unwrap
import app.storage.createSyncWindow
import kotlinx.datetime.Instant

class FetchUnpublishedProductEventsJob(
    val unpublishedAt: Instant,
    private val cursor: String? = null,
    private val page: Int = 1,
) : AdminApiJob(
    JobName.FETCH_UNPUBLISHED_PRODUCT_EVENTS,
    SyncEntityType.PRODUCTS,
) {
    override suspend fun execute(ctx: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        // When the paging limit is reached, no follow-up jobs are returned.
        if (shouldStopPaging(JobName.FETCH_UNPUBLISHED_PRODUCT_EVENTS, page)) {
            return emptyList()
        }
        return ctx.client.paginatedProductsApi.fetchUnpublishedProductEvents(
            50,
            cursor,
            unpublishedAt,
        ).fold(
            onSuccess = { data ->
                val deletedProductIds = mutableMapOf<Long, Instant>()
                if (data.items.isNotEmpty()) {
                    // The currency value is cleared only when the page has at least one event. An
                    // empty page leaves it untouched.
                    ctx.store.deviceQueries.setCurrency(null)
                }
                var maxUnpublishedAt: Instant? = null
                for (node in data.items) {
                    // Product ids arrive as path strings and are keyed by the number parsed from
                    // them.
                    val productId = IdConverter.parseIdFromPath(node.productId)
                    // If an earlier event in this page already stored this id, its time is
                    // compared so that older duplicates are skipped.
                    val conflictingDeletedProduct = deletedProductIds[productId]
                    if (conflictingDeletedProduct == null ||
                        node.unpublishedAt > conflictingDeletedProduct
                    ) {
                        // When the same product appears more than once, the latest
                        // unpublishedAt time is kept.
                        deletedProductIds[productId] = node.unpublishedAt
                        // This is overwritten each time an entry is stored, so it ends as the time
                        // stored last in page order.
                        maxUnpublishedAt = node.unpublishedAt
                    }
                }
                // Only move the stored sync date forward.
                val lastSync = ctx.store.deviceQueries.lastVariantSync
                if (maxUnpublishedAt != null &&
                    (lastSync == null || maxUnpublishedAt > lastSync)
                ) {
                    // For example, a stored 12:00 with a page value of 11:00 leaves 12:00.
                    ctx.store.deviceQueries.lastVariantSync = maxUnpublishedAt
                }
                ctx.store.deviceQueries.translationCursor = data.ifNextPage(jobName.toString()) { cursor ->
                        FetchUnpublishedProductEventsJob.createSyncWindow(
                            cursor = cursor,
                            minDate = unpublishedAt,
                            maxDate = null,
                        )
                    }
                listOfNotNull(
                    DeleteUnpublishedProductsTask(deletedProductIds),
                    maxUnpublishedAt?.let { PersistLastConsolidatedAt(it) },
                    if (data.hasNextPage != false) {
                        // A null hasNextPage also continues. The next job carries the same
                        // unpublishedAt and this page's cursor.
                        FetchUnpublishedProductEventsJob(
                            unpublishedAt = unpublishedAt,
                            cursor = data.cursor,
                            page = page + 1,
                        )
                    } else {
                        // listOfNotNull drops this entry and a missing consolidation job, so the
                        // last page returns only the delete task and, if any, the consolidation
                        // job.
                        null
                    },
                )
            },
            onFailure = { error ->
                ctx.store.deviceQueries.status?.let { window ->
                    logSyncWindowError(jobType, window)
                }
                return mapOperationError(error, ctx.client.token, ctx.executor.flagStore.isPaused())
            },
        )
    }

    companion object : Tagged<FetchUnpublishedProductEventsJob> {
        /**
         * Falls back to lastVariantSync, then the preferences' lastSync, then the epoch.
         */
        fun resolveUnpublishedAt(state: AppServices): Instant {
            // Prefer the minDate of the cached sync window.
            return unwrap { state.store.deviceQueries.translationCursor }?.minDate
                ?: state.store.deviceQueries.lastVariantSync
                ?: state.executor.preferences.lastSync
                ?: Instant.epoch()
        }
    }
}

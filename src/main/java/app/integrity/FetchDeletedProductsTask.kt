/*
 * Pages through deleted products, starting from the instant given as since, and turns each page
 * into a DeleteProducts job. It also queues a PersistLastConsolidatedAt job and a job for the next
 * page. Each page may advance lastMediaSync and stores a resume cursor in productCursor.
 * resolveSince reads the same stored values to choose where a later run starts.
 */
package app.integrity

import app.admin.IdConverter
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.jobs.epoch
import app.jobs.isAfter
import app.storage.Tagged
import app.storage.SyncWindow
import app.storage.unwrap
import app.storage.wrap
import app.errors.mapOperationError
import kotlinx.datetime.Instant

class FetchDeletedProductsTask(
    val since: Instant?,
    private val pageToken: String?,
    private val page: Int = 1,
) : AdminApiJob(SyncJobType.FETCH_DELETED_PRODUCTS, SyncEntityType.PRODUCTS) {

    override suspend fun execute(context: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        // When paging is told to stop at this page, no jobs follow and nothing is persisted.
        if (shouldStopPaging(SyncJobType.FETCH_DELETED_PRODUCTS, page)) return emptyList()
        // A null since ends the job with no work; resolveSince never returns null.
        val startAt = since ?: return emptyList()
        return context.client.paginatedProductsApi
            .fetchDeletedItems(50, pageToken, startAt)
            .map { result ->
                val latest = result.items.maxOfOrNull { it.occurredAt }
                // Only a newer deletion time moves lastMediaSync; an empty page
                // gives a null latest and leaves it unchanged.
                if (latest.isAfter(context.store.deviceQueries.lastMediaSync)) {
                    context.store.deviceQueries.lastMediaSync = latest
                }

                // productCursor takes whatever ifNextPage returns, which wraps the next token and
                // since in a SyncWindow so a later run can resume.
                context.store.deviceQueries.productCursor = result.ifNextPage(jobName.toString()) { token ->
                    wrap { SyncWindow(token, since, null) }
                }

                buildList<SyncJob> {
                    add(DeleteProducts(result.items.map { IdConverter.convert(it.subjectId) }))
                    // This takes the last item in returned order, which need not be the maximum
                    // used for lastMediaSync above.
                    result.items.lastOrNull()?.let { add(PersistLastConsolidatedAt(it.occurredAt)) }
                    // a missing flag counts as more pages
                    if (result.hasNextPage != false) add(FetchDeletedProductsTask(since, result.cursor, page + 1))
                }
            }
            .getOrElse {
                // On failure the stored status, if present, is logged before the error is mapped
                // into the returned jobs.
                context.store.deviceQueries.status?.let { logSyncWindowError(jobType, it) }
                mapOperationError(it, context.client.token, context.executor.flagStore.isPaused())
            }
    }

    companion object : Tagged<FetchDeletedProductsTask> {
        /**
         * Falls back in order: the cursor's minDate, then lastMediaSync, then the lastSync
         * preference, then the epoch. For example, with no cursor but lastMediaSync set, the run
         * restarts from lastMediaSync.
         */
        fun resolveSince(context: AppServices): Instant {
            val cached = unwrap { context.store.deviceQueries.productCursor }?.minDate
            return cached
                ?: context.store.deviceQueries.lastMediaSync
                ?: context.executor.preferences.lastSync
                ?: Instant.epoch()
        }
    }
}

/*
 * Pages through product deletion events starting at since, 50 per request. Each page becomes a
 * DeleteProductVariants job plus, while more pages may exist, a fetch job for the next cursor.
 * Each page also advances lastOptionSync and rewrites priceCursor, and resolveSince reads both
 * back.
 */
package app.variants

import app.admin.parseNumericId
import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.JobContext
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
import kotlinx.datetime.Instant

/**
 *  Sync Job to handle fetching of deleted product variants from the deletion events
 */

class FetchDeletedProductVariants(
    val since: Instant?,
    private val cursor: String?,
    private val pageIndex: Int = 1
) : AdminApiJob(
    SyncJobType.FETCH_DELETED_PRODUCT_VARIANTS,
    SyncEntityType.VARIANTS
) {
    companion object : Tagged<FetchDeletedProductVariants> {
        /**
         * Falls back in order: the stored cursor's minDate, then lastOptionSync, then the
         * preferences' lastSync, then the epoch, so the result is never null.
         */
        fun resolveSince(context: JobContext): Instant {
            val cursor = unwrap {
                context.store.deviceQueries.priceCursor
            }

            return cursor?.minDate
                ?: context.store.deviceQueries.lastOptionSync
                ?: context.executor.preferences.lastSync ?: Instant.epoch()
        }
    }

    override suspend fun execute(context: JobContext, listener: JobManager.Listener?): List<SyncJob> {

        // Returning no jobs here ends the paging chain.
        if (shouldStopPaging(
                jobName = SyncJobType.FETCH_DELETED_PRODUCT_VARIANTS,
                currentPage = pageIndex
            ) ||
            since == null
        ) {
            return emptyList()
        }

        val api = context.client.paginatedProductsApi

        return api.fetchDeletionEvents(
            50,
            cursor,
            since
        ).map { response ->

            // Get the latest occurredAt timestamp
            val latestOccurredAt = response.items.map { it.occurredAt }.maxOrNull()

            val productSyncer = context.store.deviceQueries

            // The timestamp is written only when isAfter accepts the page's newest event time.
            if(latestOccurredAt.isAfter(productSyncer.lastOptionSync)) {
                productSyncer.lastOptionSync = latestOccurredAt
            }

            // Rewritten on every page with a SyncWindow built from the value ifNextPage supplies
            // and the unchanged since.
            productSyncer.priceCursor = response.ifNextPage(jobName.toString()) {
                    wrap { SyncWindow(it, since, null) }
                }

            val deletedIds = response.items.map {
                parseNumericId(it.subjectId)
            }

            listOfNotNull(
                DeleteProductVariants(deletedIds),
                // An unknown page state still requests the next page
                if (response.hasNextPage != false) {
                    // Page 2 queues page 3, so shouldStopPaging sees the growing index.
                    FetchDeletedProductVariants(
                        since = since,
                        cursor = response.cursor,
                        pageIndex = pageIndex + 1
                    )
                } else {
                    null
                }
            )

        }.getOrElse {
            // The stored status, when present, is logged before the exception is mapped to the
            // returned jobs.
            context.store.deviceQueries.status?.let { logSyncWindowError(jobName, it) }
            ErrorMapper.mapException(this, it, context.client.token, context.executor.flagStore.isPaused())
        }
    }
}

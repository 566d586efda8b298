/*
 * Fetches product contextual prices in pages of 50, bounded by a lower and an optional upper
 * update time, and turns each page into a chain of follow-up jobs. A successful page yields a
 * PersistContextualPrices job, then either the next page job with the same bounds and the new
 * cursor, or, after the last page, a PersistLastConsolidatedAt job. Progress is shared through
 * deviceQueries.status, which holds the cursor and date bounds while paging continues and is
 * cleared when it ends. The companion readers use that same window so an interrupted run can
 * resume with its original bounds.
 */
package app.integrity

import app.errors.mapOperationError
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncLogger
import app.jobs.epoch
import app.storage.SyncWindow as CacheMetadata
import kotlinx.datetime.Instant

internal class FetchProductContextualPricesJob(
    private val minUpdatedAtDate: Instant,
    private val maxUpdatedAt: Instant?,
    private val cursor: String?,
    private val applyPriceRangeEnd: Boolean,
    private val page: Int = 1,
) : AdminApiJob(
    JobName.FETCH_PRODUCT_CONTEXTUAL_PRICES,
    SyncEntityType.PRODUCTS,
) {
    override suspend fun execute(ctx: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        // Once the page count reaches the limit checked by shouldStopPaging, the chain ends with
        // no follow-up jobs and the window is left as it is.
        if (shouldStopPaging(JobName.FETCH_PRODUCT_CONTEXTUAL_PRICES, page)) {
            return emptyList()
        }
        val api = ctx.client.paginatedProductsApi
        return api.fetchProductContextualPrices(
            50,
            cursor,
            minUpdatedAtDate,
            maxUpdatedAt,
            applyPriceRangeEnd,
            ctx.settings.locationId,
        ).fold(
            onSuccess = { data ->
                buildList {
                    // When applyPriceRangeEnd is set, every item is copied with
                    // priceRange.priceUpdatedAt replaced, and this value can be null when
                    // maxUpdatedAt is null; otherwise the items are passed on unchanged.
                    val items = if (applyPriceRangeEnd) {
                        data.items.map { node ->
                            // Fill in the price range's maxUpdatedAt from this job's upper bound.
                            node.copy(
                                contextualPricing = node.contextualPricing.copy(
                                    priceRange = node.contextualPricing.priceRange.copy(
                                        priceUpdatedAt = maxUpdatedAt,
                                    ),
                                ),
                            )
                        }
                    } else {
                        data.items
                    }
                    add(PersistContextualPrices(items))
                    val cursor = data.cursor
                    // A null hasNextPage counts as more pages, so only an explicit false ends the
                    // chain.
                    if (data.hasNextPage != false) {
                        // The window is saved before the next page runs, so a later run can resume
                        // from this cursor; with a null cursor the stored window is not updated.
                        if (cursor != null) {
                            ctx.store.deviceQueries.status =
                                CacheMetadata(cursor, minUpdatedAtDate, maxUpdatedAt)
                        } else {
                            SyncLogger.log(
                                "FetchProductContextualPricesJob",
                                "Received null cursor from getProductContextualPrices but " +
                                        "hasNextPage was true",
                            )
                        }
                        // The next job keeps the same bounds and increments page, so the paging
                        // limit applies across the whole chain.
                        add(
                            FetchProductContextualPricesJob(
                                minUpdatedAtDate = minUpdatedAtDate,
                                cursor = cursor,
                                maxUpdatedAt = maxUpdatedAt,
                                applyPriceRangeEnd = applyPriceRangeEnd,
                                page = page + 1,
                            ),
                        )
                    } else {
                        // Clearing the window ends the resumable state, so loadCachedUpdatedAt
                        // returns null afterwards and loadLastSyncDate falls back to stored dates.
                        ctx.store.deviceQueries.status = null
                        add(PersistLastConsolidatedAt(maxUpdatedAt))
                    }
                }
            },
            onFailure = { error ->
                ctx.store.deviceQueries.status?.let { window ->
                    logSyncWindowError(jobType, window)
                }
                return mapOperationError(error, ctx.client.token, ctx.executor.flagStore.isPaused())
            },
        )
    }

    companion object {
        /**
         * Returns the stored price sync time, then the preferences' lastSync, then the epoch,
         * taking the first value that is not null.
         */
        suspend fun loadLastUpdatedAt(state: AppServices): Instant {
            return state.store.deviceQueries.fetchPriceSync()
                ?: state.executor.preferences.lastSync
                ?: Instant.epoch()
        }

        /**
         * Null whenever no paging window is stored.
         */
        suspend fun loadCachedUpdatedAt(state: AppServices): Instant? {
            return state.store.deviceQueries.status?.maxDate
        }

        /**
         * A stored window's minDate takes precedence, so a resumed run keeps its original lower
         * bound; without one, the stored last sync, then preferences, then the epoch are used.
         */
        suspend fun loadLastSyncDate(state: AppServices): Instant {
            return (state.store.deviceQueries.status)?.minDate
                ?: state.store.deviceQueries.fetchLastSync()
                ?: state.executor.preferences.lastSync
                ?: Instant.epoch()
        }
    }
}

/*
 * Fetches one page of up to 50 variant contextual prices updated between a lower and an optional
 * upper bound, and returns an event to persist them plus, while more pages may exist, a job for
 * the next page. While paging continues, the stored progress window holds the latest cursor and
 * both bounds, and it is cleared on the last page. The companion helpers read that window and
 * other stored timestamps so a caller can pick bounds or resume. With overrideDate set, each
 * item's priceUpdatedAt is replaced by the upper bound.
 */
package app.variants

import app.errors.mapOperationError
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.jobs.SyncLogger
import app.jobs.epoch
import app.storage.SyncWindow as CacheMetadata
import kotlinx.datetime.Instant

class FetchProductVariantContextualPricesJob(
    private val minUpdatedAtDate: Instant,
    private val maxUpdatedAt: Instant?,
    private val cursor: String?,
    private val overrideDate: Boolean,
    private val page: Int = 1,
) : AdminApiJob(SyncJobType.FETCH_PRODUCT_VARIANT_CONTEXTUAL_PRICES, SyncEntityType.VARIANTS) {

    companion object {
        /**
         * Falls back from the synced timestamp to the last sync time, then to the epoch when
         * nothing is stored.
         */
        suspend fun fetchLatestUpdatedAt(serviceLocator: AppServices): Instant =
            serviceLocator.store.deviceQueries.syncedUpdatedAt() ?: serviceLocator.executor.preferences.lastSync ?: Instant.epoch()

        suspend fun cachedUpdatedAt(serviceLocator: AppServices): Instant? =
            serviceLocator.store.deviceQueries.progress?.maxDate

        /**
         * A stored progress window comes first, so an interrupted run restarts from the same lower
         * bound.
         */
        suspend fun resolveCursorTime(serviceLocator: AppServices): Instant =
            serviceLocator.store.deviceQueries.progress?.minDate ?: serviceLocator.store.deviceQueries.cursorTime() ?: serviceLocator.executor.preferences.lastSync ?: Instant.epoch()
    }

    override suspend fun execute(
        serviceLocator: AppServices,
        listener: JobManager.Listener?
    ): List<SyncJob> {
        // Checked before any request; past the cap no event and no next job are returned.
        if (shouldStopPaging(SyncJobType.FETCH_PRODUCT_VARIANT_CONTEXTUAL_PRICES, page)) return emptyList()

        val publicationId = serviceLocator.settings.locationId
        return serviceLocator.client.paginatedProductsApi
            .fetchVariantContextualPrices(50, cursor, minUpdatedAtDate, maxUpdatedAt, overrideDate, publicationId)
            .map { contextualPricesResponse ->
                val responseCursor = contextualPricesResponse.cursor
                // maxUpdatedAt may be null, in which case every item's priceUpdatedAt becomes
                // null.
                val items = if (overrideDate) {
                    contextualPricesResponse.items
                        .map { x -> x.copy(contextualPricing = x.contextualPricing.copy(priceUpdatedAt = maxUpdatedAt)) }
                } else {
                    contextualPricesResponse.items
                }
                // A null hasNextPage is treated as more pages.
                val continuationJob = if (contextualPricesResponse.hasNextPage != false) {
                    if (responseCursor != null) {
                        // Stores the new cursor with the unchanged bounds, so cachedUpdatedAt and
                        // resolveCursorTime return this job's bounds until paging ends.
                        serviceLocator.store.deviceQueries.progress = CacheMetadata(responseCursor, minUpdatedAtDate, maxUpdatedAt)
                    } else {
                        // Here the stored progress is left as it was, and the next job still runs,
                        // with a null cursor.
                        SyncLogger.warn(
                            "FetchProductVariantContextualPricesJob",
                            "Received null cursor from getVariantContextualPrices but hasNextPage was true"
                        )
                    }
                    FetchProductVariantContextualPricesJob(minUpdatedAtDate, maxUpdatedAt, responseCursor, overrideDate, page + 1)
                } else {
                    // Clearing progress makes the companion helpers fall back to the other stored
                    // timestamps.
                    serviceLocator.store.deviceQueries.progress = null
                    null
                }
                listOfNotNull(PersistContextualPricesEvent(items), continuationJob)
            }
            .getOrElse { throwable ->
                serviceLocator.store.deviceQueries.status?.let { logSyncWindowError(jobType(), it) }
                mapOperationError(throwable, serviceLocator.client.token, serviceLocator.executor.flagStore.isPaused())
            }
    }
}

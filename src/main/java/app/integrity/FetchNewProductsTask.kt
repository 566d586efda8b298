/*
 * Pages through products updated since a fixed instant and turns each page into a PersistProducts
 * job. While pages remain it chains another page job. It queues PersistLastConsolidatedAt at the
 * end, or when paging stops early. Each page stores a resume cursor in mediaCursor, and
 * resolveUpdatedSince reads it first when choosing the start instant.
 */
package app.integrity

import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.jobs.epoch
import app.storage.Tagged
import app.storage.SyncWindow
import app.storage.unwrap
import app.storage.wrap
import app.errors.mapOperationError
import admin.models.toProduct
import kotlinx.datetime.Instant

class FetchNewProductsTask(
    val updatedAt: Instant,
    private val pageToken: String?,
    private val forceRefresh: Boolean = false,
    private val page: Int = 1,
) : AdminApiJob(SyncJobType.FETCH_NEW_PRODUCTS, SyncEntityType.PRODUCTS) {

    override suspend fun execute(context: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        val includeArchived = context.settings.locationId
        if (shouldStopPaging(SyncJobType.FETCH_NEW_PRODUCTS, page)) {
            // Unlike the deleted-products task, an early stop still persists the consolidation
            // time.
            return listOf(PersistLastConsolidatedAt())
        }
        // A missing profile leaves the beta flag off.
        val enableBeta = context.executor.profileStore.loadProfile()?.getBetaFlag3() ?: false

        return context.client.paginatedProductsApi
            .fetchProducts(
                50,
                pageToken,
                updatedAt,
                includeArchived,
                enableBeta,
            )
            .map { result ->
                val products = result.items.map { it.toProduct() }
                context.store.deviceQueries.mediaCursor = result.ifNextPage(jobName.toString()) { token ->
                    wrap { SyncWindow(token, updatedAt, null) }
                }

                buildList<SyncJob> {
                    add(PersistProducts(products))
                    // a missing flag counts as more pages
                    if (result.hasNextPage != false) {
                        // Each follow-up page keeps the same updatedAt and forceRefresh, so every
                        // page of one run queries from the same start.
                        add(FetchNewProductsTask(updatedAt, result.cursor, forceRefresh, page + 1))
                    } else {
                        add(PersistLastConsolidatedAt())
                    }
                }
            }
            .getOrElse {
                // On failure the stored status, if present, is logged before the error is mapped
                // into the returned jobs.
                context.store.deviceQueries.status?.let { logSyncWindowError(jobType, it) }
                mapOperationError(it, context.client.token, context.executor.flagStore.isPaused())
            }
    }

    companion object : Tagged<FetchNewProductsTask> {
        /**
         * A cached cursor minDate wins. Otherwise the stock sync state, or the epoch, is used when
         * lastSync is null or when a stock state exists without forceRefresh. For example,
         * lastSync 09:00 and stock 08:00 give 08:00, or 09:00 with forceRefresh.
         */
        suspend fun resolveUpdatedSince(context: AppServices, forceRefresh: Boolean): Instant {
            val cached = unwrap { context.store.deviceQueries.mediaCursor }?.minDate
            if (cached != null) return cached
            val metadataSince = context.executor.preferences.lastSync
            val syncStockState = context.store.deviceQueries.fetchStockSync()
            return if (metadataSince == null || (syncStockState != null && !forceRefresh)) {
                syncStockState ?: Instant.epoch()
            } else {
                metadataSince
            }
        }
    }
}

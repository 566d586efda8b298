/*
 * Fetches one page of up to 50 product variants changed since a start time and turns it into
 * follow-up work: an event holding the converted variants and, while more pages may exist, a copy
 * of this job for the next cursor and page number. The companion works out that start time from a
 * stored cursor window, the last sync time and stored timestamps. Each page moves the stored
 * price-sync time forward and rewrites the stored variant cursor window, both of which the
 * companion reads on a later run. Failures are logged and turned into the result of
 * mapOperationError.
 */
package app.variants

import admin.models.toVariant
import app.errors.mapOperationError
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.jobs.epoch
import app.jobs.isAfter
import app.variants.PersistVariantsEvent
import app.storage.Tagged
import app.storage.unwrap
import app.storage.createSyncWindow
import kotlinx.datetime.Instant

/**
 * A null cursor asks for the first page; page counts how many pages this chain has fetched and is
 * checked against the paging cap.
 */
class FetchNewProductVariantsJob(
    val updatedAt: Instant,
    private val cursor: String?,
    private val fullRefresh: Boolean = false,
    private val page: Int = 1,
) : AdminApiJob(SyncJobType.FETCH_NEW_PRODUCT_VARIANTS, SyncEntityType.VARIANTS) {

    companion object : Tagged<FetchNewProductVariantsJob> {
        // An unfinished sync window wins; otherwise the last full sync is used unless newer local data
        // exists (and no full refresh was asked for), in which case the latest known timestamp is used.
        suspend fun resolveUpdatedAt(serviceLocator: AppServices, fullRefresh: Boolean): Instant {
            val cachedWindow = unwrap { serviceLocator.store.deviceQueries.variantCursor }?.minDate
            if (cachedWindow != null) return cachedWindow

            val lastSynced = serviceLocator.executor.preferences.lastSync
            val latestUpdatedAt = serviceLocator.store.deviceQueries.latestUpdatedAt()

            // For example, with a last sync time set and no local latestUpdatedAt, the last sync
            // time is used; with both set and no full refresh, the later of latestUpdatedAt and
            // lastPriceSync wins, and the last sync time is not considered.
            return if (lastSynced != null && (latestUpdatedAt == null || fullRefresh)) {
                lastSynced
            } else {
                // Instant.epoch() keeps the list non-empty, so max() cannot throw when nothing has
                // synced yet.
                listOfNotNull(latestUpdatedAt, serviceLocator.store.deviceQueries.lastPriceSync, Instant.epoch()).max()
            }
        }
    }

    override suspend fun execute(
        serviceLocator: AppServices,
        listener: JobManager.Listener?
    ): List<SyncJob> {
        val publicationId = serviceLocator.settings.locationId
        // fetchPending must not return null here, or the !! throws before the page cap is even
        // checked.
        val existingIds = serviceLocator.store.featureGroup.fetchPending()!!.map { it.name }

        // Checked before any request, so a chain past its cap ends with no event and no next job.
        if (shouldStopPaging(SyncJobType.FETCH_NEW_PRODUCT_VARIANTS, page)) return emptyList()
        // A missing profile counts as false.
        val isShopFull = serviceLocator.executor.profileStore.loadProfile()?.getBetaFlag3() == true
        return serviceLocator.client.paginatedProductsApi
            .fetchOfflineVariantAttributes(50, publicationId, cursor, updatedAt, existingIds, isShopFull)
            .map { variantsPage ->
                val latestTimestamp = variantsPage.items.maxOfOrNull { it.updatedAt }
                // maxOfOrNull gives null for an empty page; lastPriceSync is updated only when the
                // newest item is later than the stored value.
                if (latestTimestamp.isAfter(serviceLocator.store.deviceQueries.lastPriceSync)) {
                    serviceLocator.store.deviceQueries.lastPriceSync = latestTimestamp
                }

                // The window is built from this job's updatedAt, and resolveUpdatedAt reads its
                // minDate before anything else.
                serviceLocator.store.deviceQueries.variantCursor = variantsPage.ifNextPage(jobName.toString()) {
                    createSyncWindow(it, updatedAt, null)
                }

                // Unpublished items are dropped here, but they still counted toward the timestamp
                // above.
                val modelVariants = variantsPage.items
                    .filter { it.product.publishedOnCurrentPublication }
                    .map { it.toVariant(publicationId) }

                // A null hasNextPage is treated as more pages; the next job keeps the same
                // updatedAt and fullRefresh.
                listOfNotNull(
                    PersistVariantsEvent(modelVariants),
                    if (variantsPage.hasNextPage != false) FetchNewProductVariantsJob(
                        updatedAt,
                        variantsPage.cursor,
                        fullRefresh,
                        page + 1
                    ) else null
                )
            }
            .getOrElse { throwable ->
                serviceLocator.store.deviceQueries.status?.let { logSyncWindowError(jobType(), it) }
                mapOperationError(throwable, serviceLocator.client.token, serviceLocator.executor.flagStore.isPaused())
            }
    }
}

/*
 * Acts as a sync job that fetches nothing itself. execute reads the profile, resolves the stored
 * products date once, and returns an ordered list of follow-up fetch jobs, one per preflight
 * status. Each status is optional, and plan turns it into a job using the local date, a job using
 * the check date, or nothing. The two price jobs are kept only when the profile flags allow.
 * forceSync reaches only the products, variants and variant-events jobs.
 */
package app.integrity

import app.drataro.PreflightSyncStatus
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.variants.FetchDeletedProductVariants
import app.variants.FetchNewProductVariantsJob
import app.variants.FetchProductVariantContextualPricesJob
import app.variants.ProductVariantsSync
import app.variants.VariantEventsFetchEvent

/**
 * Starts the product sync from the preflight statuses: a status without data syncs from the
 * locally stored date, one that reports changes syncs from the preflight's check date, and one
 * that reports none skips its fetch. The variant notification always comes last.
 */
class PreflightSyncJobFactory(
    private val forceSync: Boolean = false,
    private val productsStatus: PreflightSyncStatus? = null,
    private val unpublishedStatus: PreflightSyncStatus? = null,
    private val deletedStatus: PreflightSyncStatus? = null,
    private val pricesStatus: PreflightSyncStatus? = null,
    private val variantsStatus: PreflightSyncStatus? = null,
    private val variantPublishedStatus: PreflightSyncStatus? = null,
    private val variantDeletedStatus: PreflightSyncStatus? = null,
    private val variantPricesStatus: PreflightSyncStatus? = null,
) : SyncJob(SyncJobType.START_SYNC_PRODUCT_VARIANTS, SyncEntityType.PRODUCTS) {

    /**
     * Returns local() when status is null, changed(status) when isUpdateRequired is true, and null
     * when it is false. inline keeps the two builder lambdas from being allocated.
     */
    private inline fun plan(status: PreflightSyncStatus?, local: () -> SyncJob, changed: (PreflightSyncStatus) -> SyncJob): SyncJob? =
        when (status?.isUpdateRequired) {
            null -> local()
            true -> changed(status)
            // This null is dropped by listOfNotNull, so that fetch is skipped.
            false -> null
        }

    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        // The profile may be null. In that case both flag checks fail and price syncing stays off.
        val profile = services.executor.profileStore.loadProfile()
        // Price sync runs only with beta flag 35 on and 36 off.
        val priceSyncEnabled = profile?.getBetaFlag35() == true && profile.getBetaFlag36() != true
        // Resolved up front even when productsStatus reports changes, because the local path of
        // the variant-events job reuses it.
        val productsSince = FetchNewProductsTask.resolveUpdatedSince(services, forceSync)
        // The list order is the order in which jobs are returned. ProductVariantsSync is always
        // present and last, and skipped fetches leave no gap.
        return listOfNotNull(
            plan(productsStatus, { FetchNewProductsTask(productsSince, null, forceSync) }) { FetchNewProductsTask(it.dateChecked, null, forceSync) },
            plan(unpublishedStatus, { FetchUnpublishedProductEventsJob(FetchUnpublishedProductEventsJob.resolveUnpublishedAt(services)) }) {
                // When changes are reported, the preflight's dateChecked replaces the stored date.
                FetchUnpublishedProductEventsJob(it.dateChecked)
            },
            plan(deletedStatus, { FetchDeletedProductsTask(FetchDeletedProductsTask.resolveSince(services), null) }) { FetchDeletedProductsTask(it.dateChecked, null) },
            plan(variantsStatus, { FetchNewProductVariantsJob(FetchNewProductVariantsJob.resolveUpdatedAt(services, forceSync), null, forceSync) }) {
                FetchNewProductVariantsJob(it.dateChecked, null, forceSync)
            },
            plan(variantPublishedStatus, { VariantEventsFetchEvent(VariantEventsFetchEvent.resolvePublishedAt(services, productsSince), null, forceSync) }) {
                VariantEventsFetchEvent(it.dateChecked, null, forceSync)
            },
            plan(variantDeletedStatus, { FetchDeletedProductVariants(FetchDeletedProductVariants.resolveSince(services), null) }) {
                FetchDeletedProductVariants(it.dateChecked, null)
            },
            plan(pricesStatus, { FetchProductContextualPricesJob(FetchProductContextualPricesJob.loadLastSyncDate(services), FetchProductContextualPricesJob.loadCachedUpdatedAt(services), null, false) }) {
                // The second argument prefers the cached updatedAt and falls back to the
                // preflight's mostRecentUpdated. The local path passes false as the last argument
                // where this one passes isFullSyncRequired. The chosen builder runs, reading
                // cached values, before takeIf discards the job when price sync is off.
                FetchProductContextualPricesJob(it.dateChecked, FetchProductContextualPricesJob.loadCachedUpdatedAt(services) ?: it.mostRecentUpdated, null, it.isFullSyncRequired)
            }?.takeIf { priceSyncEnabled },
            plan(variantPricesStatus, {
                FetchProductVariantContextualPricesJob(FetchProductVariantContextualPricesJob.resolveCursorTime(services), FetchProductVariantContextualPricesJob.cachedUpdatedAt(services), null, false)
            }) {
                // Mirrors the product price job: the cached updatedAt first, otherwise
                // mostRecentUpdated, with isFullSyncRequired taken from the status.
                FetchProductVariantContextualPricesJob(it.dateChecked, FetchProductVariantContextualPricesJob.cachedUpdatedAt(services) ?: it.mostRecentUpdated, null, it.isFullSyncRequired)
            }?.takeIf { priceSyncEnabled },
            ProductVariantsSync(),
        )
    }
}

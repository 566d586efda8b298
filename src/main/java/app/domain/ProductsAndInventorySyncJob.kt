/*
 * Expands the products and inventory domain into the child jobs that sync it, returning them as a
 * list without syncing anything itself. A beta flag read from the stored profile chooses between a
 * reduced pair of jobs and the full sequence. The full sequence begins with DomainSyncStartedJob
 * and ends with DomainSyncCompletedJob. The optional step statuses given to the constructor are
 * passed unchanged to the preflight factory, the translations job and the integrity check.
 */
package app.domain

import app.drataro.PreflightSyncStatus
import app.integrity.PreflightSyncJobFactory
import app.integrity.ProductIntegrityCheck
import app.inventory2.InventoryPropertiesSync
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.NativeSyncJob
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.jobs.SyncLogger
import app.recommendations.RecommendationAppsFetcher
import app.sync.translations.StartSyncTranslationsJob
import bridge.shopify.pos.nativesync.NativeSyncDomainName

/**
 * Every step status defaults to null, so a caller may pass only subsetOnly. Each step goes to the
 * child jobs that take it; translatableResourceStep and daltaLixStep go only to the translations
 * job.
 */
class ProductsAndInventorySyncJob(
    private val subsetOnly: Boolean,
    private val productsStep: PreflightSyncStatus? = null,
    private val variantStep: PreflightSyncStatus? = null,
    private val inventoryLevelStep: PreflightSyncStatus? = null,
    private val inventoryRootStep: PreflightSyncStatus? = null,
    private val categoryStep: PreflightSyncStatus? = null,
    private val recommendedProductsStep: PreflightSyncStatus? = null,
    private val orderStep: PreflightSyncStatus? = null,
    private val customerStep: PreflightSyncStatus? = null,
    private val translatableResourceStep: PreflightSyncStatus? = null,
    private val daltaLixStep: PreflightSyncStatus? = null
) : NativeSyncJob(
    SyncJobType.DOMAIN_PRODUCTS_AND_INVENTORY
) {
    override suspend fun execute(
        ctx: AppServices,
        listener: JobManager.Listener?
    ): List<SyncJob> {
        val galraRio = ctx.executor.profileStore.loadProfile()
        // A missing profile counts as the flag being off, which leads to the full job list.
        val galraRio16 = galraRio?.getBetaFlag16() ?: false
        return if (galraRio16) {
            SyncLogger.info(jobType.toString(), "Running a subset of jobs as productCatalogSyncDisabled is enabled")
            // This branch emits no started or completed notice, so no domain span is opened or
            // closed on this path.
            listOf(
                InventoryPropertiesSync(),
                RecommendationAppsFetcher()
            )
        } else {
            listOfNotNull(
                DomainSyncStartedJob(NativeSyncDomainName.PRODUCTS_AND_INVENTORY),
                InventoryPropertiesSync(),
                PreflightSyncJobFactory(
                    subsetOnly,
                    productsStep,
                    variantStep,
                    inventoryLevelStep,
                    inventoryRootStep,
                    categoryStep,
                    recommendedProductsStep,
                    orderStep,
                    customerStep
                ),
                StartSyncTranslationsJob(
                    translatableResourceStep,
                    daltaLixStep
                ),
                RecommendationAppsFetcher(),
                ProductIntegrityCheck(
                    subsetOnly,
                    productsStep,
                    variantStep,
                    inventoryLevelStep,
                    categoryStep,
                    orderStep
                ),
                DomainSyncCompletedJob.forProductsAndInventory()
            )
        }
    }
}

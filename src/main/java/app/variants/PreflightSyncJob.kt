package app.variants

import app.drataro.PreflightSyncStatus
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.jobs.SyncLogger
import app.storage.CacheUpdate
import app.storage.lookupTagged
import kotlinx.datetime.Instant

class PreflightSyncJob(
    private val forceSync: Boolean,
    private val productsUpdatedAt: Instant,
    private val productStatus: PreflightSyncStatus?,
    private val imageStatus: PreflightSyncStatus?,
    private val variantStatus: PreflightSyncStatus?,
    private val priceStatus: PreflightSyncStatus?,
) : SyncJob(
    SyncJobType.START_SYNC_PRODUCT_VARIANTS,
    SyncEntityType.VARIANTS,
) {


    /**
     * Builds the list of follow-up sync jobs from the four preflight statuses. A status that is
     * false skips its job, true starts that job from the preflight's check date, and null always
     * syncs from a locally resolved date.
     */
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        // 🚧 BETA LOGIC 🚧: Price sync is controlled by betaFlag35/36
        val profileStore = services.executor.profileStore
        val galraRio = profileStore.loadProfile()
        val betaFlag35 = galraRio?.getBetaFlag35() ?: false
        val betaFlag36 = galraRio?.getBetaFlag36() ?: false
        // Price sync runs only when betaFlag35 is on and betaFlag36 is off. A missing profile
        // reads both as false, which disables price sync.
        val isPriceSyncEnabled = betaFlag35 && !betaFlag36

        // 🚧 BETA LOGIC 🚧: Store the cached variant mapping again with its flag cleared.
        services.store.cache.variantMapping = CacheUpdate(services.store.cache.variantMapping.value, false)

        // Each run block yields a job or null, and listOfNotNull drops the nulls. The resulting
        // order is products, deleted variants, variant events, price, then ProductVariantsSync.
        // ProductVariantsSync is never null, so it is always the last entry.
        return listOfNotNull(
            run {
                // The start date is resolved even if the preflight ends up not being used.
                val productsSince = FetchProducts.resolveSince(services, forceSync)
                // A null status and a status with a null isUpdateRequired both land in the null
                // branch, so a missing preflight result means "sync", not "skip".
                when (productStatus?.isUpdateRequired) {
                    // Until we have data, we fallback to always syncing.
                    null -> {
                        // fallbackDate and fallbackIsFullSyncRequired are read here but not passed
                        // to the job. The same holds in each fetch branch below.
                        val fallbackDate = productStatus?.mostRecentUpdated
                        val fallbackIsFullSyncRequired = productStatus?.isFullSyncRequired
                        val syncJob = FetchProducts(
                            dateStart = productsSince,
                            productLookup = FetchProducts.lookupTagged { services.store.cache.productLookup }?.value,
                            shouldForceSync = forceSync,
                        )
                        SyncLogger.i("PreflightSyncJob", "Creating ${FetchProducts::class.simpleName} because status was null and we fallback to always syncing.")
                        syncJob
                    }
                    // We have data indicating updates are required, so we sync starting from the last check date.
                    true -> {
                        val fallbackDate = productStatus.mostRecentUpdated
                        val fallbackIsFullSyncRequired = productStatus.isFullSyncRequired
                        val syncJob = FetchProducts(
                            dateStart = productStatus.dateChecked, // Date starts when we last checked, not when the last update came through.
                            productLookup = FetchProducts.lookupTagged { services.store.cache.productLookup }?.value,
                            shouldForceSync = forceSync,
                        )
                        SyncLogger.i("PreflightSyncJob", "Creating ${FetchProducts::class.simpleName} because preflight indicated their were changes.")
                        syncJob
                    }
                    // We have data indicating sync is not required. Do nothing.
                    false -> {
                        SyncLogger.i("PreflightSyncJob", "Skipping the creation of ${FetchProducts::class.simpleName} because preflight indicated their were no changes.")
                        null
                    }
                }
            },
            run {
                val variantsSince = FetchDeletedProductVariants.resolveSince(services)
                when (variantStatus?.isUpdateRequired) {
                    // Until we have data, we fallback to always syncing.
                    null -> {
                        val fallbackDate = variantStatus?.mostRecentUpdated
                        val fallbackIsFullSyncRequired = variantStatus?.isFullSyncRequired
                        val syncJob = FetchDeletedProductVariants(
                            dateStart = variantsSince,
                            variantLookup = FetchDeletedProductVariants.lookupTagged { services.store.cache.variantLookup }?.value,
                        )
                        SyncLogger.i("PreflightSyncJob", "Creating ${FetchDeletedProductVariants::class.simpleName} because status was null and we fallback to always syncing.")
                        syncJob
                    }
                    // We have data indicating updates are required, so we sync starting from the last check date.
                    true -> {
                        val fallbackDate = variantStatus.mostRecentUpdated
                        val fallbackIsFullSyncRequired = variantStatus.isFullSyncRequired
                        val syncJob = FetchDeletedProductVariants(
                            dateStart = variantStatus.dateChecked, // Date starts when we last checked, not when the last update came through.
                            variantLookup = FetchDeletedProductVariants.lookupTagged { services.store.cache.variantLookup }?.value,
                        )
                        SyncLogger.i("PreflightSyncJob", "Creating ${FetchDeletedProductVariants::class.simpleName} because preflight indicated their were changes.")
                        syncJob
                    }
                    // We have data indicating sync is not required. Do nothing.
                    false -> {
                        SyncLogger.i("PreflightSyncJob", "Skipping the creation of ${FetchDeletedProductVariants::class.simpleName} because preflight indicated their were no changes.")
                        null
                    }
                }
            },
            run {
                // The variant events start date is derived from productsUpdatedAt, the constructor
                // value, rather than from this job's own stored date.
                val publishedSince = VariantEventsFetchEvent.resolvePublishedAt(services, productsUpdatedAt)
                // The variant events job is gated by imageStatus, the same status whose lookup it
                // receives, not by variantStatus.
                when (imageStatus?.isUpdateRequired) {
                    // Until we have data, we fallback to always syncing.
                    null -> {
                        val fallbackDate = imageStatus?.mostRecentUpdated
                        val fallbackIsFullSyncRequired = imageStatus?.isFullSyncRequired
                        val syncJob = VariantEventsFetchEvent(
                            dateStart = publishedSince,
                            imageLookup = VariantEventsFetchEvent.lookupTagged { services.store.cache.imageLookup }?.value,
                        )
                        SyncLogger.i("PreflightSyncJob", "Creating ${VariantEventsFetchEvent::class.simpleName} because status was null and we fallback to always syncing.")
                        syncJob
                    }
                    // We have data indicating updates are required, so we sync starting from the last check date.
                    true -> {
                        val fallbackDate = imageStatus.mostRecentUpdated
                        val fallbackIsFullSyncRequired = imageStatus.isFullSyncRequired
                        val syncJob = VariantEventsFetchEvent(
                            dateStart = imageStatus.dateChecked,
                            imageLookup = VariantEventsFetchEvent.lookupTagged { services.store.cache.imageLookup }?.value,
                        )
                        SyncLogger.i("PreflightSyncJob", "Creating ${VariantEventsFetchEvent::class.simpleName} because preflight indicated their were changes.")
                        syncJob
                    }
                    // We have data indicating sync is not required. Do nothing.
                    false -> {
                        SyncLogger.i("PreflightSyncJob", "Skipping the creation of ${VariantEventsFetchEvent::class.simpleName} because preflight indicated their were no changes.")
                        null
                    }
                }
            },
            // 🚧 BETA LOGIC 🚧: The price job is always planned, but only kept when betaFlag35 is on and betaFlag36 is off
            run {
                val checkpointSince = PriceSync.resolveSince(services)
                val job = when (priceStatus?.isUpdateRequired) {
                    // Until we have data, we fallback to always syncing.
                    null -> {
                        val priceSyncJob = PriceSync(
                            checkpointDateStart = checkpointSince,
                            fallbackUpdatedAt = PriceSync.resolveFallback(services),
                            metadata = services.store.cache.metadata?.value,
                            isFullSyncRequired = false, // Don't assume we need a full sync.
                        )
                        SyncLogger.i("PreflightSyncJob", "Creating ${PriceSync::class.simpleName} because status was null and we fallback to always syncing.")
                        priceSyncJob
                    }
                    // We have data indicating updates are required, so we sync starting from the last check date.
                    true -> {
                        val dateStart = priceStatus.dateChecked
                        val mostRecentUpdated = priceStatus.mostRecentUpdated
                        val isFullSyncRequired = priceStatus.isFullSyncRequired

                        // A full sync resolves its own start date; otherwise the preflight's check date is used.
                        val resolvedDateStart = when (isFullSyncRequired) {
                            false -> dateStart
                            true -> PriceSync.resolveUpdatedAt(services)
                        }

                        // A locally resolved fallback takes priority. The preflight's
                        // mostRecentUpdated is used only when PriceSync.resolveFallback returns
                        // null.
                        val resolvedFallbackUpdatedAt = PriceSync.resolveFallback(services) ?: mostRecentUpdated

                        val priceSyncJob = PriceSync(
                            checkpointDateStart = resolvedDateStart,
                            fallbackUpdatedAt = resolvedFallbackUpdatedAt,
                            metadata = services.store.cache.metadata?.value,
                            isFullSyncRequired = isFullSyncRequired,
                        )
                        SyncLogger.i("PreflightSyncJob", "Creating ${PriceSync::class.simpleName} because preflight indicated their were changes.")
                        priceSyncJob
                    }
                    // We have data indicating sync is not required. Do nothing.
                    false -> {
                        SyncLogger.i("PreflightSyncJob", "Skipping the creation of ${PriceSync::class.simpleName} because preflight indicated their were no changes.")
                        null
                    }
                }
                // The price job is built, its start dates resolved and its log line written,
                // before this check runs; when the flags disable price sync the job is simply
                // dropped from the list, so those resolve calls still happen.
                if (isPriceSyncEnabled) job else null
            },
            ProductVariantsSync(),
        )
    }

}

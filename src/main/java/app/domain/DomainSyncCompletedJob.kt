/*
 * Marks the end of one sync domain. It closes the tracing span that DomainSyncStartedJob opened
 * under the same domain key, then reports the completion time to the job manager listener. Each
 * instance is built through the Factory functions, which pair a domain with the entity types
 * handed to SyncJob as its dependencies. Running it returns no follow-up jobs.
 */
package app.domain

import app.callback.TracingRegistry
import app.callback.toDomainKey
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import bridge.shopify.pos.nativesync.NativeSyncDomainName

/**
 * The dependsOn list goes to the SyncJob base as dependencies. The domain is kept only to choose
 * the span key and the listener calls.
 */
class DomainSyncCompletedJob(
    private val domain: NativeSyncDomainName,
    dependsOn: List<SyncEntityType>,
) : SyncJob(SyncJobType.NOTIFY_DOMAIN_SYNC_COMPLETED, dependencies = dependsOn) {
    /**
     * If no span is found for the key, for example when no started job ran in this tracer, the
     * safe call skips ending it and the listener steps still run.
     */
    override suspend fun execute(ctx: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        // End trace
        TracingRegistry.getOrCreateTracer("job_manager_trace")
            .findSpan(domain.toDomainKey())
            ?.end()

        // For products & inventory the domain sync time is only recorded here when WAL is enabled.
        if (domain == NativeSyncDomainName.PRODUCTS_AND_INVENTORY) {
            // For this domain the WAL flag reaches the listener whether it is true or false, so
            // the listener can tell why no completion time was recorded.
            listener?.setWalEnabled(ctx.store.featureFlags().isWalEnabled)
            if (ctx.store.featureFlags().isWalEnabled) {
                listener?.setDomainTime(ctx.clock(), domain)
            }
        } else {
            listener?.setDomainTime(ctx.clock(), domain)
        }
        return listOf()
    }

    companion object Factory {
        fun forDevice() = DomainSyncCompletedJob(
            domain = NativeSyncDomainName.DEVICE,
            dependsOn = listOf(
                SyncEntityType.SMART_GRID_TILES
            )
        )

        fun forLocations() = DomainSyncCompletedJob(
            domain = NativeSyncDomainName.LOCATIONS,
            dependsOn = listOf(
                SyncEntityType.LOCATION_FEATURES,
                SyncEntityType.ACTIVE_LOCATION
            )
        )

        fun forProductsAndInventory() = DomainSyncCompletedJob(
            domain = NativeSyncDomainName.PRODUCTS_AND_INVENTORY,
            dependsOn = listOf(
                SyncEntityType.PRODUCTS,
                SyncEntityType.VARIANTS,
                SyncEntityType.INVENTORY_PROPERTIES,
                SyncEntityType.INVENTORY_LEVELS,
                SyncEntityType.PRODUCT_RECOMMENDATION_APPS
            )
        )

        fun forStaff() = DomainSyncCompletedJob(
            domain = NativeSyncDomainName.STAFF,
            dependsOn =
                listOf(
                    SyncEntityType.RETAIL_ROLES,
                    SyncEntityType.STAFF
                )
        )

        fun forStoreSettings() = DomainSyncCompletedJob(
            domain = NativeSyncDomainName.STORE_SETTINGS,
            dependsOn =
                listOf(
                    SyncEntityType.EXTENSIONS,
                    SyncEntityType.PAYMENT_PROVIDERS,
                    SyncEntityType.RETAIL_ADDON_SUBSCRIPTIONS,
                    SyncEntityType.PHYSICAL_RECEIPT_SETTINGS,
                    SyncEntityType.SHOP_SETTINGS,
                    SyncEntityType.TAP_TO_PAY_SUBSCRIPTION
                )
        )
    }
}

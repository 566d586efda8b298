/*
 * Base class for sync jobs tied to a native sync domain, with a companion factory that maps each
 * NativeSyncDomainName to its concrete job.
 */
package app.jobs

import app.domain.DeviceDomain
import app.domain.LocationDomain
import app.domain.ProductsAndInventorySyncJob
import app.domain.StaffSyncJob
import app.domain.StoreSettingsDomain
import bridge.shopify.pos.nativesync.NativeSyncDomainName

/**
 * JvmOverloads gives Java callers constructors that leave out the trailing defaulted arguments,
 * meaning no responsibleFor and no dependencies.
 */
abstract class NativeSyncJob @JvmOverloads constructor(
    jobName: JobName,
    responsibleFor: JobRef? = null,
    dependsOn: List<JobRef> = listOf(),
) : SyncJob(
    jobName,
    responsibleFor,
    dependsOn,
) {
    companion object NativeSyncJobFactory {
        fun create(
            name: NativeSyncDomainName,
            nativeOnboardingCleanup: Boolean = false,
        ) : NativeSyncJob {
            // The when is an exhaustive expression with no else branch, so a new domain name will
            // not compile until it is mapped here.
            return when (name) {
                NativeSyncDomainName.STAFF -> StaffSyncJob()
                NativeSyncDomainName.DEVICE -> DeviceDomain()
                // Only the store settings and products domains receive nativeOnboardingCleanup;
                // the other domains ignore it.
                NativeSyncDomainName.STORE_SETTINGS -> StoreSettingsDomain(nativeOnboardingCleanup)
                NativeSyncDomainName.LOCATIONS -> LocationDomain()
                NativeSyncDomainName.PRODUCTS_AND_INVENTORY -> ProductsAndInventorySyncJob(nativeOnboardingCleanup)
            }
        }
    }
}

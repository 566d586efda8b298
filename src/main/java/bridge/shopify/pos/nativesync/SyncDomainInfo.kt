package bridge.shopify.pos.nativesync

import kotlinx.serialization.Serializable

/**
 * Encoded under the key domainName, so renaming the property changes the serialized form.
 */
@Serializable
internal data class SyncDomainInfo(
    /**
     * The name of the Sync domain
     */
    val domainName: NativeSyncDomainName
)

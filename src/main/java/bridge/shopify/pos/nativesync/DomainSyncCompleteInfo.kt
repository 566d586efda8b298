/*
 * Serialized report that one native sync domain finished, with its completion time as a string.
 */
package bridge.shopify.pos.nativesync

import kotlinx.serialization.Serializable

@Serializable
data class DomainSyncCompleteInfo(
    val completedAt: String,
    val domainName: NativeSyncDomainName,
)

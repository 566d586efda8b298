/*
 * Serializable record pairing a native sync domain name with the time string at which its sync
 * started.
 */
package bridge.shopify.pos.nativesync

import kotlinx.serialization.Serializable

@Serializable
data class DomainSyncStartInfo(
    val startedAt: String,
    val domainName: NativeSyncDomainName,
)

/*
 * Serialized report that one native sync domain failed, with its failure time and message.
 */
package bridge.shopify.pos.nativesync

import kotlinx.serialization.Serializable

@Serializable
data class DomainSyncErrorInfo(
    val failedAt: String,
    val domainName: NativeSyncDomainName,
    val errorMessage: String,
)

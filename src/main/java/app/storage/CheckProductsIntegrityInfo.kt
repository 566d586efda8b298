/*
 * Serializable integrity-check state: when the last incomplete-products check ran (null if never),
 * and whether the last sync pulled published variants.
 */
package app.storage

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("l.g")
data class CheckProductsIntegrityInfo(
    @Serializable(with = InstantIso8601Serializer::class) val lastIncompleteProductsCheck: Instant?,
    val lastSyncPulledPublishedVariants: Boolean
)

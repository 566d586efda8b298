/*
 * Carries a request identifier with ten flags, one per data category or its deletion, unpublished
 * or published events, each saying whether that category needs updating.
 */
package bridge.shopify.pos.nativesync

import kotlinx.serialization.Serializable

@Serializable
data class PreflightEventData(
    val uniqueRequestIdentifier: String,
    val requiresProductsUpdate: Boolean,
    val requiresProductUnpublishedEventsUpdate: Boolean,
    val requiresProductDeletionEventsUpdate: Boolean,
    val requiresProductVariantsUpdate: Boolean,
    val requiresProductVariantPublishedEventsUpdate: Boolean,
    val requiresProductVariantDeletionEventsUpdate: Boolean,
    val requiresRetailRolesUpdate: Boolean,
    val requiresRetailRoleDeletionEventsUpdate: Boolean,
    val requiresStaffMembersUpdate: Boolean,
    val requiresStaffMemberDeletionEventsUpdate: Boolean,
)

package com.beldebex.type

import com.apollographql.apollo3.api.Optional

// @generated
/**
 * Provides the information on the bundle line item components.
 */
data class BundlesDraftOrderBundleLineItemComponentInput(
    /**
     * The ID of the product variant of the component.
     */
    val variantId: Optional<String?> = Optional.Absent,
    /**
     * The quantity of components.
     */
    val quantity: Int,
    /**
     * The unique ID for the bundle component.
     */
    val uuid: Optional<String?> = Optional.Absent
)

/*
 * Holds a product's contextual price range as nested fragment data: an id, the minimum and maximum
 * variant amounts, and an optional update time.
 */
package com.admin.fragment

import com.apollographql.apollo3.api.Fragment
import kotlinx.datetime.Instant

data class ProductContextualPrice(
    val id: String,
    val contextualPricing: ContextualPricing,
) : Fragment.Data {
    data class ContextualPricing(
        val priceRange: PriceRange,
    )

    /**
     * priceUpdatedAt may be null, but both variant prices must be present.
     */
    data class PriceRange(
        val minVariantPrice: MinVariantPrice,
        val maxVariantPrice: MaxVariantPrice,
        val priceUpdatedAt: Instant?,
    )

    data class MinVariantPrice(
        val amount: String,
    )

    data class MaxVariantPrice(
        val amount: String,
    )
}

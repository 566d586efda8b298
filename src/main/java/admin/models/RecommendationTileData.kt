/*
 * Holds the serializable data for a grid tile of product recommendations, keyed by apiClientId.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the short name g.n0, so stored data depends on that name.
 */
@Serializable
@SerialName("g.n0")
data class RecommendationTileData(
    override val styleOverride: String?,
    override val typename: OfferType = OfferType.ProductRecommendation,
    val apiClientId: Long,
) : TileData() {
    /**
     * Reports the name SmartGridLayoutTileProductRecommendation rather than the class's own name.
     */
    override fun toString(): String =
        "SmartGridLayoutTileProductRecommendation(styleOverride=$styleOverride, typename=$typename, apiClientId=$apiClientId)"
}

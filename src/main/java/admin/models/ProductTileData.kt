/*
 * Holds the serializable data for a grid tile that shows one product, identified by productId.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the short name g.m0, so stored data depends on that name.
 */
@Serializable
@SerialName("g.m0")
data class ProductTileData(
    override val styleOverride: String?,
    override val typename: OfferType = OfferType.Product,
    val productId: Long,
) : TileData() {
    /**
     * Reports the name SmartGridLayoutTileProduct rather than the class's own name.
     */
    override fun toString(): String =
        "SmartGridLayoutTileProduct(styleOverride=$styleOverride, typename=$typename, productId=$productId)"
}

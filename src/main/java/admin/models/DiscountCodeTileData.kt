/*
 * Serializable discount-code tile, with typename defaulting to OfferType.DiscountCode and linking
 * to the code's price rule through codePriceRuleId.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tile data of a discount code.
 */
@Serializable
@SerialName("g.e0")
data class DiscountCodeTileData(
    override val styleOverride: String?,
    override val typename: OfferType = OfferType.DiscountCode,
    val codePriceRuleId: Long
) : TileData() {
    /**
     * Logs use a label that differs from the class name.
     */
    override fun toString(): String {
        return "SmartGridLayoutTileDiscountCode(styleOverride=$styleOverride, typename=$typename, codePriceRuleId=$codePriceRuleId)"
    }
}

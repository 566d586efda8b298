/*
 * Models a fixed-amount discount tile as polymorphic TileData under serial name "g.f0".
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * typename defaults to DiscountFixedAmount; every other field may be null.
 */
@Serializable
@SerialName("g.f0")
data class SmartGridLayoutTileDiscountFixedAmount(
    override val styleOverride: String?,
    override val typename: OfferType = OfferType.DiscountFixedAmount,
    val title: String?,
    val fixedAmount: String?,
    val fixedAmountCurrency: String?
) : TileData()

/*
 * Declares the fee tile, a TileData variant with an optional title, amount, currency and taxable
 * flag.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the discriminator for polymorphic TileData; input lacking typename decodes as
 * OfferType.Fee.
 */
@Serializable
@SerialName("g.i0")
internal data class SmartGridLayoutTileFee(override val styleOverride: String?, override val typename: OfferType = OfferType.Fee, val title: String?, val amount: String?, val currency: String?, val taxable: Boolean?) : TileData()

/*
 * Declares the fulfillment tile, a TileData variant whose own field, fulfillmentType, is required.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the polymorphic discriminator; a missing typename decodes as
 * OfferType.Fulfillment.
 */
@Serializable
@SerialName("g.j0")
internal data class SmartGridLayoutTileFulfillment(override val styleOverride: String?, override val typename: OfferType = OfferType.Fulfillment, val fulfillmentType: String) : TileData()

package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A [TileData] for a POS link tile.
 *
 * @param styleOverride an optional style which overrides this tile's default style.
 * @param typename the [OfferType] of this tile, [OfferType.PosLink] by default.
 * @param appExtensionRegistrationUuid the UUID of the app extension registration this tile refers to.
 */
@Serializable
@SerialName("g.l0")
data class PosLinkTileData(
    override val styleOverride: String?,
    override val typename: OfferType = OfferType.PosLink,
    val appExtensionRegistrationUuid: String,
) : TileData()

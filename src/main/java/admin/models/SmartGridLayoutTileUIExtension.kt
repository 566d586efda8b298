/*
 * Serializable tile data for a UI extension tile; typename defaults to OfferType.PosUiExtension
 * and the tile carries the extension's registration UUID.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("g.r0")
data class SmartGridLayoutTileUIExtension(
    override val styleOverride: String?,
    override val typename: OfferType = OfferType.PosUiExtension,
    val appExtensionRegistrationUuid: String,
) : TileData()

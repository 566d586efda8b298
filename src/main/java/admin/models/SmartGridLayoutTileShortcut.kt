/*
 * Serializable tile data for a shortcut tile; typename defaults to OfferType.Shortcut and
 * shortcutType is kept private.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("g.p0")
data class SmartGridLayoutTileShortcut(
    override val styleOverride: String?,
    override val typename: OfferType = OfferType.Shortcut,
    private val shortcutType: String,
) : TileData()

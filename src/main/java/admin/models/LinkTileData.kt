package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A [TileData] for a tile that links to a URL.
 *
 * @param styleOverride an optional style which overrides this tile's default style.
 * @param typename the [OfferType] of this tile, [OfferType.Link] by default.
 * @param title the title shown on this tile.
 * @param url the URL this tile links to.
 */
@Serializable
@SerialName("g.k0")
data class LinkTileData(
    override val styleOverride: String?,
    override val typename: OfferType = OfferType.Link,
    val title: String,
    val url: String,
) : TileData()

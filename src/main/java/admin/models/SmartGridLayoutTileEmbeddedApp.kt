/*
 * A TileData subtype for a grid tile that embeds an app, keyed by its API client id.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * typename defaults to OfferType.PosEmbeddedApp, so callers may omit it.
 */
@Serializable
@SerialName("g.h0")
data class SmartGridLayoutTileEmbeddedApp(
    override val styleOverride: String?,
    override val typename: OfferType = OfferType.PosEmbeddedApp,
    val apiClientId: Long,
) : TileData()

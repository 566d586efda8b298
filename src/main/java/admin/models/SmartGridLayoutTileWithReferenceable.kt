/*
 * Serializable pairing of a grid tile with an optional referenceable object, stored under a fixed
 * serial name.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("g.s0")
data class SmartGridLayoutTileWithReferenceable(
    val tile: TileData,
    val referenceable: Referenceable?,
)

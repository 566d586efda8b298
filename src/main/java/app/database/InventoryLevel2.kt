/*
 * Holds one inventory level row, meaning a variant's incoming and available counts at one location
 * with its last update time. Adapters carries the ColumnAdapter that maps Instant to the Long
 * value stored in the database.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

data class InventoryLevel(
    val levelId: Long,
    val variantId: Long,
    val incoming: Long,
    val available: Long,
    val locationId: Long,
    val updatedAt: Instant,
) {
    /**
     * trimMargin strips each line up to its | and drops the blank first and last lines, so the
     * text starts at InventoryLevel [ and prints levelId under the label id.
     */
    override fun toString() = """
  |InventoryLevel [
  |  id: ${levelId}
  |  variantId: ${variantId}
  |  incoming: ${incoming}
  |  available: ${available}
  |  locationId: ${locationId}
  |  updatedAt: ${updatedAt}
  |]
  """.trimMargin()

    /**
     * An adapter which holds the column adapters needed by this type.
     */
    class Adapters(
        val updatedAtAdapter: ColumnAdapter<Instant, Long>
    )
}

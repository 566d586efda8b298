/*
 * Row for a retail role with its update time and its hidden and default flags.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

data class RetailRole2(
    val id: Long,
    val updatedAt: Instant,
    val name: String,
    val isHidden: Boolean,
    val isDefault: Boolean,
) {
    override fun toString(): String = """
  |RetailRole [
  |  id: $id
  |  updatedAt: $updatedAt
  |  name: $name
  |  isHidden: $isHidden
  |  isDefault: $isDefault
  |]
  """.trimMargin()

    /**
     * Holds the ColumnAdapter that converts updatedAt between an Instant and its stored Long
     * value.
     */
    public class RetailRoleAdapter(
    public val updatedAtAdapter: ColumnAdapter<Instant, Long>,
)
}

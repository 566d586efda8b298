/*
 * Holds one fulfillment task row: its order, location and staff member ids, plus nullable action
 * and context text.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

public data class FulfillmentTask(
  public val taskId: Long,
  public val createdAt: Instant,
  public val updatedAt: Instant,
  public val orderId: Long,
  public val locationId: Long,
  public val action: String?,
  public val context: String?,
  public val staffMemberId: Long,
) {

  /**
   * Prints taskId under the label id, one field per line, with the margin bars removed by
   * trimMargin.
   */
  override fun toString(): String = """
  |FulfillmentTask [
  |  id: $taskId
  |  createdAt: $createdAt
  |  updatedAt: $updatedAt
  |  orderId: $orderId
  |  locationId: $locationId
  |  action: $action
  |  context: $context
  |  staffMemberId: $staffMemberId
  |]
  """.trimMargin()

  /**
   * Converts createdAt and updatedAt between Instant and the Long values stored in the table.
   */
  public class TaskAdapters(
    public val createdAtAdapter: ColumnAdapter<Instant, Long>,
    public val updatedAtAdapter: ColumnAdapter<Instant, Long>,
  )
}

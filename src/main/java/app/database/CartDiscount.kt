/*
 * Holds one cart discount row, tied to its cart by cartId, whose two Instant timestamps are stored
 * as Long through the nested adapters.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

data class CartDiscount(
    val id: Long,
    val cartId: Long,
    val createdAt: Instant,
    val updatedAt: Instant,
    val title: String,
    val type: String,
    val value_: String,
    val externalId: String?,
    val amount: String,
    val code: String?,
    val codeType: String?,
    val applicable: Boolean?,
    val nonApplicableReason: String?
) {
    /**
     * trimMargin strips each line up to its bar, giving one field per line, indented inside the
     * brackets.
     */
    override fun toString(): String = """
  |CartDiscount [
  |  id: $id
  |  cartId: $cartId
  |  createdAt: $createdAt
  |  updatedAt: $updatedAt
  |  title: $title
  |  type: $type
  |  value_: $value_
  |  externalId: $externalId
  |  amount: $amount
  |  code: $code
  |  codeType: $codeType
  |  applicable: $applicable
  |  nonApplicableReason: $nonApplicableReason
  |]
  """.trimMargin()

    /**
     * One adapter per timestamp column.
     */
    class CartDiscountAdapters(
        val createdAtAdapter: ColumnAdapter<Instant, Long>,
        val updatedAtAdapter: ColumnAdapter<Instant, Long>
    )
}

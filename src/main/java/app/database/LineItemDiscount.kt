package app.database

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

/**
 * One discount row attached to a line item through lineItemId. The amounts and value_ are held as
 * String, not as a numeric type.
 */
public data class LineItemDiscount(
  public val id: Long,
  public val lineItemId: Long,
  public val createdAt: Instant,
  public val updatedAt: Instant,
  /**
   * Display title of the discount.
   */
  public val title: String,
  public val type: String,
  public val value_: String,
  /**
   * A unique external identifier.
   */
  public val externalId: String?,
  /**
   * The amount subtracted from the line item.
   */
  public val amount: String,
  public val code: String?,
  public val codeType: String?,
  /**
   * Whether this discount is applied.
   */
  public val applicable: Boolean?,
  /**
   * Reason why this discount might not be applicable.
   */
  public val nonApplicableReason: String?,
) {
  /**
   * Builds one "name: value" line per column with trimMargin, so a null column prints as "null".
   * For the Boolean? applicable, null stays distinct from false.
   */
  public override fun toString(): String = """
  |LineItemDiscount [
  |  id: $id
  |  lineItemId: $lineItemId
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
   * Supplies the converters for the two Instant columns, which are stored as Long values in the
   * database. No other column in this row needs an adapter.
   */
  public class LineItemDiscountAdapters(
    public val createdAtAdapter: ColumnAdapter<Instant, Long>,
    public val updatedAtAdapter: ColumnAdapter<Instant, Long>,
  )
}

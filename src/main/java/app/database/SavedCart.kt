package app.database

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

/**
 * A stored cart. Only autoFulfill and allowAutomaticDiscounts are non-null flags here, and
 * customerTaxExempt may be absent. The nullable migrationRetryCount means an absent count must be
 * handled apart from zero.
 */
public data class SavedCart(
  public val id: Long,
  /**
   * When the cart was created.
   */
  public val createdAt: Instant,
  /**
   * When the cart was last updated.
   */
  public val updatedAt: Instant,
  /**
   * The customer's ID.
   */
  public val customerId: String?,
  /**
   * The customer's phone number.
   */
  public val customerPhone: String?,
  /**
   * The customer's email address.
   */
  public val customerEmail: String?,
  /**
   * Whether the customer is exempt from paying taxes on their order.
   */
  public val customerTaxExempt: Boolean?,
  /**
   * Notes about the cart.
   */
  public val note: String?,
  /**
   * Whether to automatically fulfill the cart.
   */
  public val autoFulfill: Boolean,
  /**
   * The customer's name.
   */
  public val customerName: String?,
  /**
   * The total price of the cart.
   */
  public val totalPrice: String,
  /**
   * Whether to allow automatic discounts on the cart.
   */
  public val allowAutomaticDiscounts: Boolean,
  public val migrationRetryCount: Long?,
) {
  /**
   * Prints every column, including the customer phone, email and name fields. Anything that logs
   * this string therefore carries that customer data.
   */
  public override fun toString(): String = """
  |SavedCart [
  |  id: $id
  |  createdAt: $createdAt
  |  updatedAt: $updatedAt
  |  customerId: $customerId
  |  customerPhone: $customerPhone
  |  customerEmail: $customerEmail
  |  customerTaxExempt: $customerTaxExempt
  |  note: $note
  |  autoFulfill: $autoFulfill
  |  customerName: $customerName
  |  totalPrice: $totalPrice
  |  allowAutomaticDiscounts: $allowAutomaticDiscounts
  |  migrationRetryCount: $migrationRetryCount
  |]
  """.trimMargin()

  /**
   * Converts createdAt and updatedAt between Instant and their Long storage form. Both adapters
   * are required to read or write a SavedCart row.
   */
  public class SavedCartAdapters(
    public val createdAtAdapter: ColumnAdapter<Instant, Long>,
    public val updatedAtAdapter: ColumnAdapter<Instant, Long>,
  )
}

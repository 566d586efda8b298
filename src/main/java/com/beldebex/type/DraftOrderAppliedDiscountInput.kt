package com.beldebex.type

import com.apollographql.apollo3.api.Optional

/**
 * An input object that stores the information about an applied discount to an order.
 *
 */
data class DraftOrderAppliedDiscountInput(
  /**
   * The amount of the discount, as a decimal value.
   *
   */
  val amount: Optional<String?> = Optional.Absent,
  /**
   * The amount, with currency, to apply as a discount.
   *
   */
  val amountWithCurrency: Optional<MoneyInput?> = Optional.Absent,
  /**
   * The description of the discount.
   */
  val description: Optional<String?> = Optional.Absent,
  /**
   * The title of the discount.
   */
  val title: Optional<String?> = Optional.Absent,
  /**
   * The value of the discount. Its meaning is determined by the valueType.
   *
   */
  val `value`: Double,
  /**
   * The value type of discount.
   *
   */
  val valueType: DraftOrderAppliedDiscountType,
)

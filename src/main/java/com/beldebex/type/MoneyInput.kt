package com.beldebex.type

/**
 * Both fields are required and non-optional; amount is decimal text, not a number.
 */
data class MoneyInput(
  /**
   * Decimal money amount.
   */
  val amount: String,
  /**
   * Currency of the money.
   */
  val currencyCode: CurrencyCode,
)

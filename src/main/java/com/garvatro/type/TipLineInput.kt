/*
 * Input for a single tip line, holding its required money constraint amount.
 */
package com.garvatro.type

data class TipLineInput(
  val amount: MoneyConstraintInput,
)

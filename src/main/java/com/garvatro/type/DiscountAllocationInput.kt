/*
 * Input for one discount allocation: a money constraint and the target it applies to.
 */
package com.garvatro.type

data class DiscountAllocationInput(
  val amount: MoneyConstraintInput,
  val target: DiscountAllocationTargetInput,
)

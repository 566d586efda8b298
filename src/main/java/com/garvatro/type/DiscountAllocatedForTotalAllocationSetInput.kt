/*
 * Input that gives one total money constraint together with a list of allocation targets.
 */
package com.garvatro.type

data class DiscountAllocatedForTotalAllocationSetInput(
  val totalAmount: MoneyConstraintInput,
  val targets: List<DiscountAllocationTargetInput>,
)

/*
 * Input object that pairs a money constraint on the total with a list of tax allocation targets.
 */
package com.garvatro.type

data class TaxAllocationForTotalInput(
  val totalAmount: MoneyConstraintInput,
  val targets: List<TaxAllocationTargetInput>,
)

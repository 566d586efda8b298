/*
 * Single required money constraint; having no Optional wrapper, it must always be supplied.
 */
package com.garvatro.type

data class DiscountAnyAllocationSetInput(
  val totalAmount: MoneyConstraintInput,
)

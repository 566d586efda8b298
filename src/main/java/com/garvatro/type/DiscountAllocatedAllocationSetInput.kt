/*
 * Input that lists discount allocations, each entry giving an amount and a target.
 */
package com.garvatro.type

data class DiscountAllocatedAllocationSetInput(
  val allocations: List<DiscountAllocationInput>,
)

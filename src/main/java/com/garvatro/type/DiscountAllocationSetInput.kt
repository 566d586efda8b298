/*
 * Input object with three allocation-set variants; each defaults to Optional.Absent, which leaves
 * an unset field out of the input.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class DiscountAllocationSetInput(
  val allocated: Optional<DiscountAllocatedAllocationSetInput?> = Optional.Absent,
  val allocatedForTotal: Optional<DiscountAllocatedForTotalAllocationSetInput?> = Optional.Absent,
  val anyAllocation: Optional<DiscountAnyAllocationSetInput?> = Optional.Absent,
)

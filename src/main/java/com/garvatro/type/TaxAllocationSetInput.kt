package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * @param anyAllocationWithTotal The total amount the tax allocations must have.
 * @param allocatedForTotal Tax allocations constrained by their total.
 * @param allocated Tax allocations given per line.
 */
data class TaxAllocationSetInput(
  val anyAllocationWithTotal: Optional<MoneyConstraintInput> = Optional.Absent,
  val allocatedForTotal: Optional<TaxAllocationForTotalInput> = Optional.Absent,
  val allocated: Optional<List<TaxAllocationInput>> = Optional.Absent
)

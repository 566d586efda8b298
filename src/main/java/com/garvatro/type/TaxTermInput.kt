/*
 * Input for proposing tax terms, with totals, allocations and exemptions; every field is optional.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Optional.Absent leaves a field out of the request entirely, whereas Optional.Present(null) sends
 * an explicit null.
 */
data class TaxTermInput(
  val proposedTotalAmount: Optional<MoneyConstraintInput?> = Optional.Absent,
  val proposedTotalIncludedAmount: Optional<MoneyConstraintInput?> = Optional.Absent,
  val proposedMixedStateTotalAmount: Optional<MixedTaxTotalInput?> = Optional.Absent,
  val proposedAllocations: Optional<List<TaxLineInput>?> = Optional.Absent,
  val proposedExemptions: Optional<List<TaxExemptionInput>?> = Optional.Absent,
)

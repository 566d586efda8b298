package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Describes an allocation of taxes for a merchandise or delivery line.
 *
 * @param target The line the allocation applies to.
 * @param amount The allocated amount.
 * @param taxableAmount Optional: The taxable part of the amount.
 * @param exemptAmount Optional: The tax-exempt part of the amount.
 * @param exemptReason Optional: The reason for the exemption.
 * @param nonTaxableAmount Optional: The non-taxable part of the amount.
 * @param nonTaxableReason Optional: The reason the amount is non-taxable.
 */
data class TaxAllocationInput(
  val target: TaxAllocationTargetInput,
  val amount: MoneyConstraintInput,
  val taxableAmount: Optional<MoneyConstraintInput> = Optional.Absent,
  val exemptAmount: Optional<MoneyConstraintInput> = Optional.Absent,
  val exemptReason: Optional<String> = Optional.Absent,
  val nonTaxableAmount: Optional<MoneyConstraintInput> = Optional.Absent,
  val nonTaxableReason: Optional<String> = Optional.Absent
)

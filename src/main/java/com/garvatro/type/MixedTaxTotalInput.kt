/*
 * Two optional money constraints, each left out of the request while it is Absent.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class MixedTaxTotalInput(
  val proposedTotalAmount: Optional<MoneyConstraintInput?> = Optional.Absent,
  val proposedTotalIncludedAmount: Optional<MoneyConstraintInput?> = Optional.Absent,
)

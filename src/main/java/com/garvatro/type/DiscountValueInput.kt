/*
 * Discount value input whose percentage and fixed amount each stay Absent unless supplied.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class DiscountValueInput(
  val percentageValue: Optional<PercentageInput?> = Optional.Absent,
  val fixedAmountValue: Optional<FixedAmountInput?> = Optional.Absent
)

/*
 * Interval bounds given as money inputs; either bound may stay Absent and so be omitted.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class MoneyIntervalConstraintInput(
  val lowerBound: Optional<MoneyInput?> = Optional.Absent,
  val upperBound: Optional<MoneyInput?> = Optional.Absent,
)

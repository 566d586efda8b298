/*
 * Lower and upper bounds for an integer interval, where either bound may be Absent.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class IntIntervalConstraintInput(
  val lowerBound: Optional<Int?> = Optional.Absent,
  val upperBound: Optional<Int?> = Optional.Absent,
)

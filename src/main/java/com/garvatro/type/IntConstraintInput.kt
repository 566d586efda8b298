/*
 * Integer constraint input with three optional fields (exact value, interval and any flag), each
 * defaulting to Optional.Absent.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class IntConstraintInput(
  val `value`: Optional<Int?> = Optional.Absent,
  val interval: Optional<IntIntervalConstraintInput?> = Optional.Absent,
  val any: Optional<Boolean?> = Optional.Absent,
)

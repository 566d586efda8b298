/*
 * Money constraint input with value, interval and any fields, each omitted from the request unless
 * it is given.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class MoneyConstraintInput(
  val value: Optional<MoneyInput?> = Optional.Absent,
  val interval: Optional<MoneyIntervalConstraintInput?> = Optional.Absent,
  val any: Optional<Boolean?> = Optional.Absent,
)

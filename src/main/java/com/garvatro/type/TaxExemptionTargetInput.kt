package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Instruction to connect a tax exemption reason with 
the specified tax allocation target
 *
 * @param allLines whether all lines are targeted
 * @param allLinesForTargetType the target type whose lines are all targeted
 * @param lines specifies the lines to target.
 */
data class TaxExemptionTargetInput(
  val allLines: Optional<Boolean?> = Optional.Absent,
  val allLinesForTargetType: Optional<TargetLine?> = Optional.Absent,
  val lines: Optional<List<TaxAllocationTargetInput?>?> = Optional.Absent,
)

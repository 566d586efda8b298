package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Conditions for matching with a delivery strategy
 *
 * @param shipments Number of shipments
 * @param estimatedTimeInTransit Range of estimated time in transit
 */
data class DeliveryStrategyMatchingConditionsInput(
  val shipments: IntConstraintInput,
  val estimatedTimeInTransit: Optional<IntConstraintInput> = Optional.Absent,
)

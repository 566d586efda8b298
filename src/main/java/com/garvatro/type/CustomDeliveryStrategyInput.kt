/*
 * Holds the input for a custom delivery strategy, where title and price are required.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Fields left as Optional.Absent are left out of the input that gets sent.
 */
data class CustomDeliveryStrategyInput(
  val title: String,
  val price: MoneyConstraintInput,
  val code: Optional<String> = Optional.Absent,
  /**
   * Where the delivery strategy is from
   */
  val source: Optional<String> = Optional.Absent,
  val markup: Optional<MoneyConstraintInput> = Optional.Absent,
)

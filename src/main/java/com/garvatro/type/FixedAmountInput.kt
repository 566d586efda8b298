/*
 * A GraphQL input that pairs a money value with a required flag for applying it per item.
 */
package com.garvatro.type

data class FixedAmountInput(
  val value: MoneyInput,
  val appliesOnEachItem: Boolean,
)

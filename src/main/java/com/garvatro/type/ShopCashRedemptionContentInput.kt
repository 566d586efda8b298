/*
 * Pairs a required redemption id and billing address with two optional amounts and an optional
 * multiplier.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class ShopCashRedemptionContentInput(
  val redemptionId: String,
  val billingAddress: BillingAddressInput,
  val destinationAmount: Optional<MoneyInput?> = Optional.Absent,
  val sourceAmount: Optional<MoneyInput?> = Optional.Absent,
  val boostMultiplier: Optional<Double?> = Optional.Absent
)

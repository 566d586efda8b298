/*
 * Input holding an optional code string or custom discount, each Absent unless set.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class DiscountInput(
  val discountWithCode: Optional<String?> = Optional.Absent,
  val customDiscount: Optional<CustomDiscountInput?> = Optional.Absent,
)

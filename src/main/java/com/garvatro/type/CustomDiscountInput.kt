package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * title and value must always be given. The optional fields use nullable types, so each has three
 * states. Optional.Absent leaves the field out, Optional.Present(null) sends an explicit null, and
 * Optional.Present(x) sends x.
 */
data class CustomDiscountInput(
  val title: String,
  val value: DiscountValueInput,
  val type: Optional<CustomDiscountType?> = Optional.Absent,
  /**
   * Whether the discount applies to the entire cart
   */
  val targetEntireCart: Optional<Boolean?> = Optional.Absent,
  val signature: Optional<DiscountSignatureInput?> = Optional.Absent,
)

package com.beldebex.type

/**
 * The value for refunding additional fees.
 */
data class RefundAdditionalFeeInput(
  val additionalFeeId: String
)

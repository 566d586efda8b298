package com.beldebex.type

import com.apollographql.apollo3.api.Optional

/**
 * The value for refunding duties.
 */
data class RefundDutyInput(
  val dutyId: String,
  val refundType: Optional<RefundDutyRefundType> = Optional.Absent
)

/*
 * Carries an optional payment terms template ID and an optional list of schedules.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.Optional

data class PaymentTermsInput(
  val paymentTermsTemplateId: Optional<String?> = Optional.Absent,
  val paymentSchedules: Optional<List<PaymentScheduleInput>?> = Optional.Absent,
)

/*
 * Input with one optional flag: Absent leaves it out, while Present(null) sends an explicit null.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class DeferredPaymentMethodInput(
  val deferredPayment: Optional<Boolean?> = Optional.Absent
)

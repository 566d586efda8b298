/*
 * Discount terms input; acceptUnexpectedDiscounts is left out of requests unless set.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class DiscountTermsInput(
  val lines: List<DiscountLineInput>,
  val acceptUnexpectedDiscounts: Optional<Boolean?> = Optional.Absent
)

/*
 * Order session input: token is required, and the other three fields default to Absent, so they
 * are omitted.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class OrderSessionRequestInput(
  val token: String,
  val orderId: Optional<String?> = Optional.Absent,
  val orderIdentity: Optional<String?> = Optional.Absent,
  val fromMerchant: Optional<Boolean?> = Optional.Absent,
)

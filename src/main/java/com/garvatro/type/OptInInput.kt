/*
 * Opt-in input: only vaultPhone is required, and the other fields default to Absent, so they are
 * omitted from the request.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class OptInInput(
  val vaultPhone: String,
  val optInSource: Optional<OptInSource?> = Optional.Absent,
  @Deprecated("No longer required to validate the phone number.")
  val phoneCountryCode: Optional<String?> = Optional.Absent,
  val vaultEmail: Optional<String?> = Optional.Absent,
)

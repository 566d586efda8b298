/*
 * Phone input whose country code and number are both optional.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class ShopPayOptInPhoneInput(
  val countryCode: Optional<CountryCode?> = Optional.Absent,
  val number: Optional<String?> = Optional.Absent
)

/*
 * Combines an optional street address and an optional postal code. Either one left Absent is
 * omitted from the input.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class BillingAddressInput(
  val streetAddress: Optional<BillingStreetAddressInput?> = Optional.Absent,
  val postalCode: Optional<PostalCodeStreetAddressInput?> = Optional.Absent
)

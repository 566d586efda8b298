/*
 * Models a mailing address input object for GraphQL operations, where every field is optional and
 * defaults to absent.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.Optional

/**
 * Absent fields are left out of the serialized input, while Optional.Present(null) sends an
 * explicit null, so passing only city as Optional.Present(...) sends just that one field.
 * Deprecated fields still compile, with a warning.
 */
data class MailingAddressInput(
  val address1: Optional<String?> = Optional.Absent,
  val address2: Optional<String?> = Optional.Absent,
  val city: Optional<String?> = Optional.Absent,
  val company: Optional<String?> = Optional.Absent,
  @Deprecated(message = "Use `countryCode` instead.")
  val country: Optional<String?> = Optional.Absent,
  val countryCode: Optional<CountryCode?> = Optional.Absent,
  val firstName: Optional<String?> = Optional.Absent,
  @Deprecated(message = "Not needed for 90% of mutations, and provided separately where it is needed.")
  val id: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val phone: Optional<String?> = Optional.Absent,
  @Deprecated(message = "Use `provinceCode` instead.")
  val province: Optional<String?> = Optional.Absent,
  val provinceCode: Optional<String?> = Optional.Absent,
  val zip: Optional<String?> = Optional.Absent,
  val latitude: Optional<Double?> = Optional.Absent,
  val longitude: Optional<Double?> = Optional.Absent,
  val validationCompletedBy: Optional<AddressValidationActorType?> = Optional.Absent
)

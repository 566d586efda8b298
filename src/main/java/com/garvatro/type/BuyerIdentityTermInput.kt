/*
 * Defines the buyer identity terms input for an Apollo GraphQL request; every field defaults to
 * Optional.Absent, so it is left out of the request unless the caller sets it.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Optional.Present(null) sends an explicit null, unlike Absent. New callers should set customer
 * rather than the deprecated buyerIdentity.
 */
data class BuyerIdentityTermInput(
  val contactInfo: Optional<List<ContactInfoEntryInput?>?> = Optional.Absent,
  val contactInfoV2: Optional<ContactInfoEntryInput?> = Optional.Absent,
  @Deprecated(message = "use `customer` instead")
  val buyerIdentity: Optional<BuyerIdentityInput?> = Optional.Absent,
  val customer: Optional<CustomerInput?> = Optional.Absent,
  val marketingConsent: Optional<List<MarketingConsentInput?>?> = Optional.Absent,
  /**
   * Information about the opt-in before providing phone number to Shop Pay.
   */
  val shopPayOptInPhone: Optional<ShopPayOptInPhoneInput?> = Optional.Absent,
  val shopUserSecureData: Optional<String?> = Optional.Absent
)

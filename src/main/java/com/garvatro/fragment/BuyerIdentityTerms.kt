/*
 * Models buyer identity data returned by a GraphQL fragment as immutable data classes. The result
 * is either pending terms with a poll delay, or filled terms with a customer and optional contact
 * info. Each nullable field with an "as" prefix holds the shape of one possible concrete type, so
 * readers check __typename or test which of those fields is non-null.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment
import com.garvatro.type.CurrencyCode

data class BuyerIdentityTerms(
  val __typename: String,
  val asPendingTerms: AsPendingTerms?,
  val asFilledBuyerIdentityTerms: AsFilledBuyerIdentityTerms?
) : Fragment.Data {
  data class AsPendingTerms(
    val __typename: String,
    val pollDelay: Int
  )

  data class AsFilledBuyerIdentityTerms(
    val __typename: String,
    val customer: Customer,
    val contactInfoV2: ContactInfoV2?
  )

  /**
   * A customer is either a guest profile, which carries only an optional currency, or a full
   * customer profile.
   */
  data class Customer(
    val __typename: String,
    val asGuestProfile: AsGuestProfile?,
    val asCustomerProfile: AsCustomerProfile?
  )

  data class AsGuestProfile(
    val __typename: String,
    val presentmentCurrency: CurrencyCode?
  )

  data class AsCustomerProfile(
    val __typename: String,
    val id: String,
    val email: String?,
    val phone: String?,
    val shippingAddresses: List<ShippingAddress>
  )

  data class ShippingAddress(
    val address: Address,
    val default: Boolean
  )

  /**
   * Street-level fields are reached through fragments.streetAddress rather than directly on
   * Address.
   */
  data class Address(
    val fragments: Fragments
  ) {
    data class Fragments(
      val streetAddress: StreetAddress
    )
  }

  /**
   * Contact info is an email form, an SMS form or an invalid entry, each in its own nullable
   * field.
   */
  data class ContactInfoV2(
    val __typename: String,
    val asEmailFormContents: AsEmailFormContents?,
    val asSMSFormContents: AsSMSFormContents?,
    val asInvalidContactInfo: AsInvalidContactInfo?
  )

  data class AsEmailFormContents(
    val __typename: String,
    val email: String
  )

  data class AsSMSFormContents(
    val __typename: String,
    val phoneNumber: String
  )

  data class AsInvalidContactInfo(
    val __typename: String,
    val _singleInstance: Boolean
  )
}

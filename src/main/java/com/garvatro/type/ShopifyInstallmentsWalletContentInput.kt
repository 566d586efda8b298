package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * A representation of an installments agreement
 */
data class ShopifyInstallmentsWalletContentInput(
  val paymentMethodIdentifier: Optional<String> = Optional.Absent,
  val installmentsToken: String,
  /**
   * Public token of the credit card to be charged
   */
  val creditCardPublicToken: Optional<String> = Optional.Absent,
  val sessionToken: Optional<String> = Optional.Absent,
  /**
   * The details that the customer must see before agreeing to the payment plan
   */
  val disclosureDetails: List<DisclosureDetailInput>,
  /**
   * The auto pay option selected by the customer
   */
  val autoPayEnabled: Boolean,
  val billingAddress: BillingAddressInput
)

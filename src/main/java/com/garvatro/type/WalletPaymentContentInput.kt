/*
 * Carries GraphQL input with one slot per wallet; each defaults to Optional.Absent and is then
 * left out of the sent input, while Optional.Present(null) sends an explicit null. All six are
 * optional.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class WalletPaymentContentInput(
  val shopPayWalletContent: Optional<ShopPayWalletContentInput?> = Optional.Absent,
  val paypalWalletContent: Optional<PaypalWalletContentInput?> = Optional.Absent,
  val applePayWalletContent: Optional<ApplePayWalletContentInput?> = Optional.Absent,
  val googlePayWalletContent: Optional<GooglePayWalletContentInput?> = Optional.Absent,
  val shopifyInstallmentsWalletContent: Optional<ShopifyInstallmentsWalletContentInput?> =
      Optional.Absent,
  val facebookPayWalletContent: Optional<FacebookPayWalletContentInput?> = Optional.Absent,
)

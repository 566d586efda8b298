/*
 * Holds the typed result of a GraphQL fragment about a payment provider as immutable nested data
 * classes that implement Apollo's Fragment.Data. Card-present details sit under the direct gateway
 * and lead down to offline payment limits and payment intent metadata, so readers must null-check
 * the gateway and its card-present configuration before going deeper.
 */
package com.admin.fragment

import com.admin.type.CurrencyCode
import com.admin.type.RetailPaymentSettingType
import com.apollographql.apollo3.api.Fragment

/**
 * The two gateway fields are nullable and independent, so a provider may carry either, both or
 * neither.
 */
data class PaymentProviderFragment(
  val id: String,
  val name: String,
  val custom: Boolean,
  val enabled: Boolean,
  val requiresActivation: Boolean,
  val settings: List<Setting>,
  val directGateway: DirectGateway?,
  val appGateway: AppGateway?,
) : Fragment.Data {
  /**
   * A null value is distinct from false, so callers must handle the unset case on its own.
   */
  data class Setting(
    val name: RetailPaymentSettingType,
    val value: Boolean?,
  )

  data class DirectGateway(
    val name: String,
    val serviceName: String,
    val enabledCardBrands: List<String>,
    val cardPresentConfiguration: CardPresentConfiguration?,
    val supported: Boolean,
  )

  data class AppGateway(
    val serviceName: String,
  )

  /**
   * Contactless ceiling is a String while noSignatureRequiredAmount is a Double, so comparing them
   * needs parsing first.
   */
  data class CardPresentConfiguration(
    val swipeSupported: Boolean,
    val emvCardReadersSupported: List<String>,
    val emvContactSupported: Boolean,
    val emvContactlessCeilingLimit: String,
    val emvContactlessSupported: Boolean,
    val emvOnlinePinSupported: Boolean,
    val emvQuickchipSupported: Boolean,
    val emvSpocSupported: Boolean,
    val noSignatureRequiredAmount: Double,
    val cardVaultUrl: String,
    val teldeDorCaptureMethod: String,
    val teldeDorDelayedCaptureSupported: Boolean,
    val defaultCurrencyForShopCountry: CurrencyCode,
    val shopCurrencyMatchesTeldeDorAccountCurrency: Boolean,
    val offlinePaymentsConfiguration: OfflinePaymentsConfiguration,
  )

  data class OfflinePaymentsConfiguration(
    val isEnabled: Boolean,
    val orderAmountLimit: String,
    val deviceAmountLimit: String,
    val paymentIntentMetadata: PaymentIntentMetadata,
  )

  /**
   * clientAccountId is typed Any?, so callers must check its runtime type before use.
   */
  data class PaymentIntentMetadata(
    val clientAccountId: Any?,
    val clientId: Int?,
    val externallyCreated: Boolean,
    val paymentExperienceConfigurationId: Int?,
    val paymentService: Boolean,
  )
}

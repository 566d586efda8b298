package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Represents a collection of payment method input.
 */
data class PaymentMethodInput(
  val directPaymentMethod: Optional<DirectPaymentMethodInput?> = Optional.Absent,
  val giftCardPaymentMethod: Optional<GiftCardPaymentMethodInput?> = Optional.Absent,
  val walletPaymentMethod: Optional<WalletPaymentMethodInput?> = Optional.Absent,
  val walletsPlatformPaymentMethod: Optional<WalletsPlatformPaymentMethodInput?> = Optional.Absent,
  val walletPaymentMethodConfig: Optional<WalletPaymentMethodConfigInput?> = Optional.Absent,
  val localPaymentMethod: Optional<LocalPaymentMethodInput?> = Optional.Absent,
  val offsitePaymentMethod: Optional<OffsitePaymentMethodInput?> = Optional.Absent,
  val customOnsitePaymentMethod: Optional<CustomOnsitePaymentMethodInput?> = Optional.Absent,
  val paymentOnDeliveryMethod: Optional<Boolean?> = Optional.Absent,
  val paymentOnDeliveryMethod2: Optional<PaymentOnDeliveryMethodInput?> = Optional.Absent,
  val manualPaymentMethod: Optional<ManualPaymentMethodInput?> = Optional.Absent,
  val customPaymentMethod: Optional<CustomPaymentMethodInput?> = Optional.Absent,
  val customRetailPaymentMethod: Optional<CustomRetailPaymentMethodInput?> = Optional.Absent,
  val deferredPaymentMethod: Optional<DeferredPaymentMethodInput?> = Optional.Absent,
  val noopPaymentMethod: Optional<NoopPaymentMethodInput?> = Optional.Absent,
  val redeemablePaymentMethod: Optional<RedeemablePaymentMethodInput?> = Optional.Absent,
  val teldeDorPaymentMethod: Optional<TeldeDorPaymentMethodInput?> = Optional.Absent,
  val cashPaymentMethod: Optional<CashPaymentMethodInput?> = Optional.Absent,
  val customerCreditCardPaymentMethod: Optional<CustomerCreditCardPaymentMethodInput?> = Optional.Absent,
  val paypalBillingAgreementPaymentMethod: Optional<PaypalBillingAgreementPaymentMethodInput?> = Optional.Absent
)

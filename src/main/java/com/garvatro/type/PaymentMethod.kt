/*
 * Describes the GraphQL union PaymentMethod as an Apollo UnionType whose possible members are the
 * object types named here.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

/**
 * Has no instance state; the union is reached only through the companion's type value.
 */
class PaymentMethod {
  companion object {
    /**
     * Each member is reached through its own companion type value, so reading this value first
     * runs those companions' initializers; the names are passed to the UnionType constructor in
     * the order written.
     */
    val type: UnionType = UnionType("PaymentMethod", AnyCashPaymentMethod.type,
        AnyCustomOnsitePaymentMethod.type, AnyDirectPaymentMethod.type,
        AnyGiftCardPaymentMethod.type, AnyOffsitePaymentMethod.type,
        AnyPaymentOnDeliveryMethod.type, AnyRedeemablePaymentMethod.type,
        AnyTeldeDorPaymentMethod.type, AnyWalletPaymentMethod.type, CashPaymentMethod.type,
        CustomOnsitePaymentMethod.type, CustomPaymentMethod.type, CustomPaymentMethodConfig.type,
        CustomRetailPaymentMethod.type, CustomRetailPaymentMethodConfig.type,
        CustomerCreditCardPaymentMethod.type, DeferredPaymentMethod.type,
        DirectPaymentMethod.type, GiftCardPaymentMethod.type, InvalidPaymentMethod.type,
        LocalPaymentMethod.type, LocalPaymentMethodConfig.type, ManualPaymentMethod.type,
        ManualPaymentMethodConfig.type, NoopPaymentMethod.type, OffsitePaymentMethod.type,
        PaymentOnDeliveryMethod.type, PaypalBillingAgreementPaymentMethod.type,
        RedeemablePaymentMethod.type, TeldeDorPaymentMethod.type, WalletPaymentMethod.type,
        WalletPaymentMethodConfig.type, WalletsPlatformConfiguration.type,
        WalletsPlatformPaymentMethod.type)
  }
}

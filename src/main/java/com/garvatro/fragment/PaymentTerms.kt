/*
 * Holds the result of a GraphQL fragment about payment terms as immutable data classes that
 * implement Apollo's Fragment.Data. Objects that can have several concrete types carry a
 * __typename plus nullable as-prefixed fields, one per possible type. Readers branch on whichever
 * of these fields is non-null. Filled terms list the offered payment methods with amounts, the
 * chosen payment lines and a total, while money values sit in nested Fragments wrappers that refer
 * to the shared MoneyConstraint and Money fragments.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment
import com.garvatro.type.CountryCode
import com.garvatro.type.CurrencyCode
import com.garvatro.type.PaymentBrand
import com.garvatro.type.WalletBrand

/**
 * Both views are nullable, so callers must handle the case where neither is set for some other
 * __typename.
 */
data class PaymentTerms(
  val __typename: String,
  val asPendingTerms: AsPendingTerms?,
  val asFilledPaymentTerms: AsFilledPaymentTerms?,
) : Fragment.Data {
  data class AsPendingTerms(
    val __typename: String,
    val pollDelay: Int,
  )

  /**
   * Only the template is optional, so the lists and totalAmount are always present, though a list
   * may be empty.
   */
  data class AsFilledPaymentTerms(
    val __typename: String,
    val paymentFlexibilityPaymentTermsTemplate: PaymentFlexibilityPaymentTermsTemplate?,
    val availablePayments: List<AvailablePayment>,
    val paymentLines: List<PaymentLine>,
    val totalAmount: TotalAmount,
  )

  data class PaymentFlexibilityPaymentTermsTemplate(
    val id: String,
  )

  data class AvailablePayment(
    val amount: Amount,
    val paymentMethod: PaymentMethod,
  )

  /**
   * The amount's fields live in the reusable MoneyConstraint fragment rather than being copied
   * here.
   */
  data class Amount(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val moneyConstraint: MoneyConstraint,
    )
  }

  /**
   * Several variants each declare their own paymentMethodIdentifier, so code must read it inside
   * each branch rather than from a common field.
   */
  data class PaymentMethod(
    val __typename: String,
    val asAnyPaymentOnDeliveryMethod: AsAnyPaymentOnDeliveryMethod?,
    val asAnyCashPaymentMethod: AsAnyCashPaymentMethod?,
    val asAnyGiftCardPaymentMethod: AsAnyGiftCardPaymentMethod?,
    val asCustomRetailPaymentMethodConfig: AsCustomRetailPaymentMethodConfig?,
    val asAnyDirectPaymentMethod: AsAnyDirectPaymentMethod?,
    val asAnyWalletPaymentMethod: AsAnyWalletPaymentMethod?,
  )

  data class AsAnyPaymentOnDeliveryMethod(
    val __typename: String,
    val paymentMethodIdentifier: String,
  )

  data class AsAnyCashPaymentMethod(
    val __typename: String,
    val paymentMethodIdentifier: String,
  )

  /**
   * The only field besides __typename is the _singleInstance Boolean.
   */
  data class AsAnyGiftCardPaymentMethod(
    val __typename: String,
    val _singleInstance: Boolean,
  )

  data class AsCustomRetailPaymentMethodConfig(
    val __typename: String,
    val name: String,
    val paymentMethodIdentifier: String,
  )

  data class AsAnyDirectPaymentMethod(
    val __typename: String,
    val availablePaymentProviders: List<AvailablePaymentProvider>,
  )

  data class AvailablePaymentProvider(
    val brands: List<PaymentBrand>,
    val name: String,
    val paymentMethodIdentifier: String,
  )

  data class AsAnyWalletPaymentMethod(
    val __typename: String,
    val availableWalletPaymentConfigs: List<AvailableWalletPaymentConfig>,
  )

  data class AvailableWalletPaymentConfig(
    val __typename: String,
    val asShopifyInstallmentsWalletConfig: AsShopifyInstallmentsWalletConfig?,
  )

  /**
   * Eligibility is spread over four separate Boolean flags plus currency and country lists, and
   * the price range comes from the Money fragments inside MinPrice and MaxPrice.
   */
  data class AsShopifyInstallmentsWalletConfig(
    val __typename: String,
    val maxPrice: MaxPrice,
    val minPrice: MinPrice,
    val name: WalletBrand,
    val paymentMethodIdentifier: String,
    val giftCardsNotAllowed: Boolean,
    val ineligibleLineItem: Boolean,
    val ineligibleTestModeCheckout: Boolean,
    val subscriptionItemsNotAllowed: Boolean,
    val supportedCurrencies: List<CurrencyCode>,
    val supportedCountries: List<CountryCode>,
  )

  data class MaxPrice(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val money: Money,
    )
  }

  data class MinPrice(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val money: Money,
    )
  }

  /**
   * PaymentMethod1 is a separate type from PaymentMethod, with a different set of variants, so the
   * two cannot be used interchangeably.
   */
  data class PaymentLine(
    val stableId: String,
    val paymentMethod: PaymentMethod1,
  )

  data class PaymentMethod1(
    val __typename: String,
    val asDirectPaymentMethod: AsDirectPaymentMethod?,
    val asTeldeDorPaymentMethod: AsTeldeDorPaymentMethod?,
  )

  data class AsDirectPaymentMethod(
    val __typename: String,
    val creditCard: CreditCard?,
  )

  /**
   * brand may be null while lastDigits is always present, so display code must cope with an
   * unknown brand.
   */
  data class CreditCard(
    val brand: PaymentBrand?,
    val lastDigits: String,
  )

  data class AsTeldeDorPaymentMethod(
    val __typename: String,
  )

  /**
   * Uses the same wrapper shape as Amount.
   */
  data class TotalAmount(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val moneyConstraint: MoneyConstraint,
    )
  }
}

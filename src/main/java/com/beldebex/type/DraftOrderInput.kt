package com.beldebex.type

import com.apollographql.apollo3.api.Optional
import kotlinx.datetime.Instant

/** The input fields to create a draft order. */
data class DraftOrderInput(
  val appliedDiscount: Optional<DraftOrderAppliedDiscountInput?> = Optional.Absent,
  val discountCodes: Optional<List<String>> = Optional.Absent,
  val acceptAutomaticDiscounts: Optional<Boolean> = Optional.Absent,
  val billingAddress: Optional<MailingAddressInput?> = Optional.Absent,
  @Deprecated(message = "Use `purchasingEntity` instead, which can be used for either a D2C or B2B customer.")
  val customerId: Optional<String?> = Optional.Absent,
  val customAttributes: Optional<List<AttributeInput>> = Optional.Absent,
  val email: Optional<String?> = Optional.Absent,
  val lineItems: Optional<List<DraftOrderLineItemInput>?> = Optional.Absent,
  val metafields: Optional<List<MetafieldInput>> = Optional.Absent,
  @Deprecated(message = "Metafields created using a reserved namespace are private by default. See our guide for\n[migrating private metafields](https://shopify.dev/docs/apps/custom-data/metafields/migrate-private-metafields).\n")
  val privateMetafields: Optional<List<PrivateMetafieldInput>> = Optional.Absent,
  val localizationExtensions: Optional<List<LocalizationExtensionInput>> = Optional.Absent,
  val note: Optional<String?> = Optional.Absent,
  val shippingAddress: Optional<MailingAddressInput?> = Optional.Absent,
  val shippingLine: Optional<ShippingLineInput> = Optional.Absent,
  val tags: Optional<List<String>> = Optional.Absent,
  val taxExempt: Optional<Boolean?> = Optional.Absent,
  val useCustomerDefaultAddress: Optional<Boolean?> = Optional.Absent,
  val visibleToCustomer: Optional<Boolean> = Optional.Absent,
  val reserveInventoryUntil: Optional<Instant?> = Optional.Absent,
  val presentmentCurrencyCode: Optional<CurrencyCode?> = Optional.Absent,
  val marketRegionCountryCode: Optional<CountryCode?> = Optional.Absent,
  val marketManagerOverride: Optional<MarketManager> = Optional.Absent,
  val phone: Optional<String?> = Optional.Absent,
  val paymentTerms: Optional<PaymentTermsInput?> = Optional.Absent,
  val purchasingEntity: Optional<PurchasingEntityInput> = Optional.Absent,
  val sourceName: Optional<String?> = Optional.Absent,
  val allowDiscountCodesAndAutomaticDiscountsInCheckout: Optional<Boolean?> = Optional.Absent,
  val poNumber: Optional<String?> = Optional.Absent,
  val attributions: Optional<DraftOrderAttributionInput?> = Optional.Absent,
  val sessionToken: Optional<String?> = Optional.Absent,
  val transformerFingerprint: Optional<String?> = Optional.Absent,
)

/*
 * Holds the terms of a purchase proposal as an Apollo Kotlin GraphQL input object, with each term
 * wrapped in Optional so a caller sets only the terms it means to send. Most terms are nested
 * input types; transformerFingerprintV2 and poNumber are plain strings.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Every property defaults to Optional.Absent, so PurchaseProposalInput() sets nothing. Apollo
 * leaves absent fields out of the request, while Optional.Present(null) sends an explicit null,
 * which the nullable type arguments permit. copy(tip = Optional.Present(x)) replaces one term and
 * keeps the rest. Kotlin flags uses of redeemable with a deprecation warning.
 */
data class PurchaseProposalInput(
    val merchandise: Optional<MerchandiseTermInput?> = Optional.Absent,
    val buyerIdentity: Optional<BuyerIdentityTermInput?> = Optional.Absent,
    val delivery: Optional<DeliveryTermsInput?> = Optional.Absent,
    val discounts: Optional<DiscountTermsInput?> = Optional.Absent,
    val taxes: Optional<TaxTermInput?> = Optional.Absent,
    val payment: Optional<PaymentTermInput?> = Optional.Absent,
    val availableRedeemables: Optional<AvailableRedeemablesInput?> = Optional.Absent,
    val tip: Optional<TipTermInput?> = Optional.Absent,
    val reduction: Optional<ReductionInput?> = Optional.Absent,
    @Deprecated(message = "Use available_redeemables instead.")
    val redeemable: Optional<CustomRedemptionContentInput?> = Optional.Absent,
    val note: Optional<NoteInput?> = Optional.Absent,
    val captcha: Optional<CaptchaInput?> = Optional.Absent,
    val localizationExtension: Optional<LocalizationExtensionInput?> = Optional.Absent,
    val shopPayArtifact: Optional<ShopPayArtifactInput?> = Optional.Absent,
    val saleAttributions: Optional<SaleAttributionsInput?> = Optional.Absent,
    val nonNegotiableTerms: Optional<NonNegotiableTermsInput?> = Optional.Absent,
    val inventory: Optional<InventoryTermsInput?> = Optional.Absent,
    val scriptFingerprint: Optional<ScriptFingerprintInput?> = Optional.Absent,
    val optionalDuties: Optional<OptionalDutiesInput?> = Optional.Absent,
    val attribution: Optional<AttributionInput?> = Optional.Absent,
    val transformerFingerprint: Optional<TransformerFingerprintInput?> = Optional.Absent,
    val transformerFingerprintV2: Optional<String?> = Optional.Absent,
    val alternativePaymentCurrency: Optional<AlternativePaymentCurrencyInput?> = Optional.Absent,
    val poNumber: Optional<String?> = Optional.Absent
)

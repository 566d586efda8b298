/*
 * Defines a GraphQL query that sends one SessionNegotiationInput and reads back the outcome of
 * negotiating a session: either a seller proposal with its session token, or a throttling notice,
 * plus a list of negotiation errors. The Apollo runtime drives it by calling document(), name()
 * and id() to build the request, serializeVariables() to write the input, and adapter() to parse
 * the reply into the nested Data, Session, Negotiate and Result classes. The query text, its name
 * and its id sit in the companion object, and every instance reads the same values from there.
 * rootField() supplies the selection tree that Apollo's normalized cache uses to walk the same
 * response.
 */
package com.garvatro

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.adapter.DraftCheckoutNegotiateSessionQuery_ResponseAdapter
import com.garvatro.adapter.DraftCheckoutNegotiateSessionQuery_VariablesAdapter
import com.garvatro.fragment.DraftCheckoutProposal
import com.garvatro.fragment.NegotiationError
import com.garvatro.fragment.Throttled
import com.garvatro.selections.DraftCheckoutNegotiateSessionQuerySelections
import com.garvatro.type.QueryRoot
import com.garvatro.type.SessionNegotiationInput
import java.io.IOException

/**
 * Being a data class, two queries whose negotiationInput values are equal compare equal and share
 * a hashCode. The input is the only per-request state; everything else returned to Apollo is
 * constant.
 */
public data class DraftCheckoutNegotiateSessionQuery(
  public val negotiationInput: SessionNegotiationInput,
) : Query<DraftCheckoutNegotiateSessionQuery.Data> {
  /**
   * Returns the full query text, including every fragment it spreads, so the server receives a
   * self-contained document.
   */
  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * The name must equal the operation name inside OPERATION_DOCUMENT, because the server selects
   * the operation to run by this name.
   */
  public override fun name(): String = OPERATION_NAME

  /**
   * Apollo can send this id in place of, or alongside, the document text. It therefore has to
   * change whenever OPERATION_DOCUMENT changes, or the id and the text would describe different
   * queries.
   */
  public override fun id(): String = OPERATION_ID

  /**
   * obj() wraps the Data adapter so it reads one JSON object (the "data" member of the reply) and
   * builds the Data tree from it. The nested Result, fragments and lists are all decoded by that
   * adapter.
   */
  public override fun adapter(): Adapter<Data> =
      DraftCheckoutNegotiateSessionQuery_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      DraftCheckoutNegotiateSessionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Used by Apollo's normalized cache rather than by plain network parsing. It describes the
   * response shape as compiled fields so that records can be written and read field by field.
   */
  public override fun rootField(): CompiledField {
    // The root is named "data" and typed as QueryRoot, matching the top level of the reply. Its
    // children come from the __root selections of the query's selection set, which mirror the text
    // in OPERATION_DOCUMENT.
    return CompiledField.Builder(
    name = "data", 
    type = QueryRoot.type
  ).selections(DraftCheckoutNegotiateSessionQuerySelections.INSTANCE.__root).build()
  }

  /**
   * Non-null session means a reply that lacks session cannot be parsed into Data at all, rather
   * than yielding a partial value.
   */
  public data class Data(
    public val session: Session,
  ) : Query.Data

  /**
   * Holds only the negotiate field requested under session in the query text.
   */
  public data class Session(
    public val negotiate: Negotiate,
  )

  /**
   * Both result and errors are non-null, so a reply carries a result even when errors is
   * non-empty. An empty list is how the absence of errors appears, not null.
   */
  public data class Negotiate(
    public val result: Result,
    public val errors: List<Error>,
  )

  /**
   * @param asNegotiationResultAvailable set when the result is a NegotiationResultAvailable.
   * @param asThrottled set when the result is Throttled.
   */
  public data class Result(
    public val __typename: String,
    public val asNegotiationResultAvailable: AsNegotiationResultAvailable?,
    public val asThrottled: AsThrottled?,
  )

  /**
   * The branch for a NegotiationResultAvailable result. sessionToken is a plain string, and
   * sellerProposal carries the whole DraftCheckoutProposal fragment: totals, tax, delivery,
   * merchandise, discounts, buyer identity, payment and more. Several of those terms can come back
   * as PendingTerms with only a pollDelay, so a proposal may be partly unresolved.
   */
  public data class AsNegotiationResultAvailable(
    public val __typename: String,
    public val sessionToken: String,
    public val sellerProposal: SellerProposal,
  )

  /**
   * @param fragments the fragments that this object fulfills.
   */
  public data class AsThrottled(
    public val __typename: String,
    public val fragments: Fragments,
  ) {
    /**
     * Holds the Throttled fragment, whose query text selects pollUrl and pollAfter, the values a
     * caller needs before retrying.
     */
    public data class Fragments(
      public val throttled: Throttled,
    )
  }

  /**
   * @param fragments the fragments that this object fulfills.
   */
  public data class SellerProposal(
    public val fragments: Fragments,
  ) {
    /**
     * The proposal fields are reached only through this wrapper as
     * fragments.draftCheckoutProposal, not directly on SellerProposal.
     */
    public data class Fragments(
      public val draftCheckoutProposal: DraftCheckoutProposal,
    )
  }

  /**
   * @param fragments the fragments that this object fulfills.
   */
  public data class Error(
    public val __typename: String,
    public val fragments: Fragments,
  ) {
    /**
     * negotiationError is non-null, so each Error in the list must carry the NegotiationError
     * fields code and localizedMessage. Subtypes such as ConfirmChangeViolation add to and from,
     * and the remove, accept, unprocessable and unresolvable violations add target.
     */
    public data class Fragments(
      public val negotiationError: NegotiationError,
    )
  }

  /**
   * Holds the three values the instance methods return, shared by every instance of this query.
   */
  public companion object {
    /**
     * Opaque identifier returned unchanged by id(); nothing in this class derives it from the
     * document.
     */
    public const val OPERATION_ID: String =
        "3ef09912f847548b7ea244479a8fe4b6254f9ff5c7701bfdb8cd1b9c03019f07"

    /**
     * Declared with a getter, so the string is produced on each access rather than stored as a
     * constant. Each ${'$'} inserts a literal dollar sign so Kotlin does not treat it as string
     * interpolation, turning ${'$'}negotiationInput into the GraphQL variable $negotiationInput.
     * The operation part comes first, followed by every fragment it uses, separated by two spaces.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query DraftCheckoutNegotiateSessionQuery(${'$'}negotiationInput: SessionNegotiationInput!) { session { negotiate(input: ${'$'}negotiationInput) { result { __typename ... on NegotiationResultAvailable { sessionToken sellerProposal { ...DraftCheckoutProposal } } ... on Throttled { ...Throttled } } errors { __typename ... on NegotiationError { ...NegotiationError } } } } }  fragment Attribution on Attribution { attributions { __typename ... on RetailAttributions { draftOrderId locationId deviceId userId } } }  fragment MoneyConstraint on MoneyConstraint { __typename ... on MoneyValueConstraint { value { amount currencyCode } } }  fragment Money on Money { amount currencyCode }  fragment TaxTerms on TaxTerms { __typename ... on PendingTerms { pollDelay } ... on FilledTaxTerms { totalAmount { __typename ...MoneyConstraint } totalAmountIncludedInTarget { __typename ...MoneyConstraint } totalTaxAndDutyAmount { __typename ...MoneyConstraint } strategy { __typename ... on AllocatedTaxProposalStrategy { lines { lineAmount { __typename ... on MoneyValueConstraint { value { ...Money } } } tax { __typename ... on TaxCode { code rate } } allocations { __typename ... on TaxAllocatedAllocationSet { allocations { amount { __typename ... on MoneyValueConstraint { value { ...Money } } } target { __typename ... on MerchandiseLine { stableId merchandise { __typename ... on ContextualizedProductVariantMerchandise { variantId } } } ... on DeliveryLine { id totalAmount { __typename ... on MoneyValueConstraint { value { ...Money } } } } } } } } } } } } }  fragment StreetAddress on StreetAddress { address1 address2 city company coordinates { latitude longitude } countryCode firstName label lastName name phone postalCode zoneCode }  fragment DeliveryTerms on DeliveryTerms { __typename ... on PendingTerms { pollDelay } ... on UnavailableTerms { _singleInstance } ... on FilledDeliveryTerms { totalAmount { __typename ...MoneyConstraint } deliveryLines { id availableDeliveryStrategies { __typename ... on CompleteDeliveryStrategy { amount { __typename ...MoneyConstraint } estimatedTimeInTransit { __typename ... on IntIntervalConstraint { lowerBound upperBound } } phoneRequired handle title custom methodType deliveryPromisePresentmentTitle { long short } } } destinationAddress { __typename ...StreetAddress } targetMerchandise { __typename ... on FilledMerchandiseLineTargetCollection { linesV2 { __typename ... on MerchandiseLine { stableId } } } } selectedDeliveryStrategy { __typename ... on CustomDeliveryStrategy { title price { __typename ...MoneyConstraint } } ... on CompleteDeliveryStrategy { title handle custom methodType amount { __typename ...MoneyConstraint } estimatedTimeInTransit { __typename ... on IntIntervalConstraint { lowerBound upperBound } } } } } } }  fragment Note on Note { message customAttributes { key value } }  fragment Value on Value { __typename ... on FixedAmountValue { fixedAmount { __typename ... on MoneyValueConstraint { value { amount currencyCode } } } } ... on PercentageValue { percentage } }  fragment Discount on Discount { __typename ... on CodeDiscount { presentationLevel code title value { __typename ...Value } } ... on AutomaticDiscount { presentationLevel title value { __typename ...Value } } ... on CustomDiscount { presentationLevel title value { __typename ...Value } } }  fragment LineAllocationInformation on LineAllocation { stableId quantity allocations { __typename ... on LineComponentDiscountAllocation { amount { discountAmount: amount currencyCode } discount { __typename ...Discount } } ... on LineComponentTaxAllocation { amount { ...Money } taxLine { tax { __typename ... on TaxCode { code rate } } } } } }  fragment MerchandiseBundleLineComponent on MerchandiseBundleLineComponent { stableId lineAllocations { ...LineAllocationInformation } merchandise { __typename ... on ContextualizedProductVariantMerchandise { title subtitle taxable variantId image { url } } } quantity { __typename ... on ProposalMerchandiseQuantityByItem { items { __typename ... on IntValueConstraint { value } } } } totalAmount { __typename ... on MoneyValueConstraint { value { amount currencyCode } } } }  fragment MerchandisePropertyValue on MerchandisePropertyValue { __typename ... on MerchandisePropertyValueBoolean { boolValue: value } ... on MerchandisePropertyValueFloat { floatValue: value } ... on MerchandisePropertyValueInt { intValue: value } ... on MerchandisePropertyValueJson { jsonValue: value } ... on MerchandisePropertyValueString { stringValue: value } }  fragment Image on Image { id height width altText }  fragment MerchandiseLine on MerchandiseLine { stableId totalAmount { __typename ...MoneyConstraint } quantity { __typename ... on ProposalMerchandiseQuantityByItem { items { __typename ... on IntValueConstraint { value } } } } lineComponents { __typename ...MerchandiseBundleLineComponent } lineAllocations { ...LineAllocationInformation } merchandise { __typename ... on SourceProvidedMerchandise { price { ...Money } title requiresShipping taxable properties { name value { __typename ...MerchandisePropertyValue } visible } } ... on GiftCardMerchandise { checkoutPrice { ...Money } deferredAmount { ...Money } image { ...Image } options { name value } price { ...Money } product { id productType title vendor } giftCardVariantId: variantId requiresShipping subtitle taxable title giftCard giftCardCodes } ... on ContextualizedProductVariantMerchandise { checkoutPrice { ...Money } deferredAmount { ...Money } variantId image { ...Image } options { name value } price { ...Money } product { id productType title vendor } properties { name value { __typename ...MerchandisePropertyValue } visible } requiresShipping subtitle taxable title giftCard giftCardCodes } } }  fragment MerchandiseTerms on MerchandiseTerms { __typename ... on PendingTerms { pollDelay } ... on FilledMerchandiseTerms { checkoutAmount { __typename ...MoneyConstraint } deferredAmount { __typename ...MoneyConstraint } merchandiseLines { ...MerchandiseLine } taxesIncluded totalAmount { __typename ...MoneyConstraint } } }  fragment DiscountTerms on DiscountTerms { lines { allocations { __typename ... on DiscountAllocatedAllocationSet { allocations { amount { __typename ... on MoneyValueConstraint { value { amount currencyCode } } } target { index targetedQuantity targetType } } } } discount { __typename ...Discount } } }  fragment DiscountTermsV2 on DiscountTermsV2 { __typename ... on PendingTerms { pollDelay } ... on FilledDiscountTerms { acceptUnexpectedDiscounts lines { discount { __typename ...Discount } } } }  fragment BuyerIdentityTerms on BuyerIdentityTerms { __typename ... on PendingTerms { pollDelay } ... on FilledBuyerIdentityTerms { customer { __typename ... on GuestProfile { presentmentCurrency } ... on CustomerProfile { id email phone shippingAddresses { address { ...StreetAddress } default } } } contactInfoV2 { __typename ... on EmailFormContents { email } ... on SMSFormContents { phoneNumber } ... on InvalidContactInfo { _singleInstance } } } }  fragment SaleAttributions on SaleAttributions { __typename attributions { __typename recipient { __typename ... on StaffMember { id } } targetMerchandiseLines { __typename ... on FilledMerchandiseLineTargetCollection { linesV2 { __typename ... on MerchandiseLine { __typename merchandise { __typename ... on ProductVariantMerchandise { variantId } ... on SourceProvidedMerchandise { title price { __typename amount currencyCode } } } } } } } } }  fragment NonNegotiableTerms on NonNegotiableTerms { contents { signature targetTerms } signature }  fragment PaymentTerms on PaymentTerms { __typename ... on PendingTerms { pollDelay } ... on FilledPaymentTerms { paymentFlexibilityPaymentTermsTemplate { id } availablePayments { amount { __typename ...MoneyConstraint } paymentMethod { __typename ... on AnyPaymentOnDeliveryMethod { paymentMethodIdentifier } ... on AnyCashPaymentMethod { paymentMethodIdentifier } ... on AnyGiftCardPaymentMethod { _singleInstance } ... on CustomRetailPaymentMethodConfig { name paymentMethodIdentifier } ... on AnyDirectPaymentMethod { availablePaymentProviders { brands name paymentMethodIdentifier } } ... on AnyWalletPaymentMethod { availableWalletPaymentConfigs { __typename ... on ShopifyInstallmentsWalletConfig { maxPrice { ...Money } minPrice { ...Money } name paymentMethodIdentifier giftCardsNotAllowed ineligibleLineItem ineligibleTestModeCheckout subscriptionItemsNotAllowed supportedCurrencies supportedCountries } } } } } paymentLines { stableId paymentMethod { __typename ... on DirectPaymentMethod { creditCard { brand lastDigits } } ... on TeldeDorPaymentMethod { __typename } } } totalAmount { __typename ...MoneyConstraint } } }  fragment DraftCheckoutProposal on Proposal { attribution { ...Attribution } transformerFingerprintV2 runningTotal { __typename ...MoneyConstraint } tax { __typename ...TaxTerms } delivery { __typename ...DeliveryTerms } note { ...Note } merchandise { __typename ...MerchandiseTerms } subtotalBeforeTaxesAndShipping { __typename ...MoneyConstraint } discount { ...DiscountTerms } deliveryDiscount { __typename ...DiscountTermsV2 } buyerIdentity { __typename ...BuyerIdentityTerms } saleAttributions { ...SaleAttributions } nonNegotiableTerms { ...NonNegotiableTerms } payment { __typename ...PaymentTerms } total { __typename ...MoneyConstraint } poNumber }  fragment Throttled on Throttled { pollUrl pollAfter }  fragment NegotiationError on NegotiationError { __typename code localizedMessage ... on ConfirmChangeViolation { to from } ... on RemoveTermViolation { target } ... on AcceptNewTermViolation { target } ... on UnprocessableTermViolation { target } ... on UnresolvableTermViolation { target } }"

    /**
     * Same text as the operation name declared at the start of OPERATION_DOCUMENT.
     */
    public const val OPERATION_NAME: String = "DraftCheckoutNegotiateSessionQuery"
  }
}

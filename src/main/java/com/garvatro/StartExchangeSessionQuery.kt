/*
 * Describes the StartExchangeSession GraphQL query for Apollo Kotlin: the class holds the
 * variables, and its overrides give Apollo the query text, its id and name, the response adapter
 * and the root selection tree. A call sends the token and the two optional ids through the
 * variables adapter. The JSON reply is read through the response adapter into Data. Data holds one
 * StartSession, which is either a NegotiationResultAvailable (a session token plus a seller
 * proposal) or a Throttled reply (poll details). Since this is a data class, two queries with
 * equal variables compare equal.
 */
package com.garvatro

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.adapter.StartExchangeSessionQuery_ResponseAdapter
import com.garvatro.adapter.StartExchangeSessionQuery_VariablesAdapter
import com.garvatro.fragment.Proposal
import com.garvatro.fragment.Throttled
import com.garvatro.selections.StartExchangeSessionQuerySelections
import com.garvatro.type.QueryRoot
import java.io.IOException

/**
 * Lint names here match the Kotlin naming, such as the double-underscore __typename properties,
 * and members that no caller in this file uses.
 */
@Suppress("unused", "FunctionName", "ImplicitThis", "MemberVisibilityCanBePrivate", "PropertyName")
data class StartExchangeSessionQuery(
  val token: String,
  val receiptId: Optional<String?> = Optional.Absent,
  val checkoutSessionIdentifier: Optional<String?> = Optional.Absent
) : Query<StartExchangeSessionQuery.Data> {
  /**
   * Data.obj() wraps the object adapter so that Data is read from one JSON object; Apollo calls
   * this to parse the data part of each reply.
   */
  override fun adapter(): Adapter<Data> = StartExchangeSessionQuery_ResponseAdapter.Data.obj()

  /**
   * The full text goes to the server unless Apollo sends only id() in its place.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * A fixed identifier for this exact query text; if OPERATION_DOCUMENT changes, this value no
   * longer refers to the same operation.
   */
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Gives the whole selection set as a tree of compiled fields under a root named data of type
   * QueryRoot, the shape Apollo's normalized cache walks when it stores or reads this reply.
   */
  override fun rootField(): CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = QueryRoot.type
  ).selections(StartExchangeSessionQuerySelections.INSTANCE.__root).build()

  /**
   * Writes token, receiptId and checkoutSessionIdentifier as the variables object; with Apollo, an
   * Optional.Absent value is left out, while Optional.Present(null) sends an explicit null.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    StartExchangeSessionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Root of the parsed reply; startSession is non-null, so a reply without it fails to parse
   * instead of giving null.
   */
  data class Data(
    val startSession: StartSession
  ) : Query.Data

  /**
   * The query selects fields only through two type conditions, so the parser fills at most the
   * member whose type matches __typename. Callers should check both for null, since another
   * __typename leaves both unset.
   */
  data class StartSession(
    val __typename: String,
    val asNegotiationResultAvailable: AsNegotiationResultAvailable?,
    val asThrottled: AsThrottled?
  )

  /**
   * Filled when __typename is NegotiationResultAvailable; sessionToken and sellerProposal are both
   * declared non-null.
   */
  data class AsNegotiationResultAvailable(
    val __typename: String,
    val sessionToken: String,
    val sellerProposal: SellerProposal
  )

  /**
   * sellerProposal selects nothing but the Proposal spread, so its only content is that fragment,
   * parsed from the same JSON object.
   */
  data class SellerProposal(
    val fragments: Fragments
  ) {
    /**
     * Wraps the Proposal fragment model so that other queries spreading the same fragment can
     * share one type.
     */
    data class Fragments(
      val proposal: Proposal
    )
  }

  /**
   * Filled when __typename is Throttled; its data comes only from the Throttled fragment, which
   * selects pollUrl and pollAfter.
   */
  data class AsThrottled(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Holds the Throttled fragment parsed from the same JSON object as the outer AsThrottled.
     */
    data class Fragments(
      val throttled: Throttled
    )
  }

  companion object {
    /**
     * id() returns this value, so it must stay paired with OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "f54f1549df0b5e4f2d237eac796b8a5dde3b289b2e63147daaaf45be6a732754"

    /**
     * Must equal the operation name inside OPERATION_DOCUMENT, and name() returns it.
     */
    const val OPERATION_NAME: String = "StartExchangeSession"

    /**
     * Each ${'$'} puts a literal dollar sign into the text so that the GraphQL variable names pass
     * through Kotlin string templates unchanged. token is required (String!), while receiptId (ID)
     * and checkoutSessionIdentifier (String) may be null. All three are nested into
     * input.sessionType.exchange. After the operation, the text defines every fragment that
     * Proposal and Throttled reach through spreads, because a GraphQL document must define each
     * fragment it spreads. Removing one of them makes the server reject the query. A getter
     * returns the same text on every read.
     */
    val OPERATION_DOCUMENT: String
      get() = "query StartExchangeSession(${'$'}token: String!, ${'$'}receiptId: ID, ${'$'}checkoutSessionIdentifier: String) { startSession(input: { sessionType: { exchange: { token: ${'$'}token receiptId: ${'$'}receiptId checkoutSessionIdentifier: ${'$'}checkoutSessionIdentifier }  }  } ) { __typename ... on NegotiationResultAvailable { sessionToken sellerProposal { ...Proposal } } ... on Throttled { ...Throttled } } }  fragment Attribution on Attribution { attributions { __typename ... on RetailAttributions { draftOrderId locationId deviceId userId } } }  fragment MoneyConstraint on MoneyConstraint { __typename ... on MoneyValueConstraint { value { amount currencyCode } } }  fragment Money on Money { amount currencyCode }  fragment TaxTerms on TaxTerms { __typename ... on PendingTerms { pollDelay } ... on FilledTaxTerms { totalAmount { __typename ...MoneyConstraint } totalAmountIncludedInTarget { __typename ...MoneyConstraint } totalTaxAndDutyAmount { __typename ...MoneyConstraint } strategy { __typename ... on AllocatedTaxProposalStrategy { lines { lineAmount { __typename ... on MoneyValueConstraint { value { ...Money } } } tax { __typename ... on TaxCode { code rate } } allocations { __typename ... on TaxAllocatedAllocationSet { allocations { amount { __typename ... on MoneyValueConstraint { value { ...Money } } } target { __typename ... on MerchandiseLine { stableId merchandise { __typename ... on ContextualizedProductVariantMerchandise { variantId } } } ... on DeliveryLine { id totalAmount { __typename ... on MoneyValueConstraint { value { ...Money } } } } } } } } } } } } }  fragment StreetAddress on StreetAddress { address1 address2 city company coordinates { latitude longitude } countryCode firstName label lastName name phone postalCode zoneCode }  fragment DeliveryTerms on DeliveryTerms { __typename ... on PendingTerms { pollDelay } ... on UnavailableTerms { _singleInstance } ... on FilledDeliveryTerms { totalAmount { __typename ...MoneyConstraint } deliveryLines { id availableDeliveryStrategies { __typename ... on CompleteDeliveryStrategy { amount { __typename ...MoneyConstraint } estimatedTimeInTransit { __typename ... on IntIntervalConstraint { lowerBound upperBound } } phoneRequired handle title custom methodType deliveryPromisePresentmentTitle { long short } } } destinationAddress { __typename ...StreetAddress } targetMerchandise { __typename ... on FilledMerchandiseLineTargetCollection { linesV2 { __typename ... on MerchandiseLine { stableId } } } } selectedDeliveryStrategy { __typename ... on CustomDeliveryStrategy { title price { __typename ...MoneyConstraint } } ... on CompleteDeliveryStrategy { title handle custom methodType amount { __typename ...MoneyConstraint } estimatedTimeInTransit { __typename ... on IntIntervalConstraint { lowerBound upperBound } } } } } } }  fragment Note on Note { message customAttributes { key value } }  fragment Value on Value { __typename ... on FixedAmountValue { fixedAmount { __typename ... on MoneyValueConstraint { value { amount currencyCode } } } } ... on PercentageValue { percentage } }  fragment Discount on Discount { __typename ... on CodeDiscount { presentationLevel code title value { __typename ...Value } } ... on AutomaticDiscount { presentationLevel title value { __typename ...Value } } ... on CustomDiscount { presentationLevel title value { __typename ...Value } } }  fragment LineAllocationInformation on LineAllocation { stableId quantity allocations { __typename ... on LineComponentDiscountAllocation { amount { discountAmount: amount currencyCode } discount { __typename ...Discount } } ... on LineComponentTaxAllocation { amount { ...Money } taxLine { tax { __typename ... on TaxCode { code rate } } } } } }  fragment MerchandiseBundleLineComponent on MerchandiseBundleLineComponent { stableId lineAllocations { ...LineAllocationInformation } merchandise { __typename ... on ContextualizedProductVariantMerchandise { title subtitle taxable variantId image { url } } } quantity { __typename ... on ProposalMerchandiseQuantityByItem { items { __typename ... on IntValueConstraint { value } } } } totalAmount { __typename ... on MoneyValueConstraint { value { amount currencyCode } } } }  fragment MerchandisePropertyValue on MerchandisePropertyValue { __typename ... on MerchandisePropertyValueBoolean { boolValue: value } ... on MerchandisePropertyValueFloat { floatValue: value } ... on MerchandisePropertyValueInt { intValue: value } ... on MerchandisePropertyValueJson { jsonValue: value } ... on MerchandisePropertyValueString { stringValue: value } }  fragment Image on Image { id height width altText }  fragment MerchandiseLine on MerchandiseLine { stableId totalAmount { __typename ...MoneyConstraint } quantity { __typename ... on ProposalMerchandiseQuantityByItem { items { __typename ... on IntValueConstraint { value } } } } lineComponents { __typename ...MerchandiseBundleLineComponent } lineAllocations { ...LineAllocationInformation } merchandise { __typename ... on SourceProvidedMerchandise { price { ...Money } title requiresShipping taxable properties { name value { __typename ...MerchandisePropertyValue } visible } } ... on GiftCardMerchandise { checkoutPrice { ...Money } deferredAmount { ...Money } image { ...Image } options { name value } price { ...Money } product { id productType title vendor } giftCardVariantId: variantId requiresShipping subtitle taxable title giftCard giftCardCodes } ... on ContextualizedProductVariantMerchandise { checkoutPrice { ...Money } deferredAmount { ...Money } variantId image { ...Image } options { name value } price { ...Money } product { id productType title vendor } properties { name value { __typename ...MerchandisePropertyValue } visible } requiresShipping subtitle taxable title giftCard giftCardCodes } } }  fragment MerchandiseTerms on MerchandiseTerms { __typename ... on PendingTerms { pollDelay } ... on FilledMerchandiseTerms { checkoutAmount { __typename ...MoneyConstraint } deferredAmount { __typename ...MoneyConstraint } merchandiseLines { ...MerchandiseLine } taxesIncluded totalAmount { __typename ...MoneyConstraint } } }  fragment DiscountTerms on DiscountTerms { lines { allocations { __typename ... on DiscountAllocatedAllocationSet { allocations { amount { __typename ... on MoneyValueConstraint { value { amount currencyCode } } } target { index targetedQuantity targetType } } } } discount { __typename ...Discount } } }  fragment BuyerIdentityTerms on BuyerIdentityTerms { __typename ... on PendingTerms { pollDelay } ... on FilledBuyerIdentityTerms { customer { __typename ... on GuestProfile { presentmentCurrency } ... on CustomerProfile { id email phone shippingAddresses { address { ...StreetAddress } default } } } contactInfoV2 { __typename ... on EmailFormContents { email } ... on SMSFormContents { phoneNumber } ... on InvalidContactInfo { _singleInstance } } } }  fragment SaleAttributions on SaleAttributions { __typename attributions { __typename recipient { __typename ... on StaffMember { id } } targetMerchandiseLines { __typename ... on FilledMerchandiseLineTargetCollection { linesV2 { __typename ... on MerchandiseLine { __typename merchandise { __typename ... on ProductVariantMerchandise { variantId } ... on SourceProvidedMerchandise { title price { __typename amount currencyCode } } } } } } } } }  fragment NonNegotiableTerms on NonNegotiableTerms { contents { signature targetTerms } signature }  fragment PaymentTerms on PaymentTerms { __typename ... on PendingTerms { pollDelay } ... on FilledPaymentTerms { paymentFlexibilityPaymentTermsTemplate { id } availablePayments { amount { __typename ...MoneyConstraint } paymentMethod { __typename ... on AnyPaymentOnDeliveryMethod { paymentMethodIdentifier } ... on AnyCashPaymentMethod { paymentMethodIdentifier } ... on AnyGiftCardPaymentMethod { _singleInstance } ... on CustomRetailPaymentMethodConfig { name paymentMethodIdentifier } ... on AnyDirectPaymentMethod { availablePaymentProviders { brands name paymentMethodIdentifier } } ... on AnyWalletPaymentMethod { availableWalletPaymentConfigs { __typename ... on ShopifyInstallmentsWalletConfig { maxPrice { ...Money } minPrice { ...Money } name paymentMethodIdentifier giftCardsNotAllowed ineligibleLineItem ineligibleTestModeCheckout subscriptionItemsNotAllowed supportedCurrencies supportedCountries } } } } } paymentLines { stableId paymentMethod { __typename ... on DirectPaymentMethod { creditCard { brand lastDigits } } ... on TeldeDorPaymentMethod { __typename } } } totalAmount { __typename ...MoneyConstraint } } }  fragment Proposal on Proposal { attribution { ...Attribution } runningTotal { __typename ...MoneyConstraint } tax { __typename ...TaxTerms } delivery { __typename ...DeliveryTerms } note { ...Note } merchandise { __typename ...MerchandiseTerms } subtotalBeforeTaxesAndShipping { __typename ...MoneyConstraint } discount { ...DiscountTerms } buyerIdentity { __typename ...BuyerIdentityTerms } saleAttributions { ...SaleAttributions } nonNegotiableTerms { ...NonNegotiableTerms } total { __typename ...MoneyConstraint } payment { __typename ...PaymentTerms } poNumber }  fragment Throttled on Throttled { pollUrl pollAfter }"
  }
}

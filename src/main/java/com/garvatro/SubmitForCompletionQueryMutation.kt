/*
 * Defines one GraphQL mutation for the Apollo Kotlin runtime, which submits a negotiation for
 * completion and reads back the outcome. The two constructor values become the operation's
 * variables. The query text and its hash identify the operation to the server. The nested data
 * classes hold the parsed response. When sending, the runtime calls serializeVariables and takes
 * the body from document() or id(). When reading, adapter() supplies the reader that fills Data.
 * The result field is a union: its __typename names the concrete type, and each nullable as...
 * property stands for one possible type.
 */
package com.garvatro

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.adapter.SubmitForCompletionQueryMutation_ResponseAdapter
import com.garvatro.adapter.SubmitForCompletionQueryMutation_VariablesAdapter
import com.garvatro.fragment.NegotiationError
import com.garvatro.fragment.Proposal
import com.garvatro.fragment.Throttled
import com.garvatro.selections.SubmitForCompletionQueryMutationSelections
import com.garvatro.type.MutationRoot
import com.garvatro.type.NegotiationInput

/**
 * Both values are non-null and are bound to the $attemptToken and $input variables of the
 * document. Because this is a data class, two instances with equal token and equal input compare
 * as equal.
 */
data class SubmitForCompletionQueryMutation(
  val attemptToken: String,
  val input: NegotiationInput,
) : Mutation<SubmitForCompletionQueryMutation.Data> {
  /**
   * obj() wraps the Data response adapter as an object adapter. The runtime then reads the
   * response's data object through it to build Data, including every nested union branch and
   * fragment.
   */
  override fun adapter(): Adapter<Data> = SubmitForCompletionQueryMutation_ResponseAdapter.Data.obj()

  /**
   * The fixed hash lets the runtime send the operation by id instead of sending the full text. It
   * stays paired with OPERATION_DOCUMENT, so if the text changes without the id changing, the
   * server would resolve an id that no longer matches.
   */
  override fun id(): String = OPERATION_ID

  /**
   * The text carries every fragment definition the mutation reaches, including the ones reached
   * only through nesting. For example, Proposal pulls in TaxTerms, DeliveryTerms and PaymentTerms,
   * and these in turn pull in Money and MoneyConstraint. The server needs all of them in one
   * document.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Builds the field tree rooted at MutationRoot under the name "data" from the shared selections
   * object. The runtime can walk this tree against the response, for example when it writes
   * results into a normalized cache.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
            name = "data",
            type = MutationRoot.type
    ).selections(SubmitForCompletionQueryMutationSelections.INSTANCE.__root).build()
  }

  /**
   * Delegates to the variables adapter, which writes attemptToken and input as JSON. The custom
   * scalar adapters are passed through unchanged so that NegotiationInput's contents can use them.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SubmitForCompletionQueryMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * submitForCompletion is non-null, so a response whose data object lacks this field, or holds
   * null for it, cannot be represented here.
   */
  data class Data(
    val submitForCompletion: SubmitForCompletion,
  ) : Mutation.Data

  /**
   * Holds one of six outcome types. The property that matches the response's __typename is set.
   * For example, {"__typename":"SubmitFailed","reason":"x"} yields asSubmitFailed with reason "x",
   * and the other five are null. A typename outside these six leaves all six null, and only
   * __typename then records what came back.
   */
  data class SubmitForCompletion(
    val __typename: String,
    val asSubmitSuccess: AsSubmitSuccess?,
    val asSubmitAlreadyAccepted: AsSubmitAlreadyAccepted?,
    val asSubmittedForCompletion: AsSubmittedForCompletion?,
    val asThrottled: AsThrottled?,
    val asSubmitFailed: AsSubmitFailed?,
    val asSubmitRejected: AsSubmitRejected?,
  )

  /**
   * Carries the receipt of an accepted submission. Its id, plus pollDelay when the receipt is a
   * ProcessingReceipt, tells the caller what to poll next.
   */
  data class AsSubmitSuccess(
    val __typename: String,
    val receipt: Receipt,
  )

  /**
   * Receipt, Receipt1 and Receipt2 have the same shape. They are separate types because each sits
   * under a different inline fragment, but all three wrap the one shared Receipt fragment.
   */
  data class Receipt(
    val __typename: String,
    val fragments: Fragments,
  ) {
    /**
     * The fully qualified name is needed because the enclosing nested class is also called Receipt
     * and would otherwise shadow the fragment type.
     */
    data class Fragments(
      val receipt: com.garvatro.fragment.Receipt,
    )
  }

  /**
   * Returned when the submission had already been accepted. It still carries a receipt, so callers
   * can continue from it as they would from a fresh success.
   */
  data class AsSubmitAlreadyAccepted(
    val __typename: String,
    val receipt: Receipt1,
  )

  data class Receipt1(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val receipt: com.garvatro.fragment.Receipt,
    )
  }

  /**
   * This third receipt-bearing outcome has the same receipt fields as a success. Only __typename
   * tells it apart from the other two.
   */
  data class AsSubmittedForCompletion(
    val __typename: String,
    val receipt: Receipt2,
  )

  data class Receipt2(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val receipt: com.garvatro.fragment.Receipt,
    )
  }

  /**
   * The Throttled fragment selects pollUrl and pollAfter, which tell the caller where to retry and
   * after what delay.
   */
  data class AsThrottled(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val throttled: Throttled,
    )
  }

  /**
   * reason is a non-null string. It is the only data this outcome carries.
   */
  data class AsSubmitFailed(
    val __typename: String,
    val reason: String,
  )

  /**
   * A rejection returns the seller's counter-proposal together with the violations that caused the
   * rejection. The errors list and its elements are non-null, but the list itself may be empty.
   */
  data class AsSubmitRejected(
    val __typename: String,
    val sellerProposal: SellerProposal,
    val errors: List<Error>,
  )

  /**
   * This class has no __typename field because the document selects only the Proposal fragment
   * under sellerProposal, with no type name beside it.
   */
  data class SellerProposal(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val proposal: Proposal,
    )
  }

  /**
   * Each error resolves to at most one of four violation types. The NegotiationError fragment also
   * describes RemoveTermViolation, but the document has no inline branch for that type here. Such
   * an error would therefore leave all four properties null, with only __typename set.
   */
  data class Error(
    val __typename: String,
    val asAcceptNewTermViolation: AsAcceptNewTermViolation?,
    val asConfirmChangeViolation: AsConfirmChangeViolation?,
    val asUnprocessableTermViolation: AsUnprocessableTermViolation?,
    val asUnresolvableTermViolation: AsUnresolvableTermViolation?,
  )

  /**
   * For this type, the NegotiationError fragment also selects to and from besides code and
   * localizedMessage. The other three violation types select target instead.
   */
  data class AsConfirmChangeViolation(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val negotiationError: NegotiationError,
    )
  }

  /**
   * The wrapped fragment carries code, localizedMessage and target for a term the server could not
   * resolve.
   */
  data class AsUnresolvableTermViolation(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val negotiationError: NegotiationError,
    )
  }

  /**
   * As with the other violation wrappers, the only field is the shared NegotiationError fragment.
   * It holds target for the new term that must be accepted.
   */
  data class AsAcceptNewTermViolation(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val negotiationError: NegotiationError,
    )
  }

  /**
   * Same shape as the other three violation wrappers. The fragment adds target to code and
   * localizedMessage.
   */
  data class AsUnprocessableTermViolation(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val negotiationError: NegotiationError,
    )
  }

  companion object {
    /**
     * This value is the same for every instance, whatever the variables hold. It identifies the
     * operation text, not the particular request.
     */
    const val OPERATION_ID: String =
        "2c5805a1a0ed563fbee9b1c2518a1547fe3366caf78f04ace0bb6bc0a9279d46"

    /**
     * The \$ escapes keep the dollar signs literal, so $attemptToken and $input reach the server
     * as GraphQL variable references and are not treated as Kotlin string templates. Fragments
     * appear after the operation and are separated from it by double spaces.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SubmitForCompletionQuery(\$attemptToken: String!, \$input: NegotiationInput!) { submitForCompletion(attemptToken: \$attemptToken, input: \$input) { __typename ... on SubmitSuccess { receipt { __typename ...Receipt } } ... on SubmitAlreadyAccepted { receipt { __typename ...Receipt } } ... on SubmittedForCompletion { receipt { __typename ...Receipt } } ... on Throttled { ...Throttled } ... on SubmitFailed { reason } ... on SubmitRejected { sellerProposal { ...Proposal } errors { __typename ... on AcceptNewTermViolation { ...NegotiationError } ... on ConfirmChangeViolation { ...NegotiationError } ... on UnprocessableTermViolation { ...NegotiationError } ... on UnresolvableTermViolation { ...NegotiationError } } } } }  fragment Receipt on Receipt { __typename ... on ProcessingReceipt { id pollDelay } ... on ProcessedReceipt { id } }  fragment Throttled on Throttled { pollUrl pollAfter }  fragment Attribution on Attribution { attributions { __typename ... on RetailAttributions { draftOrderId locationId deviceId userId } } }  fragment MoneyConstraint on MoneyConstraint { __typename ... on MoneyValueConstraint { value { amount currencyCode } } }  fragment Money on Money { amount currencyCode }  fragment TaxTerms on TaxTerms { __typename ... on PendingTerms { pollDelay } ... on FilledTaxTerms { totalAmount { __typename ...MoneyConstraint } totalAmountIncludedInTarget { __typename ...MoneyConstraint } totalTaxAndDutyAmount { __typename ...MoneyConstraint } strategy { __typename ... on AllocatedTaxProposalStrategy { lines { lineAmount { __typename ... on MoneyValueConstraint { value { ...Money } } } tax { __typename ... on TaxCode { code rate } } allocations { __typename ... on TaxAllocatedAllocationSet { allocations { amount { __typename ... on MoneyValueConstraint { value { ...Money } } } target { __typename ... on MerchandiseLine { stableId merchandise { __typename ... on ContextualizedProductVariantMerchandise { variantId } } } ... on DeliveryLine { id totalAmount { __typename ... on MoneyValueConstraint { value { ...Money } } } } } } } } } } } } }  fragment StreetAddress on StreetAddress { address1 address2 city company coordinates { latitude longitude } countryCode firstName label lastName name phone postalCode zoneCode }  fragment DeliveryTerms on DeliveryTerms { __typename ... on PendingTerms { pollDelay } ... on UnavailableTerms { _singleInstance } ... on FilledDeliveryTerms { totalAmount { __typename ...MoneyConstraint } deliveryLines { id availableDeliveryStrategies { __typename ... on CompleteDeliveryStrategy { amount { __typename ...MoneyConstraint } estimatedTimeInTransit { __typename ... on IntIntervalConstraint { lowerBound upperBound } } phoneRequired handle title custom methodType deliveryPromisePresentmentTitle { long short } } } destinationAddress { __typename ...StreetAddress } targetMerchandise { __typename ... on FilledMerchandiseLineTargetCollection { linesV2 { __typename ... on MerchandiseLine { stableId } } } } selectedDeliveryStrategy { __typename ... on CustomDeliveryStrategy { title price { __typename ...MoneyConstraint } } ... on CompleteDeliveryStrategy { title handle custom methodType amount { __typename ...MoneyConstraint } estimatedTimeInTransit { __typename ... on IntIntervalConstraint { lowerBound upperBound } } } } } } }  fragment Note on Note { message customAttributes { key value } }  fragment Value on Value { __typename ... on FixedAmountValue { fixedAmount { __typename ... on MoneyValueConstraint { value { amount currencyCode } } } } ... on PercentageValue { percentage } }  fragment Discount on Discount { __typename ... on CodeDiscount { presentationLevel code title value { __typename ...Value } } ... on AutomaticDiscount { presentationLevel title value { __typename ...Value } } ... on CustomDiscount { presentationLevel title value { __typename ...Value } } }  fragment LineAllocationInformation on LineAllocation { stableId quantity allocations { __typename ... on LineComponentDiscountAllocation { amount { discountAmount: amount currencyCode } discount { __typename ...Discount } } ... on LineComponentTaxAllocation { amount { ...Money } taxLine { tax { __typename ... on TaxCode { code rate } } } } } }  fragment MerchandiseBundleLineComponent on MerchandiseBundleLineComponent { stableId lineAllocations { ...LineAllocationInformation } merchandise { __typename ... on ContextualizedProductVariantMerchandise { title subtitle taxable variantId image { url } } } quantity { __typename ... on ProposalMerchandiseQuantityByItem { items { __typename ... on IntValueConstraint { value } } } } totalAmount { __typename ... on MoneyValueConstraint { value { amount currencyCode } } } }  fragment MerchandisePropertyValue on MerchandisePropertyValue { __typename ... on MerchandisePropertyValueBoolean { boolValue: value } ... on MerchandisePropertyValueFloat { floatValue: value } ... on MerchandisePropertyValueInt { intValue: value } ... on MerchandisePropertyValueJson { jsonValue: value } ... on MerchandisePropertyValueString { stringValue: value } }  fragment Image on Image { id height width altText }  fragment MerchandiseLine on MerchandiseLine { stableId totalAmount { __typename ...MoneyConstraint } quantity { __typename ... on ProposalMerchandiseQuantityByItem { items { __typename ... on IntValueConstraint { value } } } } lineComponents { __typename ...MerchandiseBundleLineComponent } lineAllocations { ...LineAllocationInformation } merchandise { __typename ... on SourceProvidedMerchandise { price { ...Money } title requiresShipping taxable properties { name value { __typename ...MerchandisePropertyValue } visible } } ... on GiftCardMerchandise { checkoutPrice { ...Money } deferredAmount { ...Money } image { ...Image } options { name value } price { ...Money } product { id productType title vendor } giftCardVariantId: variantId requiresShipping subtitle taxable title giftCard giftCardCodes } ... on ContextualizedProductVariantMerchandise { checkoutPrice { ...Money } deferredAmount { ...Money } variantId image { ...Image } options { name value } price { ...Money } product { id productType title vendor } properties { name value { __typename ...MerchandisePropertyValue } visible } requiresShipping subtitle taxable title giftCard giftCardCodes } } }  fragment MerchandiseTerms on MerchandiseTerms { __typename ... on PendingTerms { pollDelay } ... on FilledMerchandiseTerms { checkoutAmount { __typename ...MoneyConstraint } deferredAmount { __typename ...MoneyConstraint } merchandiseLines { ...MerchandiseLine } taxesIncluded totalAmount { __typename ...MoneyConstraint } } }  fragment DiscountTerms on DiscountTerms { lines { allocations { __typename ... on DiscountAllocatedAllocationSet { allocations { amount { __typename ... on MoneyValueConstraint { value { amount currencyCode } } } target { index targetedQuantity targetType } } } } discount { __typename ...Discount } } }  fragment BuyerIdentityTerms on BuyerIdentityTerms { __typename ... on PendingTerms { pollDelay } ... on FilledBuyerIdentityTerms { customer { __typename ... on GuestProfile { presentmentCurrency } ... on CustomerProfile { id email phone shippingAddresses { address { ...StreetAddress } default } } } contactInfoV2 { __typename ... on EmailFormContents { email } ... on SMSFormContents { phoneNumber } ... on InvalidContactInfo { _singleInstance } } } }  fragment SaleAttributions on SaleAttributions { __typename attributions { __typename recipient { __typename ... on StaffMember { id } } targetMerchandiseLines { __typename ... on FilledMerchandiseLineTargetCollection { linesV2 { __typename ... on MerchandiseLine { __typename merchandise { __typename ... on ProductVariantMerchandise { variantId } ... on SourceProvidedMerchandise { title price { __typename amount currencyCode } } } } } } } } }  fragment NonNegotiableTerms on NonNegotiableTerms { contents { signature targetTerms } signature }  fragment PaymentTerms on PaymentTerms { __typename ... on PendingTerms { pollDelay } ... on FilledPaymentTerms { paymentFlexibilityPaymentTermsTemplate { id } availablePayments { amount { __typename ...MoneyConstraint } paymentMethod { __typename ... on AnyPaymentOnDeliveryMethod { paymentMethodIdentifier } ... on AnyCashPaymentMethod { paymentMethodIdentifier } ... on AnyGiftCardPaymentMethod { _singleInstance } ... on CustomRetailPaymentMethodConfig { name paymentMethodIdentifier } ... on AnyDirectPaymentMethod { availablePaymentProviders { brands name paymentMethodIdentifier } } ... on AnyWalletPaymentMethod { availableWalletPaymentConfigs { __typename ... on ShopifyInstallmentsWalletConfig { maxPrice { ...Money } minPrice { ...Money } name paymentMethodIdentifier giftCardsNotAllowed ineligibleLineItem ineligibleTestModeCheckout subscriptionItemsNotAllowed supportedCurrencies supportedCountries } } } } } paymentLines { stableId paymentMethod { __typename ... on DirectPaymentMethod { creditCard { brand lastDigits } } ... on TeldeDorPaymentMethod { __typename } } } totalAmount { __typename ...MoneyConstraint } } }  fragment Proposal on Proposal { attribution { ...Attribution } runningTotal { __typename ...MoneyConstraint } tax { __typename ...TaxTerms } delivery { __typename ...DeliveryTerms } note { ...Note } merchandise { __typename ...MerchandiseTerms } subtotalBeforeTaxesAndShipping { __typename ...MoneyConstraint } discount { ...DiscountTerms } buyerIdentity { __typename ...BuyerIdentityTerms } saleAttributions { ...SaleAttributions } nonNegotiableTerms { ...NonNegotiableTerms } total { __typename ...MoneyConstraint } payment { __typename ...PaymentTerms } poNumber }  fragment NegotiationError on NegotiationError { __typename code localizedMessage ... on ConfirmChangeViolation { to from } ... on RemoveTermViolation { target } ... on AcceptNewTermViolation { target } ... on UnprocessableTermViolation { target } ... on UnresolvableTermViolation { target } }"

    /**
     * This must match the name written in the document text, because the server pairs the
     * operation name with the operation defined in that text.
     */
    const val OPERATION_NAME: String = "SubmitForCompletionQuery"
  }
}

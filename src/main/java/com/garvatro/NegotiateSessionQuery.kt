/*
 * Describes one GraphQL query for the Apollo Kotlin runtime: the query object carries the single
 * negotiation input, supplies the operation text, name and id, and defines the data classes that a
 * response is read into. Before sending, the runtime calls serializeVariables to write the
 * variables JSON. After the reply arrives, adapter() turns the JSON into Data, whose nesting
 * follows the selections: session, then negotiate, then a result plus a list of errors.
 * Polymorphic parts keep their __typename and hold either nullable per-type fields or wrappers
 * around shared fragment classes, which the selections under rootField describe to the runtime.
 */
package com.garvatro

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.adapter.NegotiateSessionQuery_ResponseAdapter
import com.garvatro.adapter.NegotiateSessionQuery_VariablesAdapter
import com.garvatro.fragment.NegotiationError
import com.garvatro.fragment.Proposal
import com.garvatro.fragment.Throttled
import com.garvatro.selections.NegotiateSessionQuerySelections
import com.garvatro.type.QueryRoot
import com.garvatro.type.SessionNegotiationInput

/**
 * Holds only the variable, so as a data class two queries with equal negotiationInput compare
 * equal and share a hash code.
 */
data class NegotiateSessionQuery(
    val negotiationInput: SessionNegotiationInput
) : Query<NegotiateSessionQuery.Data> {
    /**
     * Returns the fixed operation id rather than computing it, so the id stays the same for every
     * instance whatever its input.
     */
    override fun id(): String = OPERATION_ID

    /**
     * Returns the full text with all fragment definitions, since GraphQL rejects a query that
     * spreads a fragment it does not define.
     */
    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Must match the operation name written inside OPERATION_DOCUMENT, which is also
     * NegotiateSessionQuery.
     */
    override fun name(): String = OPERATION_NAME

    /**
     * obj() wraps the generated field-by-field Data adapter so that it reads and writes Data as a
     * whole JSON object, the shape of the response's data member.
     */
    override fun adapter(): Adapter<Data> = NegotiateSessionQuery_ResponseAdapter.Data.obj()

    /**
     * Builds the root field named "data" of type QueryRoot, with the generated selection tree
     * below it. That tree and OPERATION_DOCUMENT describe the same fields, so a change to one
     * needs the same change in the other.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data"
    ,type = QueryRoot.type
    )
      .selections(NegotiateSessionQuerySelections.INSTANCE.__root)
      .build()

    /**
     * Writes the variables that the $negotiationInput placeholder in the document refers to.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      // Passes customScalarAdapters through so that any custom scalar inside
      // SessionNegotiationInput is written with its registered adapter.
      NegotiateSessionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Constants are shared by every instance, since the operation text and identity do not depend
     * on the input.
     */
    companion object {
        /**
         * Kept as a constant next to the document. Both must describe the same operation, or a
         * server that looks up the operation by id would run text other than OPERATION_DOCUMENT.
         */
        const val OPERATION_ID: String =
                "c6325f8ef0125ef31e3ab0b564f611a14a2318964ca8e4427c08074722e1dc61"

        /**
         * Returned by name() and used as the operation's name in the document text.
         */
        const val OPERATION_NAME: String = "NegotiateSessionQuery"

        /**
         * ${'$'} writes a literal dollar sign, because a bare $negotiationInput inside a Kotlin
         * string would be read as a template. The text holds one query and all the fragments it
         * reaches through Proposal, Throttled and NegotiationError, each defined once.
         */
        val OPERATION_DOCUMENT: String =
                "query NegotiateSessionQuery(${'$'}negotiationInput: SessionNegotiationInput!) { session { negotiate(input: ${'$'}negotiationInput) { result { __typename ... on NegotiationResultAvailable { sessionToken sellerProposal { ...Proposal } } ... on Throttled { ...Throttled } } errors { __typename ... on NegotiationError { ...NegotiationError } } } } }  fragment Attribution on Attribution { attributions { __typename ... on RetailAttributions { draftOrderId locationId deviceId userId } } }  fragment MoneyConstraint on MoneyConstraint { __typename ... on MoneyValueConstraint { value { amount currencyCode } } }  fragment Money on Money { amount currencyCode }  fragment TaxTerms on TaxTerms { __typename ... on PendingTerms { pollDelay } ... on FilledTaxTerms { totalAmount { __typename ...MoneyConstraint } totalAmountIncludedInTarget { __typename ...MoneyConstraint } totalTaxAndDutyAmount { __typename ...MoneyConstraint } strategy { __typename ... on AllocatedTaxProposalStrategy { lines { lineAmount { __typename ... on MoneyValueConstraint { value { ...Money } } } tax { __typename ... on TaxCode { code rate } } allocations { __typename ... on TaxAllocatedAllocationSet { allocations { amount { __typename ... on MoneyValueConstraint { value { ...Money } } } target { __typename ... on MerchandiseLine { stableId merchandise { __typename ... on ContextualizedProductVariantMerchandise { variantId } } } ... on DeliveryLine { id totalAmount { __typename ... on MoneyValueConstraint { value { ...Money } } } } } } } } } } } } }  fragment StreetAddress on StreetAddress { address1 address2 city company coordinates { latitude longitude } countryCode firstName label lastName name phone postalCode zoneCode }  fragment DeliveryTerms on DeliveryTerms { __typename ... on PendingTerms { pollDelay } ... on UnavailableTerms { _singleInstance } ... on FilledDeliveryTerms { totalAmount { __typename ...MoneyConstraint } deliveryLines { id availableDeliveryStrategies { __typename ... on CompleteDeliveryStrategy { amount { __typename ...MoneyConstraint } estimatedTimeInTransit { __typename ... on IntIntervalConstraint { lowerBound upperBound } } phoneRequired handle title custom methodType deliveryPromisePresentmentTitle { long short } } } destinationAddress { __typename ...StreetAddress } targetMerchandise { __typename ... on FilledMerchandiseLineTargetCollection { linesV2 { __typename ... on MerchandiseLine { stableId } } } } selectedDeliveryStrategy { __typename ... on CustomDeliveryStrategy { title price { __typename ...MoneyConstraint } } ... on CompleteDeliveryStrategy { title handle custom methodType amount { __typename ...MoneyConstraint } estimatedTimeInTransit { __typename ... on IntIntervalConstraint { lowerBound upperBound } } } } } } }  fragment Note on Note { message customAttributes { key value } }  fragment Value on Value { __typename ... on FixedAmountValue { fixedAmount { __typename ... on MoneyValueConstraint { value { amount currencyCode } } } } ... on PercentageValue { percentage } }  fragment Discount on Discount { __typename ... on CodeDiscount { presentationLevel code title value { __typename ...Value } } ... on AutomaticDiscount { presentationLevel title value { __typename ...Value } } ... on CustomDiscount { presentationLevel title value { __typename ...Value } } }  fragment LineAllocationInformation on LineAllocation { stableId quantity allocations { __typename ... on LineComponentDiscountAllocation { amount { discountAmount: amount currencyCode } discount { __typename ...Discount } } ... on LineComponentTaxAllocation { amount { ...Money } taxLine { tax { __typename ... on TaxCode { code rate } } } } } }  fragment MerchandiseBundleLineComponent on MerchandiseBundleLineComponent { stableId lineAllocations { ...LineAllocationInformation } merchandise { __typename ... on ContextualizedProductVariantMerchandise { title subtitle taxable variantId image { url } } } quantity { __typename ... on ProposalMerchandiseQuantityByItem { items { __typename ... on IntValueConstraint { value } } } } totalAmount { __typename ... on MoneyValueConstraint { value { amount currencyCode } } } }  fragment MerchandisePropertyValue on MerchandisePropertyValue { __typename ... on MerchandisePropertyValueBoolean { boolValue: value } ... on MerchandisePropertyValueFloat { floatValue: value } ... on MerchandisePropertyValueInt { intValue: value } ... on MerchandisePropertyValueJson { jsonValue: value } ... on MerchandisePropertyValueString { stringValue: value } }  fragment Image on Image { id height width altText }  fragment MerchandiseLine on MerchandiseLine { stableId totalAmount { __typename ...MoneyConstraint } quantity { __typename ... on ProposalMerchandiseQuantityByItem { items { __typename ... on IntValueConstraint { value } } } } lineComponents { __typename ...MerchandiseBundleLineComponent } lineAllocations { ...LineAllocationInformation } merchandise { __typename ... on SourceProvidedMerchandise { price { ...Money } title requiresShipping taxable properties { name value { __typename ...MerchandisePropertyValue } visible } } ... on GiftCardMerchandise { checkoutPrice { ...Money } deferredAmount { ...Money } image { ...Image } options { name value } price { ...Money } product { id productType title vendor } giftCardVariantId: variantId requiresShipping subtitle taxable title giftCard giftCardCodes } ... on ContextualizedProductVariantMerchandise { checkoutPrice { ...Money } deferredAmount { ...Money } variantId image { ...Image } options { name value } price { ...Money } product { id productType title vendor } properties { name value { __typename ...MerchandisePropertyValue } visible } requiresShipping subtitle taxable title giftCard giftCardCodes } } }  fragment MerchandiseTerms on MerchandiseTerms { __typename ... on PendingTerms { pollDelay } ... on FilledMerchandiseTerms { checkoutAmount { __typename ...MoneyConstraint } deferredAmount { __typename ...MoneyConstraint } merchandiseLines { ...MerchandiseLine } taxesIncluded totalAmount { __typename ...MoneyConstraint } } }  fragment DiscountTerms on DiscountTerms { lines { allocations { __typename ... on DiscountAllocatedAllocationSet { allocations { amount { __typename ... on MoneyValueConstraint { value { amount currencyCode } } } target { index targetedQuantity targetType } } } } discount { __typename ...Discount } } }  fragment BuyerIdentityTerms on BuyerIdentityTerms { __typename ... on PendingTerms { pollDelay } ... on FilledBuyerIdentityTerms { customer { __typename ... on GuestProfile { presentmentCurrency } ... on CustomerProfile { id email phone shippingAddresses { address { ...StreetAddress } default } } } contactInfoV2 { __typename ... on EmailFormContents { email } ... on SMSFormContents { phoneNumber } ... on InvalidContactInfo { _singleInstance } } } }  fragment SaleAttributions on SaleAttributions { __typename attributions { __typename recipient { __typename ... on StaffMember { id } } targetMerchandiseLines { __typename ... on FilledMerchandiseLineTargetCollection { linesV2 { __typename ... on MerchandiseLine { __typename merchandise { __typename ... on ProductVariantMerchandise { variantId } ... on SourceProvidedMerchandise { title price { __typename amount currencyCode } } } } } } } } }  fragment NonNegotiableTerms on NonNegotiableTerms { contents { signature targetTerms } signature }  fragment PaymentTerms on PaymentTerms { __typename ... on PendingTerms { pollDelay } ... on FilledPaymentTerms { paymentFlexibilityPaymentTermsTemplate { id } availablePayments { amount { __typename ...MoneyConstraint } paymentMethod { __typename ... on AnyPaymentOnDeliveryMethod { paymentMethodIdentifier } ... on AnyCashPaymentMethod { paymentMethodIdentifier } ... on AnyGiftCardPaymentMethod { _singleInstance } ... on CustomRetailPaymentMethodConfig { name paymentMethodIdentifier } ... on AnyDirectPaymentMethod { availablePaymentProviders { brands name paymentMethodIdentifier } } ... on AnyWalletPaymentMethod { availableWalletPaymentConfigs { __typename ... on ShopifyInstallmentsWalletConfig { maxPrice { ...Money } minPrice { ...Money } name paymentMethodIdentifier giftCardsNotAllowed ineligibleLineItem ineligibleTestModeCheckout subscriptionItemsNotAllowed supportedCurrencies supportedCountries } } } } } paymentLines { stableId paymentMethod { __typename ... on DirectPaymentMethod { creditCard { brand lastDigits } } ... on TeldeDorPaymentMethod { __typename } } } totalAmount { __typename ...MoneyConstraint } } }  fragment Proposal on Proposal { attribution { ...Attribution } runningTotal { __typename ...MoneyConstraint } tax { __typename ...TaxTerms } delivery { __typename ...DeliveryTerms } note { ...Note } merchandise { __typename ...MerchandiseTerms } subtotalBeforeTaxesAndShipping { __typename ...MoneyConstraint } discount { ...DiscountTerms } buyerIdentity { __typename ...BuyerIdentityTerms } saleAttributions { ...SaleAttributions } nonNegotiableTerms { ...NonNegotiableTerms } total { __typename ...MoneyConstraint } payment { __typename ...PaymentTerms } poNumber }  fragment Throttled on Throttled { pollUrl pollAfter }  fragment NegotiationError on NegotiationError { __typename code localizedMessage ... on ConfirmChangeViolation { to from } ... on RemoveTermViolation { target } ... on AcceptNewTermViolation { target } ... on UnprocessableTermViolation { target } ... on UnresolvableTermViolation { target } }"
    }

    /**
     * Root of the parsed response. Its session is non-nullable, so a Data value always holds a
     * session.
     */
    data class Data(
        val session: Session
    ) : Query.Data

    /**
     * Holds only the negotiate field, because the document selects nothing else under session.
     */
    data class Session(
        val negotiate: Negotiate
    )

    /**
     * Both fields are non-nullable, so every Negotiate value has a result and an error list. The
     * list may be empty, and its elements are non-null.
     */
    data class Negotiate(
        val result: Result,
        val errors: List<Error>
    )

    /**
     * The document selects sessionToken and sellerProposal only on NegotiationResultAvailable, and
     * the Throttled fields only on Throttled. The two as-fields are therefore nullable, and a
     * caller branches on which one is set, with __typename telling the concrete type.
     */
    data class Result(
        val __typename: String,
        val asNegotiationResultAvailable: AsNegotiationResultAvailable?,
        val asThrottled: AsThrottled?
    )

    /**
     * Only in this case do sessionToken and sellerProposal exist, and both are non-nullable here.
     * The proposal's contents sit one level down, in SellerProposal.fragments.
     */
    data class AsNegotiationResultAvailable(
        val __typename: String,
        val sessionToken: String,
        val sellerProposal: SellerProposal
    )

    /**
     * A throttled result carries no fields of its own in this query. Its pollUrl and pollAfter are
     * read through the shared Throttled fragment in fragments.
     */
    data class AsThrottled(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Wraps the Throttled fragment, because the document spreads ...Throttled rather than
         * listing the fields inline.
         */
        data class Fragments(
            val throttled: Throttled
        )
    }

    /**
     * Holds only fragments, because the document selects sellerProposal purely through
     * ...Proposal. Attribution, totals, tax, delivery, merchandise, discount, buyer identity,
     * payment and the other terms are all reached through fragments.proposal.
     */
    data class SellerProposal(
        val fragments: Fragments
    ) {
        /**
         * Gives the single Proposal fragment a named slot, so the same Proposal class can serve
         * other operations that spread it.
         */
        data class Fragments(
            val proposal: Proposal
        )
    }

    /**
     * Keeps the concrete __typename, such as ConfirmChangeViolation or RemoveTermViolation, next
     * to the shared fragment. The fragment holds code, localizedMessage and the per-type fields,
     * such as to and from or target.
     */
    data class Error(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Wraps the NegotiationError fragment, because each error in the document is selected
         * through ...NegotiationError inside an inline fragment on that interface.
         */
        data class Fragments(
            val negotiationError: NegotiationError
        )
    }
}

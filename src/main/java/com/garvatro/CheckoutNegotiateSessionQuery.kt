/*
 * Defines a GraphQL query that sends one SessionNegotiationInput variable and reads back the
 * outcome of a checkout session negotiation. The nested data classes mirror the query's selection
 * set: Data holds Session, which holds Negotiate, which carries one polymorphic result and a list
 * of errors. Apollo calls serializeVariables to write the input, id() or document() to identify
 * the operation, and adapter() to parse the response JSON into Data. rootField() exposes the same
 * selection tree as compiled fields. Named fragments stay as separate types inside Fragments
 * wrappers instead of being copied into these classes.
 */
package com.garvatro

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.adapter.CheckoutNegotiateSessionQuery_ResponseAdapter
import com.garvatro.adapter.CheckoutNegotiateSessionQuery_VariablesAdapter
import com.garvatro.fragment.CheckoutProposal
import com.garvatro.fragment.NegotiationError
import com.garvatro.fragment.Throttled
import com.garvatro.selections.CheckoutNegotiateSessionQuerySelections
import com.garvatro.type.QueryRoot
import com.garvatro.type.SessionNegotiationInput

/**
 * The only variable is negotiationInput, and the document declares it non-null. As a data class,
 * two queries with equal inputs compare equal.
 */
data class CheckoutNegotiateSessionQuery(
  val negotiationInput: SessionNegotiationInput,
) : Query<CheckoutNegotiateSessionQuery.Data> {
  data class Data(
    val session: Session,
  ) : Query.Data

  data class Session(
    val negotiate: Negotiate,
  )

  data class Negotiate(
    val result: Result,
    val errors: List<Error>,
  )

  /**
   * Only one field holds the data for a given concrete type. asNegotiationResultAvailable is
   * filled when __typename is NegotiationResultAvailable, and asThrottled when it is Throttled. A
   * result of any other type carries only __typename, and both fields are null.
   */
  data class Result(
    val __typename: String,
    val asNegotiationResultAvailable: AsNegotiationResultAvailable?,
    val asThrottled: AsThrottled?,
  )

  data class AsNegotiationResultAvailable(
    val __typename: String,
    val sessionToken: String,
    val sellerProposal: SellerProposal,
  )

  /**
   * The proposal's content comes entirely from the CheckoutProposal fragment, so this class only
   * wraps that fragment.
   */
  data class SellerProposal(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val checkoutProposal: CheckoutProposal,
    )
  }

  /**
   * Throttled data arrives through its named fragment, which selects pollUrl and pollAfter.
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
   * Each list entry is selected with a NegotiationError spread, but the fragment field here is
   * non-null. Changing the query to allow other error types would need this shape to change as
   * well.
   */
  data class Error(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val negotiationError: NegotiationError,
    )
  }

  /**
   * Response parsing is handed to the generated response adapter. obj() wraps it as an object
   * adapter.
   */
  override fun adapter(): Adapter<Data> = CheckoutNegotiateSessionQuery_ResponseAdapter.Data.obj()

  /**
   * The fixed identifier lets a client name the operation without sending the full document text.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The compiled tree begins at the "data" field typed as QueryRoot. Its selections come from the
   * generated selections object, so it must match OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data",
          type = QueryRoot.type,
        )
        .selections(CheckoutNegotiateSessionQuerySelections.INSTANCE.__root).build()

  /**
   * Variables are written through the generated variables adapter, which reads them from this
   * query instance.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, ) {
    CheckoutNegotiateSessionQuery_VariablesAdapter
            .toJson(writer, customScalarAdapters, this)
  }

  companion object {
    const val OPERATION_ID: String =
        "73ac6ff9c0e34041b450fb22a949720182ce8b3a58a7dfc9e0323b58db9262fb"

    const val OPERATION_NAME: String = "CheckoutNegotiateSessionQuery"

    val OPERATION_DOCUMENT: String
      get() =
        "query CheckoutNegotiateSessionQuery(\u0024negotiationInput: SessionNegotiationInput!) { session { negotiate(input: \u0024negotiationInput) { result { __typename ... on NegotiationResultAvailable { sessionToken sellerProposal { ...CheckoutProposal } } ... on Throttled { ...Throttled } } errors { __typename ... on NegotiationError { ...NegotiationError } } } } }  fragment MoneyConstraint on MoneyConstraint { __typename ... on MoneyValueConstraint { value { amount currencyCode } } }  fragment StreetAddress on StreetAddress { address1 address2 city company coordinates { latitude longitude } countryCode firstName label lastName name phone postalCode zoneCode }  fragment DeliveryTerms on DeliveryTerms { __typename ... on PendingTerms { pollDelay } ... on UnavailableTerms { _singleInstance } ... on FilledDeliveryTerms { totalAmount { __typename ...MoneyConstraint } deliveryLines { id availableDeliveryStrategies { __typename ... on CompleteDeliveryStrategy { amount { __typename ...MoneyConstraint } estimatedTimeInTransit { __typename ... on IntIntervalConstraint { lowerBound upperBound } } phoneRequired handle title custom methodType deliveryPromisePresentmentTitle { long short } } } destinationAddress { __typename ...StreetAddress } targetMerchandise { __typename ... on FilledMerchandiseLineTargetCollection { linesV2 { __typename ... on MerchandiseLine { stableId } } } } selectedDeliveryStrategy { __typename ... on CustomDeliveryStrategy { title price { __typename ...MoneyConstraint } } ... on CompleteDeliveryStrategy { title handle custom methodType amount { __typename ...MoneyConstraint } estimatedTimeInTransit { __typename ... on IntIntervalConstraint { lowerBound upperBound } } } } } } }  fragment Money on Money { amount currencyCode }  fragment PaymentTerms on PaymentTerms { __typename ... on PendingTerms { pollDelay } ... on FilledPaymentTerms { paymentFlexibilityPaymentTermsTemplate { id } availablePayments { amount { __typename ...MoneyConstraint } paymentMethod { __typename ... on AnyPaymentOnDeliveryMethod { paymentMethodIdentifier } ... on AnyCashPaymentMethod { paymentMethodIdentifier } ... on AnyGiftCardPaymentMethod { _singleInstance } ... on CustomRetailPaymentMethodConfig { name paymentMethodIdentifier } ... on AnyDirectPaymentMethod { availablePaymentProviders { brands name paymentMethodIdentifier } } ... on AnyWalletPaymentMethod { availableWalletPaymentConfigs { __typename ... on ShopifyInstallmentsWalletConfig { maxPrice { ...Money } minPrice { ...Money } name paymentMethodIdentifier giftCardsNotAllowed ineligibleLineItem ineligibleTestModeCheckout subscriptionItemsNotAllowed supportedCurrencies supportedCountries } } } } } paymentLines { stableId paymentMethod { __typename ... on DirectPaymentMethod { creditCard { brand lastDigits } } ... on TeldeDorPaymentMethod { __typename } } } totalAmount { __typename ...MoneyConstraint } } }  fragment CheckoutProposal on Proposal { runningTotal { __typename ...MoneyConstraint } delivery { __typename ...DeliveryTerms } payment { __typename ...PaymentTerms } total { __typename ...MoneyConstraint } }  fragment Throttled on Throttled { pollUrl pollAfter }  fragment NegotiationError on NegotiationError { __typename code localizedMessage ... on ConfirmChangeViolation { to from } ... on RemoveTermViolation { target } ... on AcceptNewTermViolation { target } ... on UnprocessableTermViolation { target } ... on UnresolvableTermViolation { target } }"
  }
}

package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.adapter.DraftOrderUpdateMutation_ResponseAdapter
import com.beldebex.adapter.DraftOrderUpdateMutation_VariablesAdapter
import com.beldebex.selections.DraftOrderUpdateMutationSelections
import com.beldebex.type.DraftOrderInput

/**
 * Holds the two variables of the DraftOrderUpdate mutation; as a data class, two instances with
 * equal id and input compare equal.
 */
data class DraftOrderUpdateMutation(val id: String, val input: DraftOrderInput) : Mutation<DraftOrderUpdateMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this instance and the custom scalar adapters to the variables adapter, which writes id
   * and input to the JSON writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DraftOrderUpdateMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data response adapter so that the response's data object is read into a Data
   * instance.
   */
  override fun adapter(): Adapter<Data> = DraftOrderUpdateMutation_ResponseAdapter.Data.obj()

  /**
   * Builds the root field named "data" of the Mutation type, whose selections come from the
   * selections object's __root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.beldebex.type.Mutation.type
  )
  .selections(DraftOrderUpdateMutationSelections.INSTANCE.__root)
  .build()

  /**
   * draftOrderUpdate is nullable, so a null payload in the response still yields a Data instance.
   */
  data class Data(
    val draftOrderUpdate: DraftOrderUpdate?
  ) : Mutation.Data

  /**
   * userErrors is a non-null list, while draftOrder may be null.
   */
  data class DraftOrderUpdate(
    val draftOrder: DraftOrder?,
    val userErrors: List<UserError>
  )

  /**
   * Draft order fields are reached through the DraftOrder fragment, matching the ...DraftOrder
   * spread in the document.
   */
  data class DraftOrder(
    val fragments: Fragments
  ) {
    data class Fragments(
      val draftOrder: com.beldebex.fragment.DraftOrder
    )
  }

  data class UserError(
    val fragments: Fragments
  ) {
    data class Fragments(
      val userError: com.beldebex.fragment.UserError
    )
  }

  companion object {
    const val OPERATION_ID: String =
        "4d6c657e0ddab0daaf6944878b79dcf88aad7eaa3da5505e6454f22022ae4e95"

    /**
     * ${'$'} puts a literal dollar sign into the Kotlin string, so $id and $input reach the server
     * as GraphQL variables; the fragments DraftOrder needs follow the operation, and transactions
     * are limited to the first 2.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation DraftOrderUpdate(${'$'}id: ID!, ${'$'}input: DraftOrderInput!) { draftOrderUpdate(id: ${'$'}id, input: ${'$'}input) { draftOrder { ...DraftOrder } userErrors { ...UserError } } }  fragment Money on MoneyV2 { amount currencyCode }  fragment MoneyBag on MoneyBag { presentmentMoney { ...Money } shopMoney { ...Money } }  fragment OrderTransaction on OrderTransaction { id kind accountNumber gateway formattedGateway status amountSet { ...MoneyBag } amountOut { ...Money } paymentProvider { canRefund name } user { name } authorizationCode receiptJson paymentDetails { __typename ... on BasePaymentDetails { paymentMethodName } ... on CardPaymentDetails { cardBrand last4 } } parentTransaction { id } }  fragment Order on Order { id customer { id } currencyCode totalPriceSet { ...MoneyBag } transactions(first: 2) { ...OrderTransaction } fullyPaid note }  fragment DraftOrder on DraftOrder { id invoiceUrl ready status createdAt order { ...Order } }  fragment UserError on UserError { field message }"

    const val OPERATION_NAME: String = "DraftOrderUpdate"
  }
}

/*
 * Defines a GraphQL mutation that creates a retail draft order from a DraftOrderInput and models
 * the typed result. The Apollo runtime writes the input through serializeVariables, sends the
 * document under its id and name, then parses the reply into Data with adapter(). rootField
 * supplies the selection tree rooted at the Mutation type, and the nested classes hold
 * fragment-shaped data and any user errors.
 */
package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.adapter.DraftOrderCreateMutation_ResponseAdapter
import com.beldebex.adapter.DraftOrderCreateMutation_VariablesAdapter
import com.beldebex.fragment.RetailDraftOrderUserError
import com.beldebex.selections.DraftOrderCreateMutationSelections
import com.beldebex.type.DraftOrderInput
import java.io.IOException

data class DraftOrderCreateMutation(val input: DraftOrderInput): Mutation<DraftOrderCreateMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes the single $input variable that OPERATION_DOCUMENT declares as
    // non-null.
    DraftOrderCreateMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = DraftOrderCreateMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.beldebex.type.Mutation.type
  ).selections(DraftOrderCreateMutationSelections.INSTANCE.__root).build()

  /**
   * This field is nullable, so null means the server returned no payload for
   * retailDraftOrderCreate.
   */
  data class Data(
    val retailDraftOrderCreate: RetailDraftOrderCreate?
  ) : Mutation.Data

  /**
   * draftOrder can be null when creation fails, with the reasons in userErrors; that list is
   * itself non-null but may be empty.
   */
  data class RetailDraftOrderCreate(
    val draftOrder: DraftOrder?,
    val userErrors: List<UserError>
  )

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
      val retailDraftOrderUserError: RetailDraftOrderUserError
    )
  }

  companion object {
    const val OPERATION_ID: String = "d7b99890a452b841db8407b1610cbc4d539709ec0e735a52e2a2f93bd3c372a9"

    /**
     * The text carries every fragment definition the mutation spreads, since one request must
     * contain them all; note that transactions are limited to the first 2.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation DraftOrderCreate(\$input: DraftOrderInput!) { retailDraftOrderCreate(draftOrder: \$input) { draftOrder { ...DraftOrder } userErrors { ...RetailDraftOrderUserError } } }  fragment Money on MoneyV2 { amount currencyCode }  fragment MoneyBag on MoneyBag { presentmentMoney { ...Money } shopMoney { ...Money } }  fragment OrderTransaction on OrderTransaction { id kind accountNumber gateway formattedGateway status amountSet { ...MoneyBag } amountOut { ...Money } paymentProvider { canRefund name } user { name } authorizationCode receiptJson paymentDetails { __typename ... on BasePaymentDetails { paymentMethodName } ... on CardPaymentDetails { cardBrand last4 } } parentTransaction { id } }  fragment Order on Order { id customer { id } currencyCode totalPriceSet { ...MoneyBag } transactions(first: 2) { ...OrderTransaction } fullyPaid note }  fragment DraftOrder on DraftOrder { id invoiceUrl ready status createdAt order { ...Order } }  fragment RetailDraftOrderUserError on RetailDraftOrderUserError { code field message }"

    /**
     * This matches the operation name written inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "DraftOrderCreate"
  }
}

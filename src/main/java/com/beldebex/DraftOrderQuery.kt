/*
 * Defines the GraphQL query that fetches one draft order by ID for the Apollo Kotlin runtime. The
 * runtime sends the document, and the variables adapter writes the id. The response adapter parses
 * the result into Data. The draft order is exposed only through the DraftOrder fragment, which in
 * turn nests order, money and transaction fragments. rootField builds the compiled selection tree
 * from QueryRoot.
 */
package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.adapter.DraftOrderQuery_ResponseAdapter
import com.beldebex.adapter.DraftOrderQuery_VariablesAdapter
import com.beldebex.selections.DraftOrderQuerySelections
import com.beldebex.type.QueryRoot

/**
 * id is sent as the $id variable, which the document declares as ID!.
 */
data class DraftOrderQuery(
  val id: String,
) : Query<DraftOrderQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = DraftOrderQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type
  ).selections(DraftOrderQuerySelections.INSTANCE.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DraftOrderQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * draftOrder is nullable, so a lookup that finds nothing gives Data(draftOrder = null).
   */
  data class Data(
    val draftOrder: DraftOrder?,
  ) : Query.Data

  /**
   * All fields sit behind fragments.draftOrder, following the ...DraftOrder spread.
   */
  data class DraftOrder(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val draftOrder: com.beldebex.fragment.DraftOrder,
    )
  }

  companion object {
    const val OPERATION_ID: String =
        "6715049ec9c73600970c6daeb210fe1923c9171b1b183b38b87236185f5ae6cf"

    const val OPERATION_NAME: String = "draftOrder"

    /**
     * The text carries the operation plus every fragment it reaches: DraftOrder to Order to
     * OrderTransaction to MoneyBag to Money. Transactions are capped at the first 2.
     * paymentDetails asks for __typename with inline fragments, so cardBrand and last4 appear only
     * for card details.
     */
    val OPERATION_DOCUMENT: String
      get() = "query draftOrder(${'$'}id: ID!) { draftOrder(id: ${'$'}id) { ...DraftOrder } }  fragment Money on MoneyV2 { amount currencyCode }  fragment MoneyBag on MoneyBag { presentmentMoney { ...Money } shopMoney { ...Money } }  fragment OrderTransaction on OrderTransaction { id kind accountNumber gateway formattedGateway status amountSet { ...MoneyBag } amountOut { ...Money } paymentProvider { canRefund name } user { name } authorizationCode receiptJson paymentDetails { __typename ... on BasePaymentDetails { paymentMethodName } ... on CardPaymentDetails { cardBrand last4 } } parentTransaction { id } }  fragment Order on Order { id customer { id } currencyCode totalPriceSet { ...MoneyBag } transactions(first: 2) { ...OrderTransaction } fullyPaid note }  fragment DraftOrder on DraftOrder { id invoiceUrl ready status createdAt order { ...Order } }"
  }
}

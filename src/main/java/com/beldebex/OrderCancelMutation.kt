/*
 * Describes a GraphQL mutation that cancels an order, in the shape the Apollo client expects. The
 * client writes this object's seven properties as variables through the variables adapter and
 * sends the document text or its identifier. It then reads the reply through the response adapter
 * into Data, whose nested classes follow the requested fields.
 */
package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.adapter.OrderCancelMutation_ResponseAdapter
import com.beldebex.adapter.OrderCancelMutation_VariablesAdapter
import com.beldebex.selections.OrderCancelMutationSelections
import com.beldebex.type.OrderCancelReason
import com.beldebex.type.RetailOrderCancelAttributionInput
import java.io.IOException

/**
 * Every property is non-null, matching the seven required variables of the same names in the
 * document.
 */
data class OrderCancelMutation(
  val orderId: String,
  val refund: Boolean,
  val restock: Boolean,
  val reason: OrderCancelReason,
  val sendNotification: Boolean,
  val retailAttributionInput: RetailOrderCancelAttributionInput,
  val staffNote: String
) : Mutation<OrderCancelMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes this instance's properties as the JSON variables object; errors from the writer
    // propagate as IOException.
    OrderCancelMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = OrderCancelMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the root "data" field of the schema's Mutation type, with the requested fields under
   * it.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.beldebex.type.Mutation.type
  )
    .selections(selections = OrderCancelMutationSelections.INSTANCE.__root)
    .build()

  data class Data(
    val orderCancel: OrderCancel?
  ) : Mutation.Data

  /**
   * userErrors is a non-null list even though it is deprecated; the document never requests
   * orderCancelUserErrors.
   */
  data class OrderCancel(
    val job: Job?,
    val order: Order?,
    @Deprecated(
      message = "Use `orderCancelUserErrors` instead.")
    val userErrors: List<UserError>
  )

  data class Job(
    val done: Boolean,
    val id: String
  )

  data class Order(
    val id: String
  )

  /**
   * Error fields are read through fragments.userError, which holds the field and message requested
   * by the UserError fragment.
   */
  data class UserError(
    val fragments: Fragments
  ) {
    data class Fragments(
      val userError: com.beldebex.fragment.UserError
    )
  }

  companion object {
    const val OPERATION_ID: String =
        "607ca3db983bbb2b7537e0cbbc0383704ca6844a28db4216e52d5c21f3a2ccf1"

    /**
     * The escaped \$ stops Kotlin from treating GraphQL variable names as string templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation OrderCancel(\$orderId: ID!, \$refund: Boolean!, \$restock: Boolean!, \$reason: OrderCancelReason!, \$sendNotification: Boolean!, \$retailAttributionInput: RetailOrderCancelAttributionInput!, \$staffNote: String!) { orderCancel(orderId: \$orderId, refund: \$refund, restock: \$restock, reason: \$reason, sendNotification: \$sendNotification, staffNote: \$staffNote, retailAttributionInput: \$retailAttributionInput) { job { done id } order { id } userErrors { ...UserError } } }  fragment UserError on UserError { field message }"

    /**
     * Must equal the operation name written in the document.
     */
    const val OPERATION_NAME: String = "OrderCancel"
  }
}

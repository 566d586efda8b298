/*
 * Describes a GraphQL mutation that creates a refund from one RefundInput and maps the reply into
 * nested data classes. The runtime writes the input through the variables adapter, sends the
 * document text, then parses the response with the response adapter into Data. Data mirrors the
 * selection set: order and refund ids, plus user errors held as fragment data. The companion holds
 * the constant id, document and name that the overrides return.
 */
package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.adapter.RefundCreateMutation_ResponseAdapter
import com.beldebex.adapter.RefundCreateMutation_VariablesAdapter
import com.beldebex.selections.RefundCreateMutationSelections
import com.beldebex.type.RefundInput
import java.io.IOException

@Suppress("unused", "RedundantVisibilityModifier", "RemoveRedundantQualifierName")
data class RefundCreateMutation(
  val input: RefundInput
) : Mutation<RefundCreateMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = RefundCreateMutation_ResponseAdapter.Data.obj()

  /**
   * Roots the response at a field named data of the schema Mutation type, taking its selections
   * from the generated selection tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type =
      com.beldebex.type.Mutation.type).selections(selections =
      RefundCreateMutationSelections.INSTANCE.__root).build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RefundCreateMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val refundCreate: RefundCreate?
  ) : Mutation.Data

  /**
   * Order and refund may be null, but userErrors is always a list, possibly empty.
   */
  data class RefundCreate(
    val order: Order?,
    val refund: Refund?,
    val userErrors: List<UserError>
  )

  data class Order(
    val id: String
  )

  data class Refund(
    val id: String
  )

  /**
   * The field and message of each error are read through fragments.userError, not on this class.
   */
  data class UserError(
    val fragments: Fragments
  ) {
    /**
     * Holds the data selected through the UserError fragment.
     */
    data class Fragments(
      val userError: com.beldebex.fragment.UserError
    )
  }

  companion object {
    const val OPERATION_ID: String = "c5436fa850d756c8c1668d0c66c216b75506d11a551205bd300cc912bcc6a077"

    /**
     * The backslashes keep $input literal instead of starting a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation RefundCreate(\$input: RefundInput!) { refundCreate(input: \$input) { order { id } refund { id } userErrors { ...UserError } } }  fragment UserError on UserError { field message }"

    const val OPERATION_NAME: String = "RefundCreate"
  }
}

/*
 * Defines the GraphQL mutation that deletes a draft order, in the form the Apollo Kotlin runtime
 * executes. The runtime sends the document text under the operation name, writes the input
 * variable through the variables adapter, and parses the reply with the response adapter into
 * Data. The nested types mirror the selection set. rootField builds the compiled selection tree,
 * rooted at the schema's Mutation type.
 */
package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.adapter.DraftOrderDeleteMutation_ResponseAdapter
import com.beldebex.adapter.DraftOrderDeleteMutation_VariablesAdapter
import com.beldebex.selections.DraftOrderDeleteMutationSelections
import com.beldebex.type.DraftOrderDeleteInput

/**
 * input is the only variable; the document declares it as a non-null $input.
 */
data class DraftOrderDeleteMutation(
    val input: DraftOrderDeleteInput,
) : Mutation<DraftOrderDeleteMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = DraftOrderDeleteMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.beldebex.type.Mutation.type
  ).selections(DraftOrderDeleteMutationSelections.INSTANCE.__root).build()

  /**
   * Passes the whole operation to the variables adapter, which reads input from it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DraftOrderDeleteMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * draftOrderDelete is nullable, so callers must handle a reply without a payload.
   */
  data class Data(
    val draftOrderDelete: DraftOrderDelete?,
  ) : Mutation.Data

  /**
   * userErrors is a non-null list but may be empty; deletedId is nullable.
   */
  data class DraftOrderDelete(
    val deletedId: String?,
    val userErrors: List<UserError>,
  )

  /**
   * The error fields are reachable only through the UserError fragment, matching the ...UserError
   * spread in the document.
   */
  data class UserError(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val userError: com.beldebex.fragment.UserError,
    )
  }

  companion object {
    const val OPERATION_ID: String =
        "f9bdb5c41d53bc0c069a18c0d081d8ed663de5b32b1d09b676c7e28100b8bf38"

    const val OPERATION_NAME: String = "DraftOrderDelete"

    /**
     * ${'$'} emits a literal dollar sign, so $input stays a GraphQL variable and is not read as a
     * Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation DraftOrderDelete(${'$'}input: DraftOrderDeleteInput!) { draftOrderDelete(input: ${'$'}input) { deletedId userErrors { ...UserError } } }  fragment UserError on UserError { field message }"
  }
}

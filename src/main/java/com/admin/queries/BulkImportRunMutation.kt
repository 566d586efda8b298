/*
 * Describes a GraphQL mutation, for Apollo Kotlin, that starts a bulk query run from a query text
 * and a client identifier. Apollo writes the two constructor values as variables through
 * serializeVariables, sends the operation identified by id, document and name, and then parses the
 * reply with adapter() into Data. Data's nested classes mirror the selection set. The bulk
 * operation's own fields arrive through the BulkOperation fragment, held in Fragments.
 */
package com.admin.queries

import com.admin.queries.adapter.BulkImportRunMutation_ResponseAdapter
import com.admin.queries.adapter.BulkImportRunMutation_VariablesAdapter
import com.admin.queries.selections.BulkImportRunMutationSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledField.Builder
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class BulkImportRunMutation(
  val query: String,
  val clientIdentifier: String,
) : Mutation<BulkImportRunMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BulkImportRunMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The generated response adapter is wrapped with obj() so that it reads a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = BulkImportRunMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the selection tree under the "data" root, typed as the schema's Mutation, for code
   * that walks the response field by field.
   */
  override fun rootField(): CompiledField = Builder(
    name = "data",
    type = com.admin.type.Mutation.type
  ).selections(BulkImportRunMutationSelections.INSTANCE.__root).build()

  /**
   * This is nullable, so parsing still succeeds when the server returns null for the field, for
   * example alongside errors.
   */
  data class Data(
    val bulkOperationRunQuery: BulkOperationRunQuery?,
  ) : Mutation.Data

  /**
   * bulkOperation may be null; userErrors is a non-null list, which may be empty.
   */
  data class BulkOperationRunQuery(
    val bulkOperation: BulkOperation?,
    val userErrors: List<UserError>,
  )

  data class UserError(
    val field: List<String>?,
    val message: String,
  )

  /**
   * __typename is selected next to the fragment spread, and the fragment's parsed fields are kept
   * in Fragments rather than copied onto this class.
   */
  data class BulkOperation(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val bulkOperation: com.admin.fragment.BulkOperation,
    )
  }

  companion object {
    const val OPERATION_ID: String =
        "c853f11cb2db7de73b79a833f1a4abc5dac040d8cfd5eeb070b2ca9842782204"

    /**
     * ${'$'} puts a literal dollar sign into the string, so the GraphQL variables are not read as
     * Kotlin templates. The fragment definition is appended after the operation.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation BulkImportRun(${'$'}query: String!, ${'$'}clientIdentifier: String!) { bulkOperationRunQuery(query: ${'$'}query, clientIdentifier: ${'$'}clientIdentifier) { bulkOperation { __typename ...BulkOperation } userErrors { field message } } }  fragment BulkOperation on BulkOperation { id clientIdentifier status url createdAt completedAt fileSize errorCode rootObjectCount objectCount }"

    const val OPERATION_NAME: String = "BulkImportRun"
  }
}

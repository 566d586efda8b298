/*
 * Models a GraphQL query that looks up a bulk operation by its client identifier. The result is
 * null when no operation matches. The selection is a __typename plus a spread of the BulkOperation
 * fragment. The parsed object therefore keeps the fragment's data in a Fragments wrapper rather
 * than as direct fields. Variables go out through the generated variables adapter, and the reply
 * comes back through the response adapter from adapter(). rootField describes the same tree from
 * the query root.
 */
package com.admin.queries

import com.admin.fragment.BulkOperation
import com.admin.queries.adapter.CurrentBulkOperationQuery_ResponseAdapter
import com.admin.queries.adapter.CurrentBulkOperationQuery_VariablesAdapter
import com.admin.queries.selections.CurrentBulkOperationQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CurrentBulkOperationQuery(
  val clientIdentifier: String
) : Query<CurrentBulkOperationQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CurrentBulkOperationQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CurrentBulkOperationQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type
  ).selections(CurrentBulkOperationQuerySelections.INSTANCE.__root).build()

  /**
   * Nullable, because currentBulkOperationByClientIdentifier is declared without a non-null
   * marker. It is null when no bulk operation exists for the given identifier.
   */
  data class Data(
    val currentBulkOperationByClientIdentifier: CurrentBulkOperationByClientIdentifier?
  ) : Query.Data

  /**
   * __typename is selected alongside the spread so the concrete type is known when the fragment's
   * fields are read.
   */
  data class CurrentBulkOperationByClientIdentifier(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * The fragment's fields live in the shared BulkOperation type rather than in this query, so
     * every operation that spreads the fragment gets the same class.
     */
    data class Fragments(
      val bulkOperation: BulkOperation
    )
  }

  companion object {
    const val OPERATION_ID: String =
        "3ac841b3004337406b2058c138e0ab35ebdf0f26a07ec8354f5480de498c512a"

    /**
     * The text holds both the operation and the BulkOperation fragment definition, because the
     * ...BulkOperation spread must be defined in the same document that is sent.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query CurrentBulkOperation(${'$'}clientIdentifier: String!) { currentBulkOperationByClientIdentifier(clientIdentifier: ${'$'}clientIdentifier) { __typename ...BulkOperation } }  fragment BulkOperation on BulkOperation { id clientIdentifier status url createdAt completedAt fileSize errorCode rootObjectCount objectCount }"

    const val OPERATION_NAME: String = "CurrentBulkOperation"
  }
}

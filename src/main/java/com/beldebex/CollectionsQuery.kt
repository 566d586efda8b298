package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.adapter.CollectionsQuery_ResponseAdapter
import com.beldebex.adapter.CollectionsQuery_VariablesAdapter
import com.beldebex.selections.CollectionsQuerySelections
import com.beldebex.type.QueryRoot

/**
 * Fetches up to first collections matching query, returning each edge's cursor with the node's id
 * and title.
 */
data class CollectionsQuery(
  val query: String,
  val first: Int
) : Query<CollectionsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type
  ).selections(CollectionsQuerySelections.INSTANCE.__root).build()

  /**
   * Parses the response into Data, which wraps the nested collections, edges and nodes.
   */
  override fun adapter(): Adapter<Data> = CollectionsQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = CollectionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  companion object {
    // Hash of the operation document; must change whenever the document text changes.
    const val OPERATION_ID: String =
        "5bd1536286fc5c3b8feec96e3cd6fdefff6992b441ecdd301f0fc5526fe24cf0"

    // Text sent to the server; variable names here must match the names the variables adapter
    // writes.
    val OPERATION_DOCUMENT: String
      get() =
        "query Collections(\$query: String!, \$first: Int!) { collections(first: \$first, query: \$query) { edges { cursor node { id title } } } }"

    const val OPERATION_NAME: String = "Collections"
  }

  data class Data(
    val collections: Collections
  ) : Query.Data

  data class Collections(
    val edges: List<Edge>
  )

  data class Edge(
    val cursor: String,
    val node: Node
  )

  data class Node(
    val id: String,
    val title: String
  )
}

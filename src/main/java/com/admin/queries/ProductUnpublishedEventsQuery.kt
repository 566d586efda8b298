/*
 * Defines a paged query for products unpublished at or after a given instant, taking a page size
 * and an optional cursor. Its variables are written out by a separate variables adapter, and the
 * response is read by a response adapter into the nested Data, RetailPrivateData,
 * UnpublishedProducts, Edge and Node classes. A selections object supplies the field tree under
 * the root.
 */
package com.admin.queries

import com.admin.queries.adapter.ProductUnpublishedEventsQuery_ResponseAdapter
import com.admin.queries.adapter.ProductUnpublishedEventsQuery_VariablesAdapter
import com.admin.queries.selections.ProductUnpublishedEventsQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import kotlinx.datetime.Instant

/**
 * Fetches a page of product unpublished events.
 */
data class ProductUnpublishedEventsQuery(
  val minimumUnpublishedAt: Instant,
  val first: Int,
  val after: Optional<String> = Optional.Absent,
) : Query<ProductUnpublishedEventsQuery.Data> {
  /**
   * Returns the fixed hash constant declared in the companion object as the operation identifier.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes this instance to the adapter, so minimumUnpublishedAt, first and after become the
    // JSON variables.
    ProductUnpublishedEventsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ProductUnpublishedEventsQuery_ResponseAdapter.Data.obj()

  /**
   * The root is a field named data of the QueryRoot type, with its sub-fields taken from the
   * shared selections instance.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryRoot.type
      )
      .selections(ProductUnpublishedEventsQuerySelections.INSTANCE.__root)
      .build()

  data class Data(
    val retailPrivateData: RetailPrivateData,
  ) : Query.Data

  data class RetailPrivateData(
    val unpublishedProducts: UnpublishedProducts,
  )

  data class UnpublishedProducts(
    val pageInfo: PageInfo,
    val edges: List<Edge>,
  )

  /**
   * When hasNextPage is true, the next page can be requested by passing the last edge's cursor as
   * after.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
  )

  data class Edge(
    val cursor: String,
    val node: Node,
  )

  data class Node(
    val productId: String,
    val unpublishedAt: Instant,
  )

  companion object {
    const val OPERATION_ID: String =
        "473bafbb1ec6eb9518637c39440c55d3f248ec85d5ca688faa526f0090f9db8d"

    const val OPERATION_NAME: String = "ProductUnpublishedEvents"

    /**
     * Each ${'$'} produces a literal dollar sign, so the text reads $minimumUnpublishedAt, $first
     * and $after, as GraphQL variables need.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ProductUnpublishedEvents(${'$'}minimumUnpublishedAt: DateTime!, ${'$'}first: Int!, ${'$'}after: String) { retailPrivateData { unpublishedProducts(minimumUnpublishedAt: ${'$'}minimumUnpublishedAt, first: ${'$'}first, after: ${'$'}after) { pageInfo { hasNextPage } edges { cursor node { productId unpublishedAt } } } } }"
  }
}

/*
 * Defines a GraphQL query that pages through tax overrides, each carrying its own page of override
 * regions. An instance holds the variables, which serializeVariables writes out through the
 * variables adapter. adapter() parses a response into the nested Data classes, and rootField gives
 * the selection tree starting at the query root.
 */
package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.adapter.TaxOverridesQuery_ResponseAdapter
import com.beldebex.adapter.TaxOverridesQuery_VariablesAdapter
import com.beldebex.fragment.TaxOverride
import com.beldebex.selections.TaxOverridesQuerySelections
import com.beldebex.type.QueryRoot
import java.io.IOException

/**
 * firstTaxOverrides sets the page size of the outer list and firstTaxOverrideRegions the page size
 * of every override's regions. afterCursor pages only the outer list, and locationId only filters
 * regions.
 */
data class TaxOverridesQuery(
  val firstTaxOverrides: Int,
  val firstTaxOverrideRegions: Int,
  val queryString: Optional<String?> = Optional.Absent,
  val locationId: Optional<String?> = Optional.Absent,
  val afterCursor: Optional<String?> = Optional.Absent,
) : Query<TaxOverridesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    TaxOverridesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = TaxOverridesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type
  )
  .selections(TaxOverridesQuerySelections.INSTANCE.__root)
  .build()

  data class Data(
    val taxOverrides: TaxOverrides
  ) : Query.Data

  data class TaxOverrides(
    val edges: List<Edge>,
    val pageInfo: PageInfo
  )

  data class Edge(
    val node: Node
  )

  /**
   * To get the next page while hasNextPage is true, copy this query with afterCursor set to
   * endCursor.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val endCursor: String?
  )

  /**
   * Node has no fields of its own, so its data is read through fragments.taxOverride.
   */
  data class Node(
    val fragments: Fragments
  ) {
    data class Fragments(
      val taxOverride: TaxOverride
    )
  }

  companion object {
    const val OPERATION_ID: String =
        "f8e9a1ef78a0bc96de8a15bff47212d5d34b149b6d670cb93e86106219ce131b"

    const val OPERATION_NAME: String = "TaxOverridesQuery"

    /**
     * Both fragments must stay in the text because the TaxOverride fragment spreads
     * TaxOverrideRegionConnection. Variable names here must match those written by
     * serializeVariables.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query TaxOverridesQuery(\$firstTaxOverrides: Int!, \$firstTaxOverrideRegions: Int!, \$queryString: String, \$locationId: ID, \$afterCursor: String) { taxOverrides(first: \$firstTaxOverrides, query: \$queryString, after: \$afterCursor) { edges { node { ...TaxOverride } } pageInfo { hasNextPage endCursor } } }  fragment TaxOverrideRegionConnection on TaxOverrideRegionConnection { nodes { rate zone { id code rate zoneType } stateWide } pageInfo { hasNextPage endCursor } }  fragment TaxOverride on TaxOverride { collection { id } taxOverrideRegions(first: \$firstTaxOverrideRegions, locationId: \$locationId) { ...TaxOverrideRegionConnection } }"
  }
}

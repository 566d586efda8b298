/*
 * Describes a GraphQL query that fetches one page of product variants by cursor, plus a flag for
 * whether another page follows. The constructor fields are the query's variables, which the
 * variables adapter writes as JSON. The response adapter reads the reply into the nested Data,
 * ProductVariants, Edge, Variant and PageInfo classes. The operation text, name and id are fixed
 * in the companion object and handed to the Apollo runtime through the Query overrides.
 */
package com.admin.queries

import com.admin.fragment.OfflineVariantAttributes
import com.admin.queries.adapter.PaginatedVariantsQuery_ResponseAdapter
import com.admin.queries.adapter.PaginatedVariantsQuery_VariablesAdapter
import com.admin.queries.selections.PaginatedVariantsQuerySelections
import com.admin.type.ProductVariantSortKeys
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

/**
 * Optional.Absent leaves a variable out of the request, which is not the same as
 * Optional.Present(null). The fields first, locationId, quantityNames and includeBundlesData have
 * no Optional wrapper, so a value must always be given.
 */
data class PaginatedVariantsQuery(
  val first: Int,
  val afterCursor: Optional<String?> = Optional.Absent,
  val productImageDimension: Optional<Int?> = Optional.Absent,
  val sortKey: Optional<ProductVariantSortKeys?> = Optional.Absent,
  val reverse: Optional<Boolean?> = Optional.Absent,
  val query: Optional<String?> = Optional.Absent,
  val locationId: String,
  val quantityNames: List<String>,
  val includeBundlesData: Boolean
) : Query<PaginatedVariantsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes this instance's fields as the variables object, with the Optional wrappers deciding
    // which nullable keys appear.
    PaginatedVariantsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PaginatedVariantsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type =
      QueryRoot.type)
      .selections(selections = PaginatedVariantsQuerySelections.INSTANCE.__root).build()

  data class Data(
    val productVariants: ProductVariants
  ) : Query.Data

  data class ProductVariants(
    val edges: List<Edge>,
    val pageInfo: PageInfo
  )

  /**
   * Passing the cursor of a page's last edge as afterCursor requests the page after it.
   */
  data class Edge(
    val cursor: String,
    val variant: Variant
  )

  data class Variant(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Holds the variant's fields read through the OfflineVariantAttributes fragment that the node
     * spreads.
     */
    data class Fragments(
      val offlineVariantAttributes: OfflineVariantAttributes
    )
  }

  /**
   * A false value marks the last page, so a caller paging with afterCursor can stop there.
   */
  data class PageInfo(
    val hasNextPage: Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "b8081d94053f6eedbe7aeb23e493df1233017c4abd5c42bcd027651d2a560f5f"

    /**
     * Only productVariants takes first, afterCursor, sortKey, reverse and query. The variables
     * productImageDimension, locationId and quantityNames feed fields inside the fragment, and
     * requiresComponents is requested only when includeBundlesData is true.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query PaginatedVariants(\$first: Int!, \$afterCursor: String, \$productImageDimension: Int, \$sortKey: ProductVariantSortKeys, \$reverse: Boolean, \$query: String, \$locationId: ID!, \$quantityNames: [String!]!, \$includeBundlesData: Boolean!) { productVariants(first: \$first, after: \$afterCursor, sortKey: \$sortKey, reverse: \$reverse, query: \$query) { edges { cursor variant: node { __typename ...OfflineVariantAttributes } } pageInfo { hasNextPage } } }  fragment OfflineVariantAttributes on ProductVariant { id title price compareAtPrice displayName barcode sku taxable createdAt updatedAt product { id publishedOnCurrentPublication } image { id url(transform: { maxWidth: \$productImageDimension } ) } selectedOptions { name value } inventoryQuantity inventoryPolicy inventoryItem { id tracked inventoryLevel(locationId: \$locationId) { id updatedAt quantities(names: \$quantityNames) { name quantity } } } position requiresComponents @include(if: \$includeBundlesData) }"

    const val OPERATION_NAME: String = "PaginatedVariants"
  }
}

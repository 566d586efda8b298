/*
 * Describes a GraphQL query that fetches one page of product variants, each with its price,
 * compare-at price and price update time for a given location. The data class holds the query
 * variables, and serializeVariables hands them to a generated adapter. adapter() parses the
 * response into the nested Data, ProductVariants, Edge and Variant classes. rootField returns the
 * selection tree for the root field, and the edge cursors and hasNextPage support paging.
 */
package com.admin.queries

import com.admin.fragment.VariantContextualPrice
import com.admin.queries.adapter.PaginatedVariantContextualPricesQuery_ResponseAdapter
import com.admin.queries.adapter.PaginatedVariantContextualPricesQuery_VariablesAdapter
import com.admin.queries.selections.PaginatedVariantContextualPricesQuerySelections
import com.admin.type.ProductVariantSortKeys
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * first and locationId are required, matching Int! and ID! in the document; the other four default
 * to Optional.Absent, which differs from Optional.Present(null).
 */
data class PaginatedVariantContextualPricesQuery(
  val first: Int,
  val afterCursor: Optional<String?> = Optional.Absent,
  val sortKey: Optional<ProductVariantSortKeys?> = Optional.Absent,
  val reverse: Optional<Boolean?> = Optional.Absent,
  val query: Optional<String?> = Optional.Absent,
  val locationId: String,
) : Query<PaginatedVariantContextualPricesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    PaginatedVariantContextualPricesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      PaginatedVariantContextualPricesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder("data", QueryRoot.type)
        .selections(PaginatedVariantContextualPricesQuerySelections.INSTANCE.__root)
        .build()
  }

  /**
   * Passing cursor back as afterCursor requests the variants after this edge.
   */
  data class Edge(
    val cursor: String,
    val variant: Variant,
  )

  /**
   * The VariantContextualPrice fragment's fields sit under fragments instead of being flattened,
   * and __typename is selected next to them.
   */
  data class Variant(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val variantContextualPrice: VariantContextualPrice,
    )
  }

  data class ProductVariants(
    val edges: List<Edge>,
    val pageInfo: PageInfo,
  )

  /**
   * Only hasNextPage is selected, so the last edge's cursor is the only position for the next
   * request.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
  )

  data class Data(
    val productVariants: ProductVariants,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "bd5f2a29f9b87b29f6924274497a5e3199bc2e8e6533fcca59c990a02c96be5b"

    const val OPERATION_NAME: String = "PaginatedVariantContextualPrices"

    /**
     * The fragment definition follows the operation in the same string. ${'$'} yields a literal
     * dollar sign instead of a Kotlin template, and $locationId is used only inside the fragment's
     * contextualPricing context.
     */
    val OPERATION_DOCUMENT: String
      get() = "query PaginatedVariantContextualPrices(${'$'}first: Int!, ${'$'}afterCursor: String, ${'$'}sortKey: ProductVariantSortKeys, ${'$'}reverse: Boolean, ${'$'}query: String, ${'$'}locationId: ID!) { productVariants(first: ${'$'}first, after: ${'$'}afterCursor, sortKey: ${'$'}sortKey, reverse: ${'$'}reverse, query: ${'$'}query) { edges { cursor variant: node { __typename ...VariantContextualPrice } } pageInfo { hasNextPage } } }  fragment VariantContextualPrice on ProductVariant { id contextualPricing(context: { locationId: ${'$'}locationId } ) { compareAtPrice { amount } price { amount } priceUpdatedAt } }"
  }
}

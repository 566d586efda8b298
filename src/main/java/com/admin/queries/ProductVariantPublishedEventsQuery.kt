/*
 * Builds a paged GraphQL query for product variants published since a given time, with their
 * attributes, a resized image and inventory at one location. The constructor properties are the
 * operation variables, which serializeVariables writes through the generated variables adapter.
 * adapter() parses the reply into the nested Data classes below. A caller pages by checking
 * hasNextPage and passing the last edge cursor as after in a new instance.
 */
package com.admin.queries

import com.admin.fragment.OfflineVariantAttributes
import com.admin.queries.adapter.ProductVariantPublishedEventsQuery_ResponseAdapter
import com.admin.queries.adapter.ProductVariantPublishedEventsQuery_VariablesAdapter
import com.admin.queries.selections.ProductVariantPublishedEventsQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.Instant

data class ProductVariantPublishedEventsQuery(
  val first: Int,
  val after: Optional<String> = Optional.Absent,
  val minimumPublishedAt: Instant,
  val locationId: String,
  val productImageDimension: Int,
  val quantityNames: List<String>,
  val includeBundlesData: Boolean,
) : Query<ProductVariantPublishedEventsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> =
      ProductVariantPublishedEventsQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the generated selection set at a field named data of type QueryRoot.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
    .selections(ProductVariantPublishedEventsQuerySelections.INSTANCE.__root)
    .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    ProductVariantPublishedEventsQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
        this)
  }

  data class Data(val retailPrivateData: RetailPrivateData) : Query.Data

  data class RetailPrivateData(val publishedProductVariants: PublishedProductVariants)

  /**
   * pageInfo carries no end cursor, so the next page's after must come from the last Edge.cursor.
   */
  data class PublishedProductVariants(val pageInfo: PageInfo, val edges: List<Edge>)

  data class PageInfo(val hasNextPage: Boolean)

  data class Edge(val cursor: String, val node: Node)

  /**
   * The document declares the fragment on ProductVariant.
   */
  data class Node(val __typename: String, val fragments: Fragments) {
    data class Fragments(val offlineVariantAttributes: OfflineVariantAttributes)
  }

  companion object {
    /**
     * id() returns this fixed identifier.
     */
    const val OPERATION_ID: String = "bcc3638a608a83adab9ac621d14c6d86d06f86f15478eba3ba9dbab3ead0c947"

    /**
     * The ${'$'} templates insert literal dollar signs, so GraphQL variable names are not read as
     * Kotlin templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query ProductVariantPublishedEvents(${'$'}first: Int!, ${'$'}after: String, ${'$'}minimumPublishedAt: DateTime!, ${'$'}locationId: ID!, ${'$'}productImageDimension: Int!, ${'$'}quantityNames: [String!]!, ${'$'}includeBundlesData: Boolean!) { retailPrivateData { publishedProductVariants(first: ${'$'}first, after: ${'$'}after, minimumPublishedAt: ${'$'}minimumPublishedAt) { pageInfo { hasNextPage } edges { cursor node { __typename ...OfflineVariantAttributes } } } } }  fragment OfflineVariantAttributes on ProductVariant { id title price compareAtPrice displayName barcode sku taxable createdAt updatedAt product { id publishedOnCurrentPublication } image { id url(transform: { maxWidth: ${'$'}productImageDimension } ) } selectedOptions { name value } inventoryQuantity inventoryPolicy inventoryItem { id tracked inventoryLevel(locationId: ${'$'}locationId) { id updatedAt quantities(names: ${'$'}quantityNames) { name quantity } } } position requiresComponents @include(if: ${'$'}includeBundlesData) }"

    const val OPERATION_NAME: String = "ProductVariantPublishedEvents"
  }
}

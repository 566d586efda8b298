/*
 * Defines a GraphQL query, built on Apollo's Query interface, that fetches one page of a
 * publication's products along with each product's contextual price range at a given location.
 * Callers set the page size, an optional cursor, sorting and search filter, and the location ID.
 * serializeVariables writes these as JSON variables. The response adapter then decodes the reply
 * into the nested Data → Products → Edge → Product classes.
 */
package com.admin.queries

import com.admin.fragment.ProductContextualPrice
import com.admin.queries.adapter.PaginatedProductContextualPricesQuery_ResponseAdapter
import com.admin.queries.adapter.PaginatedProductContextualPricesQuery_VariablesAdapter
import com.admin.queries.selections.PaginatedProductContextualPricesQuerySelections
import com.admin.type.ProductSortKeys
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
 * Fields left as Optional.Absent are omitted from the sent variables, whereas
 * Optional.Present(null) sends an explicit null. locationId is required because the document uses
 * it twice: as the products filter and as the contextualPricing context.
 */
data class PaginatedProductContextualPricesQuery(
  val first: Int,
  val afterCursor: Optional<String?> = Optional.Absent,
  val sortKey: Optional<ProductSortKeys?> = Optional.Absent,
  val reverse: Optional<Boolean?> = Optional.Absent,
  val query: Optional<String?> = Optional.Absent,
  val locationId: String,
) : Query<PaginatedProductContextualPricesQuery.Data> {
  override fun name(): String = "PaginatedProductContextualPrices"

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> =
      PaginatedProductContextualPricesQuery_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = PaginatedProductContextualPricesQuery_VariablesAdapter.toJson(writer,
      customScalarAdapters, this)

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type
  )
  .selections(selections = PaginatedProductContextualPricesQuerySelections.INSTANCE.__root)
  .build()

  data class Data(
    val retailPrivateData: RetailPrivateData,
  ) : Query.Data

  data class RetailPrivateData(
    val publication: Publication,
  )

  data class Publication(
    val products: Products,
  )

  /**
   * To page forward, pass the last edge's cursor as afterCursor in a new query while
   * pageInfo.hasNextPage is true.
   */
  data class Products(
    val edges: List<Edge>,
    val pageInfo: PageInfo,
  )

  data class Edge(
    val cursor: String,
    val product: Product,
  )

  /**
   * The document aliases node as product and spreads ...ProductContextualPrice on it, so the
   * fragment's fields are read through fragments rather than directly.
   */
  data class Product(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val productContextualPrice: ProductContextualPrice,
    )
  }

  data class PageInfo(
    val hasNextPage: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "536235338210e8ea8a456bee3e0185dc3e680dbd6049c6c14d1201e4ebd58dfc"

    /**
     * A getter, so the string is rebuilt on each access; "\$" keeps the GraphQL variable names
     * from being read as Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "query PaginatedProductContextualPrices(\$first: Int!, \$afterCursor: String, \$sortKey: ProductSortKeys, \$reverse: Boolean, \$query: String, \$locationId: ID!) { retailPrivateData { publication { products(first: \$first, after: \$afterCursor, sortKey: \$sortKey, reverse: \$reverse, query: \$query, locationId: \$locationId) { edges { cursor product: node { __typename ...ProductContextualPrice } } pageInfo { hasNextPage } } } } }  fragment ProductContextualPrice on Product { id contextualPricing(context: { locationId: \$locationId } ) { priceRange { minVariantPrice { amount } maxVariantPrice { amount } priceUpdatedAt } } }"

    const val OPERATION_NAME: String = "PaginatedProductContextualPrices"
  }
}

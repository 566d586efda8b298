/*
 * Describes one paginated GraphQL product query for the Apollo Kotlin runtime. The constructor
 * properties are the operation variables, and serializeVariables writes them out through the
 * variables adapter. adapter() parses the response into the nested Data → RetailPrivateData →
 * Publication → Products classes. rootField() links the precompiled selections to QueryRoot. To
 * walk pages, pass an edge's cursor as afterCursor and repeat while pageInfo.hasNextPage is true.
 */
package com.admin.queries

import com.admin.fragment.ProductInformation
import com.admin.queries.adapter.PaginatedProductsQuery_ResponseAdapter
import com.admin.queries.adapter.PaginatedProductsQuery_VariablesAdapter
import com.admin.queries.selections.PaginatedProductsQuerySelections
import com.admin.type.ProductSortKeys
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Optional.Absent leaves a variable out of the JSON, while Optional.Present(null) sends an
 * explicit null. first, locationId and includeBundlesData are plain types because the document
 * declares them non-null (Int!, ID!, Boolean!).
 */
data class PaginatedProductsQuery(
  val first: Int,
  val afterCursor: Optional<String?> = Optional.Absent,
  val imageDimension: Optional<Int> = Optional.Absent,
  val locationId: String,
  val sortKey: Optional<ProductSortKeys?> = Optional.Absent,
  val reverse: Optional<Boolean?> = Optional.Absent,
  val query: Optional<String?> = Optional.Absent,
  val firstImages: Optional<Int?> = Optional.Absent,
  val includeBundlesData: Boolean,
) : Query<PaginatedProductsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this whole instance to the variables adapter, so every constructor property counts as a
   * variable.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PaginatedProductsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads the response's data object.
   */
  override fun adapter(): Adapter<Data> = PaginatedProductsQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed QueryRoot, matching the top level of the response that Data
   * mirrors.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = QueryRoot.type
  ).selections(PaginatedProductsQuerySelections.INSTANCE.__root).build()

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
   * Edge entries are nullable, so code that iterates them has to skip nulls.
   */
  data class Products(
    val edges: List<Edge?>,
    val pageInfo: PageInfo,
  )

  /**
   * cursor marks this edge's position; passing the last edge's cursor as afterCursor asks for the
   * items after it.
   */
  data class Edge(
    val cursor: String,
    val product: Product,
  )

  /**
   * The document aliases node to product and spreads ProductInformation, so the product's fields
   * sit in fragments.productInformation, not on this class.
   */
  data class Product(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val productInformation: ProductInformation,
    )
  }

  data class PageInfo(
    val hasNextPage: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "2eb74f4497ee02ed56f05d86a5c4b751e9baf7bd4f90d2dd0953798088ccdbda"

    const val OPERATION_NAME: String = "PaginatedProducts"

    /**
     * ${'$'} puts a literal dollar sign into the Kotlin string. locationId filters products and
     * also scopes the inventory fields. imageDimension caps the width of both the featured and the
     * gallery images. The five bundle fields are fetched only when includeBundlesData is true.
     */
    val OPERATION_DOCUMENT: String =
        "query PaginatedProducts(${'$'}first: Int!, ${'$'}afterCursor: String, ${'$'}imageDimension: Int, ${'$'}locationId: ID!, ${'$'}sortKey: ProductSortKeys, ${'$'}reverse: Boolean, ${'$'}query: String, ${'$'}firstImages: Int, ${'$'}includeBundlesData: Boolean!) { retailPrivateData { publication { products(first: ${'$'}first, after: ${'$'}afterCursor, sortKey: ${'$'}sortKey, reverse: ${'$'}reverse, query: ${'$'}query, locationId: ${'$'}locationId) { edges { cursor product: node { __typename ...ProductInformation } } pageInfo { hasNextPage } } } } }  fragment ProductInformation on Product { id title createdAt updatedAt description productType productCategory { name } tags vendor totalAvailableInventory(locationId: ${'$'}locationId) totalInventory totalVariants featuredImage { id transformedSrc(maxWidth: ${'$'}imageDimension) } priceRangeV2 { minVariantPrice { amount currencyCode } maxVariantPrice { amount currencyCode } } options(first: 3) { id name position values } isGiftCard tracksInventory images(first: ${'$'}firstImages) { edges { image: node { id transformedSrc(maxWidth: ${'$'}imageDimension) } } } hasOnlyDefaultVariant hasInStockVariants(locationId: ${'$'}locationId) hasVariantWithBundleComponents @include(if: ${'$'}includeBundlesData) hasVariantsThatRequiresComponents @include(if: ${'$'}includeBundlesData) maxTotalComponentsQuantities @include(if: ${'$'}includeBundlesData) minTotalComponentsQuantities @include(if: ${'$'}includeBundlesData) sectionOwnership @include(if: ${'$'}includeBundlesData) { componentsSection { app { id title shopifyDeveloped } } } }"
  }
}

/*
 * Defines a GraphQL query that fetches one page of product variant translations for a locale,
 * limited to variants updated since a given instant and starting after an optional cursor. The
 * query object holds the variables. serializeVariables passes them to the variables adapter, and
 * adapter() parses the response into the nested Data classes. Relay-style paging passes an edge's
 * cursor back as afterCursor while pageInfo.hasNextPage is true.
 */
package com.admin.queries

import com.admin.queries.adapter.PaginatedVariantTranslationsQuery_ResponseAdapter
import com.admin.queries.adapter.PaginatedVariantTranslationsQuery_VariablesAdapter
import com.admin.queries.selections.PaginatedVariantTranslationsQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.Instant

/**
 * afterCursor defaults to Optional.Absent, so a first-page request leaves the variable out rather
 * than sending null.
 */
data class PaginatedVariantTranslationsQuery(
  val first: Int,
  val locale: String,
  val minimumUpdatedAt: Instant,
  val afterCursor: Optional<String?> = Optional.Absent,
) : Query<PaginatedVariantTranslationsQuery.Data> {
  data class Data(
    val retailPrivateData: RetailPrivateData,
  ) : Query.Data

  data class RetailPrivateData(
    val productVariantTranslations: ProductVariantTranslations,
  )

  /**
   * The edges list may contain null entries, so readers must skip them.
   */
  data class ProductVariantTranslations(
    val edges: List<Edge?>,
    val pageInfo: PageInfo,
  )

  data class Edge(
    val cursor: String,
    val variant: Variant,
  )

  data class Variant(
    val id: String,
    val product: Product,
    val updatedAt: Instant,
    val selectedOptions: List<SelectedOption>,
    val translations: List<Translation1>,
  )

  data class Product(
    val id: String,
    val options: List<Option>,
  )

  data class Option(
    val name: String,
    val translations: List<Translation>,
  )

  data class SelectedOption(
    val name: String,
    val value: String,
  )

  /**
   * Translation holds product option translations with only key and value, while Translation1
   * holds the variant's own translations and adds an updatedAt; in both, value can be null.
   */
  data class Translation(
    val key: String,
    val `value`: String?,
  )

  data class Translation1(
    val key: String,
    val `value`: String?,
    val updatedAt: Instant?,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "0f5721d6fdd5e5d289ad2e549f57a1a0f3221aa7f021dd00602f7a8224e63c82"

    /**
     * The locale variable feeds both translation selections, so option and variant translations
     * return in the same locale, and node is aliased to variant to match Edge.variant.
     */
    val OPERATION_DOCUMENT: String =
        "query PaginatedVariantTranslations(\$first: Int!, \$locale: String!, \$minimumUpdatedAt: DateTime!, \$afterCursor: String) { retailPrivateData { productVariantTranslations(first: \$first, after: \$afterCursor, locale: \$locale, minimumUpdatedAt: \$minimumUpdatedAt) { edges { cursor variant: node { id product { id options { name translations(locale: \$locale) { key value } } } updatedAt selectedOptions { name value } translations(locale: \$locale) { key value updatedAt } } } pageInfo { hasNextPage } } } }"

    const val OPERATION_NAME: String = "PaginatedVariantTranslations"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    PaginatedVariantTranslationsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this )
  }

  override fun adapter(): Adapter<Data> =
      PaginatedVariantTranslationsQuery_ResponseAdapter.Data.obj()

  /**
   * Builds a root field named "data" of type QueryRoot from the generated selections, mirroring
   * the selection set in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",  com.admin.type.QueryRoot.type).
      selections(PaginatedVariantTranslationsQuerySelections.INSTANCE.__root).build()
}

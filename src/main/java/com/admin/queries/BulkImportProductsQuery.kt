/*
 * Defines a GraphQL query, run through the Apollo runtime, that fetches one publication's products
 * at a given location, with each product's variants, prices, images, options and per-location
 * inventory quantities. The query object holds five variables. serializeVariables writes them out
 * through the variables adapter, and adapter() parses the JSON response into the nested Data tree.
 * rootField() gives Apollo the same selection shape in compiled form. The nested classes follow
 * the selection set field for field, so a change to OPERATION_DOCUMENT needs matching changes in
 * these classes, the adapters and the selections.
 */
package com.admin.queries

import com.admin.queries.adapter.BulkImportProductsQuery_ResponseAdapter
import com.admin.queries.adapter.BulkImportProductsQuery_VariablesAdapter
import com.admin.queries.selections.BulkImportProductsQuerySelections
import com.admin.type.CurrencyCode
import com.admin.type.ProductVariantInventoryPolicy
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import kotlinx.datetime.Instant

data class BulkImportProductsQuery(
  val locationId: String,
  val includeBundlesData: Boolean,
  val catalogsBetaEnabled: Boolean,
  val locale: String,
  val includeTranslations: Boolean,
) : Query<BulkImportProductsQuery.Data> {
  /**
   * Returns the fixed operation hash, which Apollo can send instead of the full document text.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes this instance's five properties as the JSON variables object, with the names the
   * document declares.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BulkImportProductsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads and writes a JSON object rather than a bare
   * value.
   */
  override fun adapter(): Adapter<Data> = BulkImportProductsQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as QueryRoot, matching the top level of a GraphQL response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type
  )
    .selections(BulkImportProductsQuerySelections.INSTANCE.__root)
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

  data class Products(
    val edges: List<Edge>,
  )

  data class Edge(
    val node: Node,
  )

  data class Node(
    val id: String,
    val title: String,
    val description: String,
    val tags: List<String?>,
    @Deprecated(
      message = "Use `variantsCount` instead.",
    )
    val totalVariants: Int,
    val totalInventory: Int,
    val totalAvailableInventory: Int?,
    val tracksInventory: Boolean,
    val createdAt: Instant,
    val updatedAt: Instant,
    val vendor: String,
    val productType: String,
    val isGiftCard: Boolean,
    val priceRangeV2: PriceRangeV2,
    val contextualPricing: ContextualPricing?,
    val translations: List<Translation?>?,
    val featuredImage: FeaturedImage?,
    val options: List<Option?>,
    val hasOnlyDefaultVariant: Boolean,
    val hasVariantWithBundleComponents: Boolean?,
    val hasVariantsThatRequiresComponents: Boolean?,
    val maxTotalComponentsQuantities: Int?,
    val minTotalComponentsQuantities: Int?,
    val sectionOwnership: SectionOwnership?,
    val hasInStockVariants: Boolean,
    val variants: Variants,
  )

  data class PriceRangeV2(
    val minVariantPrice: MinVariantPrice,
    val maxVariantPrice: MaxVariantPrice,
  )

  /**
   * amount stays the string from the response; this code never converts it to a number.
   */
  data class MinVariantPrice(
    val amount: String,
    val currencyCode: CurrencyCode,
  )

  data class MaxVariantPrice(
    val amount: String,
    val currencyCode: CurrencyCode,
  )

  data class ContextualPricing(
    val minVariantPricing: MinVariantPricing?,
    val maxVariantPricing: MaxVariantPricing?,
  )

  /**
   * MinVariantPricing holds Price and MaxVariantPricing holds Price1. They have the same shape but
   * are separate classes because each sits at its own path in the response.
   */
  data class MinVariantPricing(
    val price: Price,
  )

  data class Price(
    val amount: String,
    val currencyCode: CurrencyCode,
  )

  data class MaxVariantPricing(
    val price: Price1,
  )

  data class Price1(
    val amount: String,
    val currencyCode: CurrencyCode,
  )

  data class Translation(
    val key: String,
    val `value`: String?,
    val updatedAt: Instant?,
  )

  /**
   * transformedSrc is requested with maxWidth 300, so the URL points to a resized image.
   */
  data class FeaturedImage(
    val id: String?,
    @Deprecated(
      message = "Use `url(transform:)` instead",
    )
    val transformedSrc: String,
  )

  /**
   * An option's translations use the same locale variable and include flag as the product's
   * translations.
   */
  data class Option(
    val id: String,
    val name: String,
    val `values`: List<String?>,
    val translations: List<Translation1?>?,
  )

  data class Translation1(
    val key: String,
    val `value`: String?,
    val updatedAt: Instant?,
  )

  data class SectionOwnership(
    val componentsSection: List<ComponentsSection?>,
  )

  /**
   * Each entry names the app that owns the components section of a bundle product.
   */
  data class ComponentsSection(
    val app: App,
  )

  data class App(
    val id: String,
    val title: String,
    val shopifyDeveloped: Boolean,
  )

  data class Variants(
    val edges: List<Edge1>,
  )

  data class Edge1(
    val node: Node1,
  )

  /**
   * Node1 is one variant. Its image url is requested with a transform of maxWidth 100, and
   * requiresComponents is present only when includeBundlesData is true.
   */
  data class Node1(
    val id: String,
    val title: String,
    val price: String,
    val compareAtPrice: String?,
    val contextualPricing: ContextualPricing1?,
    val translations: List<Translation2?>?,
    val displayName: String,
    val barcode: String?,
    val sku: String?,
    val createdAt: Instant,
    val updatedAt: Instant,
    val taxable: Boolean,
    val image: Image?,
    val selectedOptions: List<SelectedOption?>,
    val position: Int,
    val requiresComponents: Boolean?,
    val inventoryQuantity: Int?,
    val inventoryPolicy: ProductVariantInventoryPolicy,
    val inventoryItem: InventoryItem,
  )

  data class ContextualPricing1(
    val price: Price2,
    val compareAtPrice: CompareAtPrice?,
  )

  data class Price2(
    val amount: String,
    val currencyCode: CurrencyCode,
  )

  data class CompareAtPrice(
    val amount: String,
    val currencyCode: CurrencyCode,
  )

  data class Translation2(
    val key: String,
    val `value`: String?,
    val updatedAt: Instant?,
  )

  data class Image(
    val url: String,
  )

  data class SelectedOption(
    val name: String,
    val value: String,
  )

  /**
   * inventoryLevel is scoped to locationId and is nullable in the response.
   */
  data class InventoryItem(
    val id: String,
    val tracked: Boolean,
    val inventoryLevel: InventoryLevel?,
  )

  /**
   * quantities is requested for five names: reserved, committed, on_hand, incoming and available.
   * Each Quantity pairs one of those names with its count.
   */
  data class InventoryLevel(
    val id: String,
    val updatedAt: Instant,
    val quantities: List<Quantity?>,
  )

  data class Quantity(
    val name: String,
    val quantity: Int,
  )

  companion object {
    // Fixed string returned by id(); no code here derives it from OPERATION_DOCUMENT.
    const val OPERATION_ID: String =
        "d9cda6a471a829557bac6091b199d7aab7b8cf66141f148b16c162f22e1c0f68"

    // Must match the operation name written in the document after the word query.
    const val OPERATION_NAME: String = "BulkImportProductsQuery"

    // This is a getter, so the string is rebuilt on each access. ${'$'} puts a literal dollar sign
    // into the text for each GraphQL variable, because a bare $ would start a Kotlin string
    // template.
    val OPERATION_DOCUMENT: String
      get() = "query BulkImportProductsQuery(${'$'}locationId: ID!, ${'$'}includeBundlesData: Boolean!, ${'$'}catalogsBetaEnabled: Boolean!, ${'$'}locale: String!, ${'$'}includeTranslations: Boolean!) { retailPrivateData { publication { products(locationId: ${'$'}locationId) { edges { node { id title description tags totalVariants totalInventory totalAvailableInventory(locationId: ${'$'}locationId) tracksInventory createdAt updatedAt vendor productType isGiftCard priceRangeV2 { minVariantPrice { amount currencyCode } maxVariantPrice { amount currencyCode } } contextualPricing(context: { locationId: ${'$'}locationId } ) @include(if: ${'$'}catalogsBetaEnabled) { minVariantPricing { price { amount currencyCode } } maxVariantPricing { price { amount currencyCode } } } translations(locale: ${'$'}locale) @include(if: ${'$'}includeTranslations) { key value updatedAt } featuredImage { id transformedSrc(maxWidth: 300) } options { id name values translations(locale: ${'$'}locale) @include(if: ${'$'}includeTranslations) { key value updatedAt } } hasOnlyDefaultVariant hasVariantWithBundleComponents @include(if: ${'$'}includeBundlesData) hasVariantsThatRequiresComponents @include(if: ${'$'}includeBundlesData) maxTotalComponentsQuantities @include(if: ${'$'}includeBundlesData) minTotalComponentsQuantities @include(if: ${'$'}includeBundlesData) sectionOwnership @include(if: ${'$'}includeBundlesData) { componentsSection { app { id title shopifyDeveloped } } } hasInStockVariants(locationId: ${'$'}locationId) variants { edges { node { id title price compareAtPrice contextualPricing(context: { locationId: ${'$'}locationId } ) @include(if: ${'$'}catalogsBetaEnabled) { price { amount currencyCode } compareAtPrice { amount currencyCode } } translations(locale: ${'$'}locale) @include(if: ${'$'}includeTranslations) { key value updatedAt } displayName barcode sku createdAt updatedAt taxable image { url(transform: { maxWidth: 100 } ) } selectedOptions { name value } position requiresComponents @include(if: ${'$'}includeBundlesData) inventoryQuantity inventoryPolicy inventoryItem { id tracked inventoryLevel(locationId: ${'$'}locationId) { id updatedAt quantities(names: [\"reserved\",\"committed\",\"on_hand\",\"incoming\",\"available\"]) { name quantity } } } } } } } } } } } }"
  }
}

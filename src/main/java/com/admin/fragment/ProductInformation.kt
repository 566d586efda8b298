/*
 * Holds one product's data as read through the Apollo GraphQL client. The outer class implements
 * Fragment.Data and nests one small data class per selected object, so a product's price range,
 * options, images and component ownership are reached by walking these nested values. Non-null
 * properties are always set, while nullable ones may come back absent.
 */
package com.admin.fragment

import com.admin.type.CurrencyCode
import com.apollographql.apollo3.api.Fragment
import kotlinx.datetime.Instant

/**
 * Deprecated properties stay in the constructor, so callers still compile but get warnings when
 * they use them.
 */
data class ProductInformation(
  val id: String,
  val title: String,
  val createdAt: Instant,
  val updatedAt: Instant,
  val description: String,
  val productType: String,
  @Deprecated("Deprecated in API version 2024-04. Use `category` instead.")
  val productCategory: ProductCategory?,
  val tags: List<String>,
  val vendor: String,
  val totalAvailableInventory: Int?,
  val totalInventory: Int,
  @Deprecated("Use `variantsCount` instead.")
  val totalVariants: Int,
  val featuredImage: FeaturedImage?,
  val priceRangeV2: PriceRangeV2,
  val options: List<Option>,
  val isGiftCard: Boolean,
  val tracksInventory: Boolean,
  val images: Images,
  val hasOnlyDefaultVariant: Boolean,
  val hasInStockVariants: Boolean,
  val hasVariantWithBundleComponents: Boolean?,
  val hasVariantsThatRequiresComponents: Boolean?,
  val maxTotalComponentsQuantities: Int?,
  val minTotalComponentsQuantities: Int?,
  val sectionOwnership: SectionOwnership?,
) : Fragment.Data {
  data class ProductCategory(
    val name: String,
  )

  data class FeaturedImage(
    val id: String?,
    @Deprecated("Use `url(transform:)` instead")
    val transformedSrc: String,
  )

  data class PriceRangeV2(
    val minVariantPrice: MinVariantPrice,
    val maxVariantPrice: MaxVariantPrice,
  )

  data class Option(
    val id: String,
    val name: String,
    val position: Int,
    val values: List<String>,
  )

  /**
   * Images reach their Image only through the edges list, with one Edge per image; an empty list
   * means no images.
   */
  data class Images(
    val edges: List<Edge>,
  )

  /**
   * The amount is kept as a String, so callers must parse it themselves. MaxVariantPrice has the
   * same shape but is a separate type.
   */
  data class MinVariantPrice(
    val amount: String,
    val currencyCode: CurrencyCode,
  )

  data class MaxVariantPrice(
    val amount: String,
    val currencyCode: CurrencyCode,
  )

  data class Edge(
    val image: Image,
  )

  data class Image(
    val id: String?,
    @Deprecated("Use `url(transform:)` instead")
    val transformedSrc: String,
  )

  /**
   * Each ComponentsSection names the App that owns it.
   */
  data class SectionOwnership(
    val componentsSection: List<ComponentsSection>,
  )

  data class ComponentsSection(
    val app: App,
  )

  data class App(
    val id: String,
    val title: String,
    val shopifyDeveloped: Boolean,
  )
}

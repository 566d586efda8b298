/*
 * Holds one product variant's fields as a typed Apollo fragment result. Nested classes mirror the
 * nested selections: the inventory item leads to an optional level, and that level holds its list
 * of named quantities.
 */
package com.admin.fragment

import com.admin.type.ProductVariantInventoryPolicy
import com.apollographql.apollo3.api.Fragment
import kotlinx.datetime.Instant

data class OfflineVariantAttributes(
  val id: String,
  val title: String,
  val price: String,
  val compareAtPrice: String?,
  val displayName: String,
  val barcode: String?,
  val sku: String?,
  val taxable: Boolean,
  val createdAt: Instant,
  val updatedAt: Instant,
  val product: Product,
  val image: Image?,
  val selectedOptions: List<SelectedOption>,
  val inventoryQuantity: Int?,
  val inventoryPolicy: ProductVariantInventoryPolicy,
  val inventoryItem: InventoryItem,
  val position: Int,
  val requiresComponents: Boolean?,
) : Fragment.Data {
  data class Product(
    val id: String,
    val publishedOnCurrentPublication: Boolean,
  )

  /**
   * The image id is nullable, but the url is not.
   */
  data class Image(
    val id: String?,
    val url: String,
  )

  data class SelectedOption(
    val name: String,
    val value: String,
  )

  /**
   * The inventory level is nullable, so code that reads quantities must handle a missing level as
   * well as an empty list.
   */
  data class InventoryItem(
    val id: String,
    val tracked: Boolean,
    val inventoryLevel: InventoryLevel?,
  )

  data class Quantity(
    val name: String,
    val quantity: Int,
  )

  data class InventoryLevel(
    val id: String,
    val updatedAt: Instant,
    val quantities: List<Quantity>,
  )
}

package com.beldebex.type

import com.apollographql.apollo3.api.Optional

/**
 * Each Optional field defaults to Absent, which leaves the field out of the request entirely,
 * while Optional.Present(null) sends an explicit null. Only quantity is required. Both unit price
 * fields, grams and weight can be set at once, and nothing here stops conflicting values from
 * being sent together; grams is deprecated in favour of weight.
 */
data class DraftOrderLineItemInput(
  val appliedDiscount: Optional<DraftOrderAppliedDiscountInput?> = Optional.Absent,
  /**
   * The custom properties for a line item.
   */
  val customAttributes: Optional<List<AttributeInput>?> = Optional.Absent,
  /**
   * Create a line item without a product attached, establishing the weight in grams.
   * @deprecated Use `weight` instead.
   */
  @Deprecated(message = "Use `weight` instead.")
  val grams: Optional<Int?> = Optional.Absent,
  /**
   * Sets the original price that the product was sold at.
   */
  val originalUnitPrice: Optional<String?> = Optional.Absent,
  /**
   * The price of the variant at the time of the sale's creation.
   */
  val originalUnitPriceWithCurrency: Optional<MoneyInput?> = Optional.Absent,
  /**
   * The quantity of units ordered, such as 2 bottles of vitamins.
   */
  val quantity: Int,
  /**
   * Whether the line item requires shipping.
   */
  val requiresShipping: Optional<Boolean?> = Optional.Absent,
  /**
   * The staff_member's ID and associated retail attribution data for this line item.
   */
  val saleAttribution: Optional<DraftOrderSaleAttributionInput?> = Optional.Absent,
  /**
   * The line item's variant SKU. A SKU is a custom alphanumeric identifier for an item.
   */
  val sku: Optional<String?> = Optional.Absent,
  /**
   * Whether the line item is taxable or not.
   */
  val taxable: Optional<Boolean?> = Optional.Absent,
  /**
   * The product title for the line item.
   */
  val title: Optional<String?> = Optional.Absent,
  /**
   * The variant ID of the item.
   */
  val variantId: Optional<String?> = Optional.Absent,
  /**
   * Input object for physical properties representing the weight. Use this field for line items without products - if productId is null, then use weight to create a product record with this weight. If productId references a product, this field, if present, will update the product's weight.
   */
  val weight: Optional<WeightInput?> = Optional.Absent,
  val uuid: Optional<String?> = Optional.Absent,
  val bundleComponents: Optional<List<BundlesDraftOrderBundleLineItemComponentInput>?> =
      Optional.Absent
)

package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * An input object that defines a source provided merchandise line item
 * 
 * @param variantId Indicates if the line item relates to a variant
 * @param productId Indicates the product ID associated with this line item
 * @param productIdV2 Indicates the productIdV2 associated with this line item
 * @param optionalIdentifier Additional identifying information for this line item
 * @param price The price of the line item
 * @param title The title of the line item
 * @param subtitle The subtitle of the line item
 * @param requiresShipping Indicates if the merchandise line requires shipping
 * @param properties The properties of the line item in an order
 * @param taxable Indicates if the line item is taxable
 * @param taxesIncluded Indicates if taxes are included in the line item subtotal price
 * @param giftCard Indicates if the line item is a gift card
 * @param vendor The vendor responsible for the product
 * @param sku The SKU of the line item
 * @param weight The weight associated with the line item
 * @param taxCode The tax code associated with the product
 * @param productType The product type associated with the product
 */
data class SourceProvidedMerchandiseInput(
  val variantId: Optional<String?> = Optional.Absent,
  @Deprecated("This is replaced by productIdV2")
  val productId: Optional<Int?> = Optional.Absent,
  val productIdV2: Optional<String?> = Optional.Absent,
  val optionalIdentifier: Optional<String?> = Optional.Absent,
  val price: MoneyConstraintInput,
  val title: String,
  val subtitle: Optional<String?> = Optional.Absent,
  val requiresShipping: Boolean,
  val properties: List<MerchandisePropertyInput>,
  val taxable: Boolean,
  val taxesIncluded: Optional<Boolean?> = Optional.Absent,
  val giftCard: Boolean,
  val vendor: Optional<String?> = Optional.Absent,
  val sku: Optional<String?> = Optional.Absent,
  val weight: Optional<WeightInput?> = Optional.Absent,
  val taxCode: Optional<String?> = Optional.Absent,
  val productType: Optional<String?> = Optional.Absent
)

/*
 * Builds a Product2 from 24 loosely typed values, so that a row collected into an array becomes a
 * typed object. invoke checks the count, casts each slot to the type of the matching create
 * parameter, and create forwards the values to the Product2 constructor in the same order. The
 * slot order is the one the cursor mappers in this package fill.
 */
package app.product

import app.database.Product2
import kotlin.jvm.functions.FunctionN

private object ProductFactory3 : FunctionN<Product2> {
  // One argument per column of the product row
  override val arity: Int = 24

  /**
   * Arguments reach Product2 by position, so reordering parameters here or in Product2 would
   * silently swap fields of the same type, such as the two price strings.
   */
  fun create(
    id: Long,
    createdAt: kotlinx.datetime.Instant,
    updatedAt: kotlinx.datetime.Instant,
    title: String,
    description: String,
    featuredImage: String?,
    isGiftCard: Boolean,
    tracksInventory: Boolean,
    vendor: String,
    minVariantPrice: String,
    maxVariantPrice: String,
    productType: String,
    tags: List<String>,
    totalInventory: Long,
    totalAvailableInventory: Long?,
    isPlaceholder: Boolean?,
    numVariants: Long,
    hasOnlyDefaultVariant: Boolean,
    hasInStockVariants: Boolean,
    minVariantContextualPrice: String?,
    maxVariantContextualPrice: String?,
    variantContextualPricingUpdatedAt: kotlinx.datetime.Instant,
    hasVariantWithBundleComponents: Boolean,
    hasVariantsThatRequiresComponents: Boolean
  ): Product2 = Product2(
    id,
    createdAt,
    updatedAt,
    title,
    description,
    featuredImage,
    isGiftCard,
    tracksInventory,
    vendor,
    minVariantPrice,
    maxVariantPrice,
    productType,
    tags,
    totalInventory,
    totalAvailableInventory,
    isPlaceholder,
    numVariants,
    hasOnlyDefaultVariant,
    hasInStockVariants,
    minVariantContextualPrice,
    maxVariantContextualPrice,
    variantContextualPricingUpdatedAt,
    hasVariantWithBundleComponents,
    hasVariantsThatRequiresComponents
  )

  public override fun invoke(vararg values_: Any?): Product2 {
    // Any other count, for example 23 values, throws IllegalArgumentException with this message
    // before any cast runs.
    require(values_.size == 24) { "Expected 24 arguments" }
    // A slot holding the wrong type makes its cast throw. Only slots 5, 14, 15, 19 and 20 are cast
    // to nullable types and may hold null.
    return create(values_[0] as Long, values_[1] as kotlinx.datetime.Instant, values_[2] as kotlinx.datetime.Instant, values_[3] as String, values_[4] as String, values_[5] as String?, values_[6] as Boolean, values_[7] as Boolean, values_[8] as String, values_[9] as String, values_[10] as String, values_[11] as String, values_[12] as List<String>, values_[13] as Long, values_[14] as Long?, values_[15] as Boolean?, values_[16] as Long, values_[17] as Boolean, values_[18] as Boolean, values_[19] as String?, values_[20] as String?, values_[21] as kotlinx.datetime.Instant, values_[22] as Boolean, values_[23] as Boolean)
  }
}

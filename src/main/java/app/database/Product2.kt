/*
 * Holds one product row as an immutable value object with value-based equality, hashing and a
 * readable multi-line dump, plus a nested holder for the column adapters that convert the
 * timestamp and tag fields. Instances are compared and hashed over all twenty-four constructor
 * fields. equals, hashCode and toString each name every field by hand, so adding or removing a
 * field means editing all three and, for a converted type, the adapter holder.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

/**
 * Seven fields are nullable, and each of the three methods below handles them: equals treats two
 * nulls as equal, hashCode folds a null in as 0, and toString prints the word null.
 */
public class Product2(
  public val id: Long,
  public val createdAt: Instant,
  public val updatedAt: Instant,
  public val title: String,
  public val description: String,
  public val featuredImage: String?,
  public val isGiftCard: Boolean,
  public val tracksInventory: Boolean,
  public val vendor: String,
  public val minVariantPrice: String,
  public val maxVariantPrice: String,
  public val productType: String,
  public val tags: List<String>,
  public val totalInventory: Long,
  public val totalAvailableInventory: Long?,
  public val isPlaceholder: Boolean?,
  public val numVariants: Long,
  public val hasOnlyDefaultVariant: Boolean,
  public val hasInStockVariants: Boolean,
  public val minVariantContextualPrice: String?,
  public val maxVariantContextualPrice: String?,
  public val variantContextualPricingUpdatedAt: Instant,
  public val hasVariantWithBundleComponents: Boolean,
  public val hasVariantsThatRequiresComponents: Boolean,
) {
  /**
   * The identity check short-circuits the common same-reference case. Fields are then compared in
   * declaration order and the first mismatch returns false. tags uses List equality, so the same
   * tags in a different order make two products unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Product2) return false

    if (id != other.id) return false
    if (createdAt != other.createdAt) return false
    if (updatedAt != other.updatedAt) return false
    if (title != other.title) return false
    if (description != other.description) return false
    if (featuredImage != other.featuredImage) return false
    if (isGiftCard != other.isGiftCard) return false
    if (tracksInventory != other.tracksInventory) return false
    if (vendor != other.vendor) return false
    if (minVariantPrice != other.minVariantPrice) return false
    if (maxVariantPrice != other.maxVariantPrice) return false
    if (productType != other.productType) return false
    if (tags != other.tags) return false
    if (totalInventory != other.totalInventory) return false
    if (totalAvailableInventory != other.totalAvailableInventory) return false
    if (isPlaceholder != other.isPlaceholder) return false
    if (numVariants != other.numVariants) return false
    if (hasOnlyDefaultVariant != other.hasOnlyDefaultVariant) return false
    if (hasInStockVariants != other.hasInStockVariants) return false
    if (minVariantContextualPrice != other.minVariantContextualPrice) return false
    if (maxVariantContextualPrice != other.maxVariantContextualPrice) return false
    if (variantContextualPricingUpdatedAt != other.variantContextualPricingUpdatedAt) return false
    if (hasVariantWithBundleComponents != other.hasVariantWithBundleComponents) return false
    if (hasVariantsThatRequiresComponents != other.hasVariantsThatRequiresComponents) return false

    return true
  }

  /**
   * Uses the usual 31-multiplier fold over the same fields that equals compares, which keeps equal
   * objects' hashes equal. Int overflow wraps silently and is harmless. For example, if id hashes
   * to 5 and createdAt hashes to 7, the running result after the second step is 31 * 5 + 7 = 162.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + createdAt.hashCode()
    result = 31 * result + updatedAt.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + (featuredImage?.hashCode() ?: 0)
    result = 31 * result + isGiftCard.hashCode()
    result = 31 * result + tracksInventory.hashCode()
    result = 31 * result + vendor.hashCode()
    result = 31 * result + minVariantPrice.hashCode()
    result = 31 * result + maxVariantPrice.hashCode()
    result = 31 * result + productType.hashCode()
    result = 31 * result + tags.hashCode()
    result = 31 * result + totalInventory.hashCode()
    result = 31 * result + (totalAvailableInventory?.hashCode() ?: 0)
    result = 31 * result + (isPlaceholder?.hashCode() ?: 0)
    result = 31 * result + numVariants.hashCode()
    result = 31 * result + hasOnlyDefaultVariant.hashCode()
    result = 31 * result + hasInStockVariants.hashCode()
    result = 31 * result + (minVariantContextualPrice?.hashCode() ?: 0)
    result = 31 * result + (maxVariantContextualPrice?.hashCode() ?: 0)
    result = 31 * result + variantContextualPricingUpdatedAt.hashCode()
    result = 31 * result + hasVariantWithBundleComponents.hashCode()
    result = 31 * result + hasVariantsThatRequiresComponents.hashCode()
    return result
  }

  /**
   * trimMargin runs on the string after interpolation. Any line inside an interpolated value, such
   * as a multi-line description, whose first non-blank character is | also loses that prefix. The
   * blank first and last lines of the literal are dropped.
   */
  override fun toString(): String = """
  |Product [
  |  id: $id
  |  createdAt: $createdAt
  |  updatedAt: $updatedAt
  |  title: $title
  |  description: $description
  |  featuredImage: $featuredImage
  |  isGiftCard: $isGiftCard
  |  tracksInventory: $tracksInventory
  |  vendor: $vendor
  |  minVariantPrice: $minVariantPrice
  |  maxVariantPrice: $maxVariantPrice
  |  productType: $productType
  |  tags: $tags
  |  totalInventory: $totalInventory
  |  totalAvailableInventory: $totalAvailableInventory
  |  isPlaceholder: $isPlaceholder
  |  numVariants: $numVariants
  |  hasOnlyDefaultVariant: $hasOnlyDefaultVariant
  |  hasInStockVariants: $hasInStockVariants
  |  minVariantContextualPrice: $minVariantContextualPrice
  |  maxVariantContextualPrice: $maxVariantContextualPrice
  |  variantContextualPricingUpdatedAt: $variantContextualPricingUpdatedAt
  |  hasVariantWithBundleComponents: $hasVariantWithBundleComponents
  |  hasVariantsThatRequiresComponents: $hasVariantsThatRequiresComponents
  |]
  """.trimMargin()

  /**
   * Groups the four ColumnAdapter instances for the fields whose Kotlin types differ from their
   * stored form. Three adapters convert an Instant to and from a Long, and one converts the tag
   * list to and from a single String. The remaining fields have no adapter here.
   */
  public class Adapters2(
    public val createdAtAdapter: ColumnAdapter<Instant, Long>,
    public val updatedAtAdapter: ColumnAdapter<Instant, Long>,
    public val tagsAdapter: ColumnAdapter<List<String>, String>,
    public val variantContextualPricingUpdatedAtAdapter: ColumnAdapter<Instant, Long>,
  )
}

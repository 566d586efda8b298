/*
 * Holds the stored fields of one product variant, with a multi-line toString and the column
 * adapters that its non-primitive fields need.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

/**
 * Any nullable field may be missing from a row, while inventoryIsTracked, position and
 * requiresComponents are always present; options holds a list of string lists.
 */
data class Variant(
    val id: Long,
    val createdAt: Instant,
    val updatedAt: Instant,
    val title: String,
    val price: String?,
    val taxable: Boolean?,
    val sku: String?,
    val barcode: String?,
    val displayName: String?,
    val image: String?,
    val options: List<List<String>>,
    val product_id: Long,
    val inventoryAtLocation: Long?,
    val inventoryAtAllLocations: Long?,
    val inventoryIsTracked: Boolean,
    val position: Long,
    val compareAtPrice: String?,
    val inventoryPolicy: String?,
    val contextualPrice: String?,
    val contextualCompareAtPrice: String?,
    val contextualPricingUpdatedAt: Instant,
    val requiresComponents: Boolean
) {
    /**
     * Prints each field on its own line once trimMargin removes the margin up to each | character,
     * so a null field shows as null.
     */
    override fun toString(): String = """
        |Variant [
        |  id: $id
        |  createdAt: $createdAt
        |  updatedAt: $updatedAt
        |  title: $title
        |  price: $price
        |  taxable: $taxable
        |  sku: $sku
        |  barcode: $barcode
        |  displayName: $displayName
        |  image: $image
        |  options: $options
        |  product_id: $product_id
        |  inventoryAtLocation: $inventoryAtLocation
        |  inventoryAtAllLocations: $inventoryAtAllLocations
        |  inventoryIsTracked: $inventoryIsTracked
        |  position: $position
        |  compareAtPrice: $compareAtPrice
        |  inventoryPolicy: $inventoryPolicy
        |  contextualPrice: $contextualPrice
        |  contextualCompareAtPrice: $contextualCompareAtPrice
        |  contextualPricingUpdatedAt: $contextualPricingUpdatedAt
        |  requiresComponents: $requiresComponents
        |]
        """.trimMargin()

    /**
     * Supplies conversions for the four non-primitive columns: three Instant values stored as
     * Long, and the nested options list stored as a single String.
     */
    class VariantAdapter(
        val createdAtAdapter: ColumnAdapter<Instant, Long>,

        val updatedAtAdapter: ColumnAdapter<Instant, Long>,

        val optionsAdapter: ColumnAdapter<List<List<String>>, String>,

        val contextualPricingUpdatedAtAdapter: ColumnAdapter<Instant, Long>
    )
}

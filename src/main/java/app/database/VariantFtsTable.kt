/*
 * Row of variant text fields, each nullable, keyed by id and linked to a product.
 */
package app.database

data class VariantFtsTable(
    val id: Long,
    val displayName: String?,
    val barcode: String?,
    val sku: String?,
    val description: String?,
    val vendor: String?,
    val tags: String?,
    val productId: Long,
) {
    /**
     * The label reads Variant_fts_table, and null columns print as null.
     */
    override fun toString(): String = """
  |Variant_fts_table [
  |  id: $id
  |  displayName: $displayName
  |  barcode: $barcode
  |  sku: $sku
  |  description: $description
  |  vendor: $vendor
  |  tags: $tags
  |  productId: $productId
  |]
  """.trimMargin()
}

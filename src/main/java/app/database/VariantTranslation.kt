/*
 * Row of option lists for a variant of a product, with its update time, plus a holder for the
 * adapters its stored columns need.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

data class VariantTranslation(
    val variantId: Long,
    val productId: Long,
    public val options: List<List<String>>,
    val updatedAt: Instant,
)
{
    override fun toString(): String = """
  |VariantTranslation [
  |  variantId: $variantId
  |  productId: $productId
  |  options: $options
  |  updatedAt: $updatedAt
  |]
  """.trimMargin()

    /**
     * Options are stored in one String column and updatedAt in a Long column, each converted by
     * its own adapter.
     */
    public class VariantTranslationAdapter(
    public val optionsAdapter: ColumnAdapter<List<List<String>>, String>,
    val updatedAtAdapter: ColumnAdapter<Instant, Long>,
)
}

/*
 * Holds a product's translated title, description and options, together with their update time.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

data class ProductTranslation(
    val productId: Long,
    val title: String?,
    val description: String?,
    val options: List<String>,
    val updatedAt: Instant
) {
    override fun toString(): String = """
        |ProductTranslation [
        |  productId: $productId
        |  title: $title
        |  description: $description
        |  options: $options
        |  updatedAt: $updatedAt
        |]
        """.trimMargin()

    /**
     * Groups the column adapters that store options as a single String column and updatedAt as a
     * Long column.
     */
    class ProductTranslationAdapter(

        val optionsAdapter: ColumnAdapter<List<String>, String>,

        val updatedAtAdapter: ColumnAdapter<Instant, Long>
    )
}

/*
 * Builds a ProductTranslation by passing productId, the nullable title and description, options
 * and updatedAt unchanged to its constructor.
 */
package app.product

import app.database.ProductTranslation
import kotlinx.datetime.Instant

object TranslationFactory {
    fun create(
        productId: Long,
        title: String?,
        description: String?,
        options: List<String>,
        updatedAt: Instant,
    ) = ProductTranslation(productId, title, description, options, updatedAt)
}

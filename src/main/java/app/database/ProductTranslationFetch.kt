/*
 * Pairs a ProductTranslation with a variantId and an onlyDefaultVariant flag.
 */
package app.database

data class ProductTranslationFetch(
    val onlyDefaultVariant: Boolean,
    val variantId: Long,
    val productTranslation: ProductTranslation
)

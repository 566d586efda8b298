/*
 * Builds ProductTranslation records from two sources, a bulk-import product and a paginated query
 * product. Title and description come from the translations keyed "title" and "body_html", and
 * each option name uses its "name" translation when present, otherwise the untranslated name. The
 * query path also wraps the result with the first variant's id and the default-variant flag.
 */
package admin.models

import app.admin.bridge
import app.database.ProductTranslation
import app.database.ProductTranslationFetch
import bulkimport.BulkImportProduct
import com.admin.queries.PaginatedProductTranslationsQuery

fun toLocalizedProduct(value: List<BulkImportProduct.Translation>, product: BulkImportProduct): ProductTranslation {
    val translations = value
    // A missing key yields an empty string rather than null.
    val name = translations.firstOrNull { it.key == "title" }?.value ?: ""
    val description = translations.firstOrNull { it.key == "body_html" }?.value ?: ""

    val variantOptions = product.options.map { option ->
        option.translations?.firstOrNull { it.key == "name" }?.value ?: option.name
    }

    return ProductTranslation(
        productId = product.id.bridge(),
        title = name,
        description = description,
        options = variantOptions,
        updatedAt = translations.maxOf { it.updatedAt },
    )
}

fun toProductDetails(value: PaginatedProductTranslationsQuery.Product): ProductTranslationFetch {
    val translations = value.translations
    val name = translations.firstOrNull { it.key == "title" }?.value ?: ""
    val description = translations.firstOrNull { it.key == "body_html" }?.value ?: ""

    val variantOptions = value.options.map { option ->
        option.translations.firstOrNull { it.key == "name" }?.value ?: option.name
    }

    return ProductTranslationFetch(
        onlyDefaultVariant = value.hasOnlyDefaultVariant,
        variantId = value.variants.edges[0].node.id.bridge(),
        productTranslation = ProductTranslation(
            productId = value.id.bridge(),
            title = name,
            description = description,
            options = variantOptions,
            updatedAt = translations.maxOfOrNull { it.updatedAt ?: value.updatedAt } ?: value.updatedAt
        )
    )
}

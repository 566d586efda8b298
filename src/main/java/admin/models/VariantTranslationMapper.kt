/*
 * Builds stored VariantTranslation rows from two inputs: a bulk import variant with its
 * translation list, and a paginated translations query variant that also carries its product's
 * option-name translations. Both keep the variant's option order and emit one pair per selected
 * option.
 */
package admin.models

import app.admin.bridge
import app.database.VariantTranslation
import bulkimport.BulkImportVariant
import com.admin.queries.PaginatedVariantTranslationsQuery

/**
 * Variant translations as stored: one [name, value] pair per selected option (as a variant's own
 * options are stored). The n-th option's value is translated under the key "option<n>"; an
 * untranslated name or value keeps the original.
 */
object VariantTranslationMapper {
    /**
     * translations must not be empty, because maxOf throws on an empty list. Only option values
     * are looked up here; option names always stay as the variant has them.
     */
    fun toVariantTranslation(translations: List<BulkImportVariant.Translation>, variant: BulkImportVariant) = VariantTranslation(
        variantId = variant.id.bridge(),
        productId = variant.productId.bridge(),
        options = variant.selectedOptions.mapIndexed { i, option ->
            listOf(option.name, translations.firstOrNull { it.key == "option${i + 1}" }?.value ?: option.value)
        },
        updatedAt = translations.maxOf { it.updatedAt },
    )

    /**
     * A translation without updatedAt, or an empty translation list, falls back to the variant's
     * own updatedAt, so an empty list does not throw here.
     */
    fun toVariantDetails(variant: PaginatedVariantTranslationsQuery.Variant) = VariantTranslation(
        variantId = variant.id.bridge(),
        productId = variant.product.id.bridge(),
        options = variant.selectedOptions.mapIndexed { i, option ->
            val name = variant.product.options.firstOrNull { it.name == option.name }
                ?.translations?.firstOrNull { it.key == "name" }?.value ?: option.name
            // For example, if option "Size" has a product option translation "Taille" under "name"
            // and the variant has "option1" = "Grande", the pair is ["Taille", "Grande"].
            listOf(name, variant.translations.firstOrNull { it.key == "option${i + 1}" }?.value ?: option.value)
        },
        updatedAt = variant.translations.maxOfOrNull { it.updatedAt ?: variant.updatedAt } ?: variant.updatedAt,
    )
}

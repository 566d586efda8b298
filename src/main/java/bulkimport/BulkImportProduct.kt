/*
 * Models one imported product record as serializable data, with images, options, price ranges,
 * translations, component sections and contextual pricing as nested classes. Each Instant field is
 * marked @Contextual, so the serialization format must register a contextual serializer for
 * Instant, or encoding and decoding fail at runtime.
 */
package bulkimport

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing from the input. totalAvailableInventory and
 * featuredImage are nullable but have no default, so under default Json settings they must still
 * appear, even as null.
 */
@Serializable
data class BulkImportProduct(
    val id: String,
    val title: String,
    val description: String,
    @Contextual val createdAt: Instant,
    @Contextual val updatedAt: Instant,
    val totalInventory: Long,
    val totalVariants: Long,
    val totalAvailableInventory: Long?,
    val featuredImage: FeaturedImage?,
    val isGiftCard: Boolean,
    val tracksInventory: Boolean,
    val vendor: String,
    val options: List<Option>,
    val priceRangeV2: PriceRangeV2,
    val productType: String,
    val tags: List<String>,
    val hasOnlyDefaultVariant: Boolean,
    val hasInStockVariants: Boolean,
    val hasVariantWithBundleComponents: Boolean = false,
    val sectionOwnership: SectionOwnership? = null,
    val contextualPricing: ContextualPricing? = null,
    val translations: List<Translation>? = null,
    val hasVariantsThatRequiresComponents: Boolean = false,
    val maxTotalComponentsQuantities: Long = 0,
    val minTotalComponentsQuantities: Long = 0,
) {
    @Serializable
    data class FeaturedImage(
        val id: String,
        val transformedSrc: String,
    )

    @Serializable
    data class Option(
        val id: String,
        val name: String,
        val values: List<String>,
        val translations: List<Translation>? = null
    )

    /**
     * Prices stay as strings. No numeric parsing or currency check happens here.
     */
    @Serializable
    data class PriceRangeV2(
        val maxVariantPrice: Price,
        val minVariantPrice: Price,
    ) {
        /**
         * This type has the same fields as ContextualPricing.VariantPrice.Price, but the two are
         * separate types and are not interchangeable.
         */
        @Serializable
        data class Price(
            val amount: String,
            val currencyCode: String,
        )
    }

    /**
     * componentsSection has no default, so its key must be present even when the value is null.
     */
    @Serializable
    data class SectionOwnership(
        val componentsSection: List<ComponentsSection>?
    )

    /**
     * Used at both the product and option level. updatedAt depends on the same contextual Instant
     * serializer.
     */
    @Serializable
    data class Translation(
        val key: String,
        val value: String,
        @Contextual val updatedAt: Instant,
    )

    @Serializable
    data class ComponentsSection(
        val app: App,
    )

    @Serializable
    data class App(
        val id: String,
        val title: String,
        val shopifyDeveloped: Boolean,
    )

    /**
     * Either bound may be null on its own.
     */
    @Serializable
    data class ContextualPricing(
        val minVariantPricing: VariantPrice?,
        val maxVariantPricing: VariantPrice?,
    ) {
        @Serializable
        data class VariantPrice(
            val price: Price,
        ) {
            @Serializable
            data class Price(
                val amount: String,
                val currencyCode: String,
            )
        }
    }
}

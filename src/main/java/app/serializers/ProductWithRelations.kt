/*
 * Mirrors a Product2 row field for field and adds mutable relation lists and a translation. A
 * store can build one with fromRecord, append options, variants and sections, set the translation,
 * and then serialize the whole graph. toProduct goes back to a bare Product2 and drops the
 * relations. Fields marked @Contextual rely on the Json in use to supply their serializers, while
 * Section and App2 are plain serializable classes.
 */
package app.serializers

import app.database.Product2
import app.database.ProductOption2
import app.database.ProductTranslation
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * A product row with the relations the stores attach to it: options, variants, component sections
 * and its translation.
 */
@Serializable
data class ProductWithRelations(
    val id: Long,
    @Contextual val createdAt: Instant,
    @Contextual val updatedAt: Instant,
    val title: String,
    val description: String,
    val featuredImage: String? = null,
    val isGiftCard: Boolean = false,
    val tracksInventory: Boolean = false,
    val vendor: String,
    val minVariantPrice: String,
    val maxVariantPrice: String,
    val productType: String,
    val tags: List<String> = emptyList(),
    val totalInventory: Long = 0,
    val totalAvailableInventory: Long? = null,
    val isPlaceholder: Boolean? = null,
    val numVariants: Long = 0,
    val hasOnlyDefaultVariant: Boolean = false,
    val hasInStockVariants: Boolean = false,
    val minVariantContextualPrice: String? = null,
    val maxVariantContextualPrice: String? = null,
    @Contextual val variantContextualPricingUpdatedAt: Instant? = null,
    val hasVariantWithBundleComponents: Boolean = false,
    val hasVariantsThatRequiresComponents: Boolean = false,
    val options: MutableList<@Contextual ProductOption2> = mutableListOf(),
    val variants: MutableList<VariantWithRelations> = mutableListOf(),
    val sections: MutableList<Sections.Section> = mutableListOf(),
    @Contextual var translation: ProductTranslation? = null,
) {
    /** The component sections of a bundle product, each with the app that owns it. */
    object Sections {
        /**
         * Either count may be null; the owning app is nested as a full object rather than an id.
         */
        @Serializable
        data class Section(val minComponentCount: Long?, val maxComponentCount: Long?, val app: App2)

        /**
         * Serialized as an object with id, name and firstParty, nested inside each Section.
         */
        @Serializable
        data class App2(val id: Long, val name: String, val firstParty: Boolean)
    }

    /**
     * The var translation already generates a JVM setter setTranslation with the same erased
     * signature, so this function takes the JVM name putTranslation to avoid a clash. Kotlin
     * callers still write setTranslation(...).
     */
    @JvmName("putTranslation")
    fun setTranslation(translation: ProductTranslation) {
        this.translation = translation
    }

    /**
     * A null variantContextualPricingUpdatedAt becomes Instant.fromEpochMilliseconds(0), so
     * fromRecord(x.toProduct()) yields that zero instant rather than null. Options, variants,
     * sections and the translation are not carried over.
     */
    fun toProduct(): Product2 = Product2(
        id = id,
        createdAt = createdAt,
        updatedAt = updatedAt,
        title = title,
        description = description,
        featuredImage = featuredImage,
        isGiftCard = isGiftCard,
        tracksInventory = tracksInventory,
        vendor = vendor,
        minVariantPrice = minVariantPrice,
        maxVariantPrice = maxVariantPrice,
        productType = productType,
        tags = tags,
        totalInventory = totalInventory,
        totalAvailableInventory = totalAvailableInventory,
        isPlaceholder = isPlaceholder,
        numVariants = numVariants,
        hasOnlyDefaultVariant = hasOnlyDefaultVariant,
        hasInStockVariants = hasInStockVariants,
        minVariantContextualPrice = minVariantContextualPrice,
        maxVariantContextualPrice = maxVariantContextualPrice,
        variantContextualPricingUpdatedAt = variantContextualPricingUpdatedAt ?: Instant.fromEpochMilliseconds(0),
        hasVariantWithBundleComponents = hasVariantWithBundleComponents,
        hasVariantsThatRequiresComponents = hasVariantsThatRequiresComponents,
    )

    /**
     * The lists are mutable so that relations can be added after this call; the translation stays
     * null until setTranslation.
     */
    companion object {
        /** Builds the record-backed fields; the relation lists start empty. */
        fun fromRecord(product: Product2) = ProductWithRelations(
            id = product.id,
            createdAt = product.createdAt,
            updatedAt = product.updatedAt,
            title = product.title,
            description = product.description,
            featuredImage = product.featuredImage,
            isGiftCard = product.isGiftCard,
            tracksInventory = product.tracksInventory,
            vendor = product.vendor,
            minVariantPrice = product.minVariantPrice,
            maxVariantPrice = product.maxVariantPrice,
            productType = product.productType,
            tags = product.tags,
            totalInventory = product.totalInventory,
            totalAvailableInventory = product.totalAvailableInventory,
            isPlaceholder = product.isPlaceholder,
            numVariants = product.numVariants,
            hasOnlyDefaultVariant = product.hasOnlyDefaultVariant,
            hasInStockVariants = product.hasInStockVariants,
            minVariantContextualPrice = product.minVariantContextualPrice,
            maxVariantContextualPrice = product.maxVariantContextualPrice,
            variantContextualPricingUpdatedAt = product.variantContextualPricingUpdatedAt,
            hasVariantWithBundleComponents = product.hasVariantWithBundleComponents,
            hasVariantsThatRequiresComponents = product.hasVariantsThatRequiresComponents,
        )
    }
}

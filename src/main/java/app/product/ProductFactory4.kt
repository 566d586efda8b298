/*
 * Builds a Product2 from separate field values by passing each one unchanged to the Product2
 * constructor, with no checks, defaults or conversions. Nullable parameters such as featuredImage,
 * handle, onlineStoreUrl, maxVariantContextualPrice and hasInStockVariants are passed through as
 * null when given null.
 */
package app.product

import app.database.Product2
import kotlinx.datetime.Instant

object ProductFactory4 {
    fun create(
        id: Long,
        createdAt: Instant,
        updatedAt: Instant,
        title: String,
        description: String,
        featuredImage: String?,
        isGiftCard: Boolean,
        hasOnlyDefaultVariant: Boolean,
        vendor: String,
        minVariantPrice: String,
        maxVariantPrice: String,
        productType: String,
        tags: List<String>,
        totalAvailableInventory: Long,
        maxVariantContextualPrice: Long?,
        hasInStockVariants: Boolean?,
        variantCount: Long,
        hasVariantWithBundleComponents: Boolean,
        hasVariantsThatRequiresComponents: Boolean,
        handle: String?,
        onlineStoreUrl: String?,
        variantContextualPricingUpdatedAt: Instant,
        isAvailable: Boolean,
        isDeleted: Boolean
    ): Product2 {
        // The arguments are positional, so their order must match the Product2 constructor.
        // Swapping two values of the same type, such as minVariantPrice and maxVariantPrice or
        // isAvailable and isDeleted, would still compile but would silently mix up the fields.
        return Product2(
            id,
            createdAt,
            updatedAt,
            title,
            description,
            featuredImage,
            isGiftCard,
            hasOnlyDefaultVariant,
            vendor,
            minVariantPrice,
            maxVariantPrice,
            productType,
            tags,
            totalAvailableInventory,
            maxVariantContextualPrice,
            hasInStockVariants,
            variantCount,
            hasVariantWithBundleComponents,
            hasVariantsThatRequiresComponents,
            handle,
            onlineStoreUrl,
            variantContextualPricingUpdatedAt,
            isAvailable,
            isDeleted
        )
    }
}

/*
 * Creates a Product2 from a vararg argument array. invoke checks there are exactly 24 arguments,
 * casts each to the type of the matching create parameter, and calls create, which passes the
 * values unchanged to the Product2 constructor.
 */
package app.product

import database.Product2
import kotlinx.datetime.Instant
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.Lambda

/**
 * Declaring arity 24 and implementing FunctionN allows a single vararg call, so the mappers here
 * can use this object as their factory.
 */
internal object ProductRowFactory : Lambda<Product2>(24), FunctionN<Product2> {
    /**
     * Only positions 0, 13 and 16 are converted through Number.toLong(), so an Int of 3 becomes
     * 3L. Position 14 must already be a Long or null. Any null or mistyped value in a non-null
     * position throws when it is cast.
     */
    public override fun invoke(vararg parameters: Any?): Product2 {
        // This rejects a short or long array up front rather than failing on a missing index.
        if (parameters.size != 24) throw IllegalArgumentException("Expected 24 arguments")
        // The List<String> cast confirms only that the value is a List and leaves the element
        // types unchecked.
        return create(
            (parameters[0] as Number).toLong(),
            parameters[1] as Instant,
            parameters[2] as Instant,
            parameters[3] as String,
            parameters[4] as String,
            parameters[5] as String?,
            parameters[6] as Boolean,
            parameters[7] as Boolean,
            parameters[8] as String,
            parameters[9] as String,
            parameters[10] as String,
            parameters[11] as String,
            parameters[12] as List<String>,
            (parameters[13] as Number).toLong(),
            parameters[14] as Long?,
            parameters[15] as Boolean?,
            (parameters[16] as Number).toLong(),
            parameters[17] as Boolean,
            parameters[18] as Boolean,
            parameters[19] as String?,
            parameters[20] as String?,
            parameters[21] as Instant,
            parameters[22] as Boolean,
            parameters[23] as Boolean
        )
    }

    /**
     * Direct typed constructor call for callers that already hold typed values; nothing is checked
     * or converted.
     */
    public fun create(
        id: Long,
        createdAt: Instant,
        updatedAt: Instant,
        title: String,
        description: String,
        featuredImage: String?,
        hasInStockVariants: Boolean,
        tracksInventory: Boolean,
        vendor: String,
        minVariantPrice: String,
        maxVariantPrice: String,
        productType: String,
        tags: List<String>,
        totalInventory: Long,
        maxVariantContextualPrice: Long?,
        isAvailable: Boolean?,
        totalAvailableInventory: Long,
        isTaxable: Boolean,
        requiresShipping: Boolean,
        handle: String?,
        seoTitle: String?,
        variantContextualPricingUpdatedAt: Instant,
        isArchived: Boolean,
        isDeleted: Boolean
    ): Product2 = Product2(
        id,
        createdAt,
        updatedAt,
        title,
        description,
        featuredImage,
        hasInStockVariants,
        tracksInventory,
        vendor,
        minVariantPrice,
        maxVariantPrice,
        productType,
        tags,
        totalInventory,
        maxVariantContextualPrice,
        isAvailable,
        totalAvailableInventory,
        isTaxable,
        requiresShipping,
        handle,
        seoTitle,
        variantContextualPricingUpdatedAt,
        isArchived,
        isDeleted
    )
}

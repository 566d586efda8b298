/*
 * Produces Product2 values from 24 ordered fields through a named builder and a positional
 * operator invoke. The invoke's parameter types follow the same sequence as the cursor mappers'
 * factory function type, so a reference to it fits there. Values are forwarded as given, and
 * nothing is cached between calls.
 */
package app.product

import app.database.Product2
import kotlinx.datetime.Instant

/**
 * Singleton without fields. Every call returns the result of a Product2 constructor call, and no
 * argument is inspected or altered.
 */
public object ProductListFactory {
    /**
     * Relies on Product2's constructor taking these 24 parameters in exactly this positional
     * order. Many adjacent parameters share a type, for instance the String run from vendor to
     * productType and the Boolean pairs. Swapping two of them would compile yet corrupt the stored
     * fields.
     */
    public fun newProduct(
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
        totalAvailableInventory: Long?,
        isOnline: Boolean?,
        variantCount: Long,
        isArchived: Boolean,
        isDraft: Boolean,
        seoTitle: String?,
        seoDescription: String?,
        variantContextualPricingUpdatedAt: Instant,
        isPublished: Boolean,
        isTemplate: Boolean,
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
        totalAvailableInventory,
        isOnline,
        variantCount,
        isArchived,
        isDraft,
        seoTitle,
        seoDescription,
        variantContextualPricingUpdatedAt,
        isPublished,
        isTemplate
    )

    /**
     * This positional form suits callers feeding values by column index. p1 is id, p15 is the
     * nullable totalAvailableInventory, p16 is the nullable isOnline, and p24 is isTemplate. Named
     * arguments keep it correct if the constructor's order changes. A renamed constructor
     * parameter makes it fail to compile.
     */
    public operator fun invoke(
        p1: Long,
        p2: Instant,
        p3: Instant,
        p4: String,
        p5: String,
        p6: String?,
        p7: Boolean,
        p8: Boolean,
        p9: String,
        p10: String,
        p11: String,
        p12: String,
        p13: List<String>,
        p14: Long,
        p15: Long?,
        p16: Boolean?,
        p17: Long,
        p18: Boolean,
        p19: Boolean,
        p20: String?,
        p21: String?,
        p22: Instant,
        p23: Boolean,
        p24: Boolean,
    ): Product2 = Product2(
        id = p1,
        createdAt = p2,
        updatedAt = p3,
        title = p4,
        description = p5,
        featuredImage = p6,
        hasInStockVariants = p7,
        tracksInventory = p8,
        vendor = p9,
        minVariantPrice = p10,
        maxVariantPrice = p11,
        productType = p12,
        tags = p13,
        totalInventory = p14,
        totalAvailableInventory = p15,
        isOnline = p16,
        variantCount = p17,
        isArchived = p18,
        isDraft = p19,
        seoTitle = p20,
        seoDescription = p21,
        variantContextualPricingUpdatedAt = p22,
        isPublished = p23,
        isTemplate = p24
    )
}

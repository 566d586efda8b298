/*
 * Models one bulk-import product variant as a tree of kotlinx.serialization data classes. The
 * variant holds an image, its selected options, an inventory item with its level and named
 * quantities, and optional contextual pricing and translations. Every Instant field is marked
 * @Contextual, so decoding needs a serializers module that registers a serializer for Instant. The
 * types hold data only and have no logic.
 */
package bulkimport

import com.admin.type.ProductVariantInventoryPolicy
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The input key "__parentId" maps to productId. contextualPricing, translations and
 * requiresComponents have defaults, so input that lacks them still decodes as null, null and
 * false.
 */
@Serializable
@SerialName("o.n")
data class BulkImportVariant(
    val id: String,
    @Contextual val createdAt: Instant,
    @Contextual val updatedAt: Instant,
    val title: String,
    val price: String?,
    val compareAtPrice: String?,
    val taxable: Boolean?,
    val sku: String?,
    val barcode: String?,
    val displayName: String?,
    val image: Image?,
    val selectedOptions: List<Option>,
    @SerialName("__parentId") val productId: String,
    val inventoryQuantity: Long?,
    val inventoryItem: InventoryItem,
    val inventoryPolicy: ProductVariantInventoryPolicy,
    val position: Long,
    val contextualPricing: ContextualPricing? = null,
    val translations: List<Translation>? = null,
    val requiresComponents: Boolean = false,
) {
    @Serializable
    @SerialName("com.shopify.pos.nativeSync.jobs.bulkimport.BulkImportVariant.Image")
    data class Image(
        val url: String,
    )

    /**
     * tracked is required and non-null, while inventoryLevel may be null, so an item with no level
     * still decodes.
     */
    @Serializable
    @SerialName("com.shopify.pos.nativeSync.jobs.bulkimport.BulkImportVariant.InventoryItem")
    data class InventoryItem(
        val id: String,
        val inventoryLevel: InventoryLevel?,
        val tracked: Boolean,
    ) {
        /**
         * Each level carries its own updatedAt, separate from the variant's timestamps.
         */
        @Serializable
        @SerialName("com.shopify.pos.nativeSync.jobs.bulkimport.BulkImportVariant.InventoryItem.InventoryLevel")
        data class InventoryLevel(
            val id: String,
            @Contextual val updatedAt: Instant,
            val quantities: List<InventoryQuantity>
        ){
            /**
             * Names are plain strings, so nothing here rejects duplicate or unknown quantity
             * names.
             */
            @Serializable
            @SerialName("com.shopify.pos.nativeSync.jobs.bulkimport.BulkImportVariant.InventoryItem.InventoryLevel.InventoryQuantity")
            data class InventoryQuantity(
                val name: String,
                val quantity: Long
            )
        }

    }

    @Serializable
    @SerialName("com.shopify.pos.nativeSync.jobs.bulkimport.BulkImportVariant.Option")
    data class Option(
        val name: String,
        val value: String
    )

    /**
     * Only compareAtPrice has a default; price must be present whenever contextualPricing is.
     */
    @Serializable
    @SerialName("com.shopify.pos.nativeSync.jobs.bulkimport.BulkImportVariant.ContextualPricing")
    data class ContextualPricing(
        val price: Price,
        val compareAtPrice: Price? = null
    ) {
        /**
         * amount stays a string and is paired with its currencyCode, so no numeric parsing happens
         * during decoding.
         */
        @Serializable
        @SerialName("com.shopify.pos.nativeSync.jobs.bulkimport.BulkImportVariant.ContextualPricing.Price")
        data class Price(val amount: String, val currencyCode: String)
    }

    /**
     * Each translation keeps its own updatedAt, read through the same contextual Instant
     * serializer.
     */
    @Serializable
    @SerialName("com.shopify.pos.nativeSync.jobs.bulkimport.BulkImportVariant.Translation")
    data class Translation(
        val key: String,
        val value: String,
        @Contextual val updatedAt: Instant,
    )
}

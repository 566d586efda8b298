/*
 * Converts between the database Variant record and a serializable variant that can also carry its
 * product, inventory level and translation. fromRecord copies the record's columns into this data
 * class, and toRecord writes them back. The product, inventoryLevel and translation relations are
 * left null by fromRecord and are not written by toRecord. The Instant fields are marked
 * Contextual, so the serializers module used to encode this class must supply a serializer for
 * Instant.
 */
package app.serializers

import app.database.Variant
import app.database.VariantTranslation
import app.jobs.epoch
import com.admin.type.ProductVariantInventoryPolicy
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Fields declared var, such as product and inventoryLevel, can be assigned after construction. The
 * data class's equals and hashCode include them, so setting product changes how two variants
 * compare.
 */
@Serializable
data class VariantWithRelations(
    val id: Long,
    @Contextual val createdAt: Instant,
    @Contextual val updatedAt: Instant,
    val title: String,
    val price: String? = null,
    val compareAtPrice: String? = null,
    val taxable: Boolean? = null,
    val sku: String? = null,
    val barcode: String? = null,
    val displayName: String? = null,
    val image: String? = null,
    val inventoryIsTracked: Boolean = false,
    val inventoryAtLocation: Long? = null,
    val inventoryAtAllLocations: Long? = null,
    val inventoryPolicy: ProductVariantInventoryPolicy = ProductVariantInventoryPolicy.DENY,
    val options: List<Option> = mutableListOf(),
    var product: ProductWithRelations? = null,
    var productId: Long,
    var position: Long = 1,
    var contextualPrice: String? = null,
    var contextualCompareAtPrice: String? = null,
    @Contextual var inventoryLevel: InventoryLevelWithRelations? = null,
    @Contextual val contextualPricingUpdatedAt: Instant? = null,
    @Contextual var translation: VariantTranslation? = null,
    var requiresComponents: Boolean = false
) {
    /**
     * Each option is one name and value pair. In the record it is stored as a two-element list
     * with the name first.
     */
    @Serializable
    data class Option(val name: String, val value: String)

    companion object {

        fun fromRecord(variant: Variant): VariantWithRelations {
            // A null inventoryPolicy falls back to the DENY name before it is parsed with
            // safeValueOf. Each option list is read by index, so a list with fewer than two
            // entries throws IndexOutOfBoundsException, and entries past the second are dropped;
            // for example, ["Size", "M"] becomes Option(name = "Size", value = "M").
            return VariantWithRelations(
                id = variant.id,
                createdAt = variant.createdAt,
                updatedAt = variant.updatedAt,
                title = variant.title,
                price = variant.price,
                compareAtPrice = variant.compareAtPrice,
                taxable = variant.taxable,
                sku = variant.sku,
                barcode = variant.barcode,
                displayName = variant.displayName,
                inventoryIsTracked = variant.inventoryIsTracked,
                inventoryAtLocation = variant.inventoryAtLocation,
                inventoryAtAllLocations = variant.inventoryAtAllLocations,
                inventoryPolicy =
                    ProductVariantInventoryPolicy.safeValueOf(
                        variant.inventoryPolicy
                            ?: ProductVariantInventoryPolicy.DENY.toString()
                    ),
                image = variant.image,
                productId = variant.product_id,
                options = variant.options.map { Option(it[0], it[1]) },
                position = variant.position,
                contextualCompareAtPrice = variant.contextualCompareAtPrice,
                contextualPrice = variant.contextualPrice,
                contextualPricingUpdatedAt = variant.contextualPricingUpdatedAt,
                requiresComponents = variant.requiresComponents
            )
        }
    }

    /**
     * Options are written back as [name, value] lists, and the policy is written as its rawValue.
     * A null contextualPricingUpdatedAt is stored as Instant.epoch(), so a variant that
     * round-trips through the record comes back with that instant rather than null.
     */
    fun toRecord(): Variant =
        Variant(
            id = id,
            createdAt = createdAt,
            updatedAt = updatedAt,
            title = title,
            price = price,
            taxable = taxable,
            sku = sku,
            barcode = barcode,
            displayName = displayName,
            image = image,
            options = options.map { option -> listOf(option.name, option.value) },
            product_id = productId,
            inventoryAtLocation = inventoryAtLocation,
            inventoryAtAllLocations = inventoryAtAllLocations,
            inventoryIsTracked = inventoryIsTracked,
            position = position,
            compareAtPrice = compareAtPrice,
            inventoryPolicy = inventoryPolicy.rawValue,
            contextualCompareAtPrice = contextualCompareAtPrice,
            contextualPrice = contextualPrice,
            contextualPricingUpdatedAt = contextualPricingUpdatedAt ?: Instant.epoch(),
            requiresComponents = requiresComponents
        )
}

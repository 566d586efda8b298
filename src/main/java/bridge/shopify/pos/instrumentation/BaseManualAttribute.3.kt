package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subclass's SerialName is written as the polymorphic type discriminator, so renaming one
 * changes the serialized form.
 */
@Serializable
sealed class BaseManualAttribute {
    @Serializable
    @SerialName("discounts")
    data class Discounts(
        val value: DiscountsType,
    ) : BaseManualAttribute()

    @Serializable
    @SerialName("draft_order_enabled")
    data class DraftOrderEnabled(
        val value: Boolean,
    ) : BaseManualAttribute()

    @Serializable
    @SerialName("draft_order_migration_successful")
    data class DraftOrderMigrationSuccessful(
        val value: Boolean,
    ) : BaseManualAttribute()
}

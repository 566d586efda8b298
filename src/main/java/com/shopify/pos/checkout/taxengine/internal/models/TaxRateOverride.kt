package com.shopify.pos.checkout.taxengine.internal.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Represents a rate or rule that should be applied to a specific subset of products
 * which overrides the one specified in [TaxRate], if applicable.
 */
@Serializable
internal data class TaxRateOverride(
    @Contextual val rate: BigDecimal,
    val productIds: List<Long>,
    val zone: TaxZone,
    val source: Source = Source.MERCHANT,
    val applicationType: TaxRate.ApplicationType = TaxRate.ApplicationType.Normal
) {

    /**
     * Serialized by constant name, so renaming MERCHANT or TAX_RULE breaks decoding of previously
     * stored overrides.
     */
    @Serializable
    enum class Source {
        /**
         * Default for overrides built or decoded without a source field.
         */
        MERCHANT,
        TAX_RULE
    }
}

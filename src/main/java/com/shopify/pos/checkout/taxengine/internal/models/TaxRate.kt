/*
 * Describes one tax rate as a decimal rate tied to a zone and application type, defaulting to a
 * fresh random UUID.
 */
package com.shopify.pos.checkout.taxengine.internal.models

import com.shopify.pos.kmmshared.models.UUID
import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The contextual fields serialize only if the format's serializers module supplies serializers for
 * UUID and BigDecimal.
 */
@Serializable
internal data class TaxRate(
    @Contextual
    val uuid: UUID = UUID.randomUUID(),
    val name: String,
    @Contextual
    val rate: BigDecimal,
    val type: ApplicationType,
    val zone: TaxZone
) {
    enum class ApplicationType {
        Normal,
        Compound,
        Harmonized
    }
}

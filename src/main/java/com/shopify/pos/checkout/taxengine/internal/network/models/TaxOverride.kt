/*
 * Defines a serializable tax override that ties a country and collection to a list of regional
 * rates, read from snake_case JSON keys mapped with SerialName.
 */
package com.shopify.pos.checkout.taxengine.internal.network.models

import com.shopify.pos.checkout.internal.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TaxOverride(
    @SerialName("country_id") val countryId: Long,
    @SerialName("collection_id") val collectionId: Long,
    @SerialName("tax_override_regions") val taxOverrideRegions: List<Region>,
) {
    /**
     * Decodes rate as a BigDecimal through BigDecimalSerializer; provinceId, countryId and zip may
     * be null, while zone and stateWide must be present.
     */
    @Serializable
    data class Region(
        @Serializable(BigDecimalSerializer::class) val rate: BigDecimal,
        val zone: String,
        @SerialName("province_id") val provinceId: Long?,
        @SerialName("country_id") val countryId: Long?,
        val zip: String?,
        @SerialName("state_wide") val stateWide: Boolean,
    )
}

/*
 * Models a serialized response whose JSON key tax_overrides maps to a list of TaxOverride entries.
 */
package com.shopify.pos.checkout.taxengine.internal.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TaxOverrideResponse(
    @SerialName("tax_overrides")
    val taxOverrides: List<TaxOverride>
)

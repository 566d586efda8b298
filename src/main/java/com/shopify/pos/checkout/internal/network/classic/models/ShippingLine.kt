/*
 * Serializable shipping line in which every field has a default, so decoding succeeds when keys
 * are absent; the tax lists use snake_case keys.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import com.shopify.pos.checkout.internal.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ShippingLine(
    val handle: String = "",
    @Serializable(with = BigDecimalSerializer::class) val price: BigDecimal? = null,
    val title: String = "",
    val custom: Boolean = false,
    @SerialName("tax_lines") val taxLines: List<TaxLine> = emptyList(),
    @SerialName("custom_tax_lines") val customTaxLines: List<TaxLine> = emptyList(),
)

/*
 * Pairs a barcode's data string with its BarcodeSectionStyle, as a Section typed on that style so
 * the overridden style fits.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")
package com.shopify.pos.receipt.internal.render

public data class BarcodeSection(
    val data: String,
    override val style: BarcodeSectionStyle,
) : Section<BarcodeSectionStyle>()

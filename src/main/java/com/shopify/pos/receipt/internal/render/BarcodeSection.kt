package com.shopify.pos.receipt.internal.render

/**
 * Pairs the barcode payload with its style; the data string is passed through as given, with no
 * checks here.
 */
public data class BarcodeSection(
    val data: String,
    override val style: BarcodeSectionStyle,
) : Section<BarcodeSectionStyle>()

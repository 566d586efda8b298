package com.shopify.pos.receipt.internal.render

/**
 * A piece of text to print
 *
 * @property text the text to print
 */
public data class TextSection(
    val text: String,
    override val style: TextSectionStyle,
) : Section<TextSectionStyle>()

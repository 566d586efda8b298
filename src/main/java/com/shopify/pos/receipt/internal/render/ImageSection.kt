/*
 * Holds an image URL and its style as one receipt section.
 */
package com.shopify.pos.receipt.internal.render

internal data class ImageSection(
    val imageUrl: String,
    override val style: ImageSectionStyle,
) : Section<ImageSectionStyle>()

/*
 * A section whose only content is its style, which sets the line's height and path effect.
 */
package com.shopify.pos.receipt.internal.render

internal data class LineSection(
  override val style: LineSectionStyle
) : Section<LineSectionStyle>()

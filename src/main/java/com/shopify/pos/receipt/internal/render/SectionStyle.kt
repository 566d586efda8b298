/*
 * Sealed base of section styles, holding background, margin, border and corner settings.
 */
package com.shopify.pos.receipt.internal.render

internal sealed class SectionStyle {
    abstract val backgroundColor: StyleColor
    abstract val margin: Margin
    abstract val border: Int
    abstract val cornerRadius: Int
    abstract val corners: List<Corner>
}

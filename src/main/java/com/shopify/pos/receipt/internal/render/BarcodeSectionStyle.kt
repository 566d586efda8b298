package com.shopify.pos.receipt.internal.render

/**
 * Every field has a default except height, so callers must always supply it; by default all four
 * corners get cornerRadius, which is zero.
 */
public data class BarcodeSectionStyle(
    override val border: Int = 0,
    override val cornerRadius: Int = 0,
    override val margin: Margin = Margin.noMargin,
    override val backgroundColor: StyleColor = StyleColor.TRANSPARENT,

    val scaleX: Int = 4,
    override val corners: List<Corner> = listOf(
        Corner.TOP_LEFT,
        Corner.TOP_RIGHT,
        Corner.BOTTOM_LEFT,
        Corner.BOTTOM_RIGHT
    ),
    val height: Int
) : SectionStyle()

package com.shopify.pos.receipt.internal.render

/**
 * widthPercentageDistribution sets the width share of each child in the row; it has no default, so
 * every horizontal stack must give it.
 */
internal data class HorizontalStackSectionStyle(
    override val border: Int = 0,
    override val cornerRadius: Int = 0,
    override val margin: Margin = Margin.noMargin,
    override val backgroundColor: StyleColor = StyleColor.TRANSPARENT,
    val widthPercentageDistribution: List<Float>,
    override val corners: List<Corner> = listOf(Corner.TOP_LEFT, Corner.TOP_RIGHT, Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT),
    val alignment: HorizontalStackAlignment? = null,
) : StackSectionStyle()

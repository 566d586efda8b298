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
) : StackSectionStyle() {
    /**
     * The form that Java callers use for the default arguments: a null object or a set bit of mask
     * takes the parameter's default.
     */
    constructor(border: Int, cornerRadius: Int, margin: Margin?, backgroundColor: StyleColor?, widthPercentageDistribution: List<Float>, corners: List<Corner>?, alignment: HorizontalStackAlignment?, mask: Int, marker: Any?) :
        this(border, cornerRadius, margin ?: Margin.noMargin, backgroundColor ?: StyleColor.TRANSPARENT, widthPercentageDistribution, corners ?: listOf(Corner.TOP_LEFT, Corner.TOP_RIGHT, Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT), alignment)
}

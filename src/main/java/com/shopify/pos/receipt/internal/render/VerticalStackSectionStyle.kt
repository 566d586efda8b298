package com.shopify.pos.receipt.internal.render

/**
 * Children are centred unless alignment says otherwise. Like text sections, all four corners are
 * listed by default.
 */
internal data class VerticalStackSectionStyle(
    override val border: Int = 0,
    override val cornerRadius: Int = 0,
    override val margin: Margin = Margin.noMargin,
    override val backgroundColor: StyleColor = StyleColor.TRANSPARENT,
    override val corners: List<Corner> = listOf(Corner.TOP_LEFT, Corner.TOP_RIGHT, Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT),
    val alignment: VerticalStackAlignment = VerticalStackAlignment.CENTER,
) : StackSectionStyle()

package com.shopify.pos.receipt.internal.render

/**
 * Only weight and size have no default, so every text section must state them. The corners list
 * defaults to all four, so cornerRadius rounds every corner unless narrowed.
 */
internal data class TextSectionStyle(
    override val border: Int = 0,
    override val cornerRadius: Int = 0,
    override val margin: Margin = Margin.noMargin,
    override val backgroundColor: StyleColor = StyleColor.TRANSPARENT,
    override val corners: List<Corner> = listOf(Corner.TOP_LEFT, Corner.TOP_RIGHT, Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT),
    val weight: TextFontWeight,
    val size: Int,
    val alignment: TextAlignment = TextAlignment.LEFT,
    val upperCase: Boolean = false,
    val textColor: StyleColor = StyleColor.BLACK,
    val strikethrough: Strikethrough = Strikethrough.FALSE,
) : SectionStyle()

/*
 * Holds the styling for one text section: the box properties it overrides from SectionStyle
 * (border, corner radius, margin, background and the corners that get rounded) plus font weight,
 * size, alignment, upper-casing, text color and strikethrough. As a data class, its equality and
 * copy cover all eleven values.
 */
package com.shopify.pos.receipt.internal.render

/**
 * Only weight and size lack defaults, so every caller must give them. The defaults are zero border
 * and radius, no margin, a transparent background, all four corners listed, left alignment, no
 * upper-casing, black text and no strikethrough.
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
) : SectionStyle() {
    /**
     * The form that Java callers use for the default arguments: a null object or a set bit of mask
     * takes the parameter's default.
     */
    constructor(border: Int, cornerRadius: Int, margin: Margin?, backgroundColor: StyleColor?, corners: List<Corner>?, weight: TextFontWeight, size: Int, alignment: TextAlignment?, upperCase: Boolean, textColor: StyleColor?, strikethrough: Strikethrough?, mask: Int, marker: Any?) :
        this(border, cornerRadius, margin ?: Margin.noMargin, backgroundColor ?: StyleColor.TRANSPARENT, corners ?: listOf(Corner.TOP_LEFT, Corner.TOP_RIGHT, Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT), weight, size, alignment ?: TextAlignment.LEFT, upperCase, textColor ?: StyleColor.BLACK, strikethrough ?: Strikethrough.FALSE)
}

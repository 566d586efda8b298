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
) : StackSectionStyle() {
    /**
     * The form that Java callers use for the default arguments: a null object or a set bit of mask
     * takes the parameter's default.
     */
    constructor(border: Int, cornerRadius: Int, margin: Margin?, backgroundColor: StyleColor?, corners: List<Corner>?, alignment: VerticalStackAlignment?, mask: Int, marker: Any?) :
        this(border, cornerRadius, margin ?: Margin.noMargin, backgroundColor ?: StyleColor.TRANSPARENT, corners ?: listOf(Corner.TOP_LEFT, Corner.TOP_RIGHT, Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT), alignment ?: VerticalStackAlignment.CENTER)
}

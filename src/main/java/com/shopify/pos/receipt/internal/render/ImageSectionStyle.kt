package com.shopify.pos.receipt.internal.render

/**
 * Width and height have no defaults and must always be given. The other fields default to no
 * border, no margin, a transparent background and all four corners.
 */
internal data class ImageSectionStyle(
  override val border: Int = 0,
  override val cornerRadius: Int = 0,
  override val margin: Margin = Margin.noMargin,
  override val backgroundColor: StyleColor = StyleColor.TRANSPARENT,
  override val corners: List<Corner> = listOf(
    Corner.TOP_LEFT,
    Corner.TOP_RIGHT,
    Corner.BOTTOM_LEFT,
    Corner.BOTTOM_RIGHT
  ),
  val width: Int,
  val height: Int
) : SectionStyle() {
    /**
     * The form that Java callers use for the default arguments: a null object or a set bit of mask
     * takes the parameter's default.
     */
    constructor(border: Int, cornerRadius: Int, margin: Margin?, backgroundColor: StyleColor?, corners: List<Corner>?, width: Int, height: Int, mask: Int, marker: Any?) :
        this(border, cornerRadius, margin ?: Margin.noMargin, backgroundColor ?: StyleColor.TRANSPARENT, corners ?: listOf(Corner.TOP_LEFT, Corner.TOP_RIGHT, Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT), width, height)
}

package com.shopify.pos.receipt.internal.render

/**
 * Width and height are required, and the fields mirror ImageSectionStyle. The shared fields
 * default to no border, no margin and a transparent background.
 */
internal data class QRCodeSectionStyle(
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

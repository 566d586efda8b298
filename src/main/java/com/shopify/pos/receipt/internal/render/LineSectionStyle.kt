package com.shopify.pos.receipt.internal.render

/**
 * Height is the only required field. The path effect defaults to SOLID, and the default corners
 * list names all four corners.
 */
internal data class LineSectionStyle(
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
  val height: Int,
  val linePathEffect: LinePathEffect = LinePathEffect.SOLID
) : SectionStyle() {
    /**
     * The form that Java callers use for the default arguments: a null object or a set bit of mask
     * takes the parameter's default.
     */
    constructor(border: Int, cornerRadius: Int, margin: Margin?, backgroundColor: StyleColor?, corners: List<Corner>?, height: Int, linePathEffect: LinePathEffect?, mask: Int, marker: Any?) :
        this(border, cornerRadius, margin ?: Margin.noMargin, backgroundColor ?: StyleColor.TRANSPARENT, corners ?: listOf(Corner.TOP_LEFT, Corner.TOP_RIGHT, Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT), height, linePathEffect ?: LinePathEffect.SOLID)
}

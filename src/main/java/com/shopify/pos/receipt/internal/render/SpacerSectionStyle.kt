@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")
package com.shopify.pos.receipt.internal.render

/**
 * Only height is required; the other fields default to no border, no margin and a transparent
 * background.
 */
public data class SpacerSectionStyle(
    override val border: Int = 0,
    override val cornerRadius: Int = 0,
    override val margin: Margin = Margin.noMargin,
    override val backgroundColor: StyleColor = StyleColor.TRANSPARENT,
    override val corners: List<Corner> = listOf(
        Corner.TOP_LEFT,
        Corner.TOP_RIGHT,
        Corner.BOTTOM_LEFT,
        Corner.BOTTOM_RIGHT,
    ),
    val height: Int,
) : SectionStyle() {
    /**
     * The form that Java callers use for the default arguments: a null object or a set bit of mask
     * takes the parameter's default.
     */
    constructor(border: Int, cornerRadius: Int, margin: Margin?, backgroundColor: StyleColor?, corners: List<Corner>?, height: Int, mask: Int, marker: Any?) :
        this(border, cornerRadius, margin ?: Margin.noMargin, backgroundColor ?: StyleColor.TRANSPARENT, corners ?: listOf(Corner.TOP_LEFT, Corner.TOP_RIGHT, Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT), height)
}

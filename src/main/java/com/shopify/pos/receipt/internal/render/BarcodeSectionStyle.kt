/*
 * Holds a barcode section's styling: the SectionStyle properties with no border, radius or margin,
 * a transparent background and all four corners by default, plus scaleX and a required height.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")
package com.shopify.pos.receipt.internal.render

/**
 * Only height lacks a default. In the secondary constructor only scaleX reads mask, through bit
 * 16: mask 16 with scaleX 9 yields 4. A null margin, backgroundColor or corners falls back
 * whatever mask holds, and border, cornerRadius and height pass through unchanged.
 */
public data class BarcodeSectionStyle(
    override val border: Int = 0,
    override val cornerRadius: Int = 0,
    override val margin: Margin = Margin.noMargin,
    override val backgroundColor: StyleColor = StyleColor.TRANSPARENT,

    val scaleX: Int = 4,
    override val corners: List<Corner> = listOf(
        Corner.TOP_LEFT,
        Corner.TOP_RIGHT,
        Corner.BOTTOM_LEFT,
        Corner.BOTTOM_RIGHT
    ),
    val height: Int
) : SectionStyle() {
    /**
     * The form that Java callers use for the default arguments: a null object or a set bit of mask
     * takes the parameter's default.
     */
    constructor(border: Int, cornerRadius: Int, margin: Margin?, backgroundColor: StyleColor?, scaleX: Int, corners: List<Corner>?, height: Int, mask: Int, marker: Any?) :
        this(border, cornerRadius, margin ?: Margin.noMargin, backgroundColor ?: StyleColor.TRANSPARENT, if (mask and 16 != 0) 4 else scaleX, corners ?: listOf(Corner.TOP_LEFT, Corner.TOP_RIGHT, Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT), height)
}

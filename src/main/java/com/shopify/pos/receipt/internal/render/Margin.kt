/*
 * Left, top, right and bottom offsets, each defaulting to zero, that cannot change once created.
 */
package com.shopify.pos.receipt.internal.render

/**
 * Space around a section, in pixels of the rendered receipt.
 */
internal data class Margin(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0,
) {
    /**
     * The form that Java callers use for the default arguments; every default is 0.
     */
    constructor(left: Int, top: Int, right: Int, bottom: Int, mask: Int, marker: Any?) : this(left, top, right, bottom)

    companion object {
        // A single shared instance, which works because every field is a val.
        val noMargin: Margin = Margin()
    }
}

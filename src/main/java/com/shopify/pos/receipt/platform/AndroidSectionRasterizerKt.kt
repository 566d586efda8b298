/*
 * Zeroes the saturation of an ImageView's color filter so its drawable renders in grays.
 */
package com.shopify.pos.receipt.platform

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

internal fun ImageView.toGrayScale() {
    val matrix = ColorMatrix()
    matrix.setSaturation(0f)
    colorFilter = ColorMatrixColorFilter(matrix)
}

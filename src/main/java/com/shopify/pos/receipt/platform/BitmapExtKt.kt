/*
 * Copies a bitmap onto an opaque RGB_565 bitmap over a white background, then recycles the source.
 */
package com.shopify.pos.receipt.platform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * RGB_565 has no alpha, so the white fill makes transparent source pixels white. The receiver is
 * recycled, so callers must use only the returned bitmap.
 */
internal fun Bitmap.lightWeightBitmap(): Bitmap {
    val result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
    val canvas = Canvas(result)
    val paint = Paint()
    paint.style = Paint.Style.FILL
    paint.color = Color.WHITE
    canvas.drawRect(0F, 0F, canvas.width.toFloat(), canvas.height.toFloat(), paint)
    canvas.drawBitmap(this, 0F, 0F, null)
    this.recycle()
    return result
}

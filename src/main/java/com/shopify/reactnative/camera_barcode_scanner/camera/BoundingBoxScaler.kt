/*
 * Maps bounding boxes from analyzed-image pixels to overlay-view pixels by multiplying each edge
 * by per-axis ratios fixed at construction.
 */
package com.shopify.reactnative.camera_barcode_scanner.camera

import android.content.res.Configuration
import android.graphics.Rect
import android.view.View

/** Scale rects relative to the [overlayView] */
class BoundingBoxScaler(
  private val overlayView: View,
  private val imageWidth: Int,
  private val imageHeight: Int
) {
  private var scaleX: Float = 0f

  private var scaleY: Float = 0f

  /**
   * In portrait the image axes are swapped against the view; a 1080-wide view over a 640x480 image
   * gives scaleX 1080/480 = 2.25.
   */
  init {
    if (isPortraitMode()) {
      scaleY = overlayView.height.toFloat() / imageWidth
      scaleX = overlayView.width.toFloat() / imageHeight
    } else {
      scaleY = overlayView.height.toFloat() / imageHeight
      scaleX = overlayView.width.toFloat() / imageWidth
    }
  }

  private fun isPortraitMode(): Boolean {
    val orientation = overlayView.context.resources.configuration.orientation
    return orientation == Configuration.ORIENTATION_PORTRAIT
  }

  private fun translateX(x: Int) = (x * scaleX).toInt()

  private fun translateY(y: Int) = (y * scaleY).toInt()

  /**
   * Scaled edges are truncated, so left 101 at scaleX 2.25 becomes 227.
   */
  fun scaleRect(rect: Rect): Rect = Rect(
    translateX(rect.left),
    translateY(rect.top),
    translateX(rect.right),
    translateY(rect.bottom)
  )
}

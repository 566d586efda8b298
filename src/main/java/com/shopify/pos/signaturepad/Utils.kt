/*
 * Turns a drawn signature bitmap into a saved image: dirtyRect finds the bounds of non-transparent
 * pixels, prepareSignatureBitmap copies that region onto white with every stroke recoloured black,
 * and compressAndSave writes the result as JPEG. JPEG has no alpha channel, so the copy is
 * flattened onto white first.
 */
package com.shopify.pos.signaturepad

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.ranges.coerceAtLeast

/**
 * The write is synchronous on the calling thread; suspendCoroutine only turns its outcome into a
 * return value or a thrown exception. Quality is 90 out of 100.
 */
internal suspend fun compressAndSave(bitmap: Bitmap, file: File): File = suspendCoroutine { continuation ->
  try {
    FileOutputStream(file).use {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
    }

    continuation.resume(file)
  } catch (e: Exception) {
    // Failures while opening, writing or closing the file are reported to the caller
    continuation.resumeWithException(e)
  }
}

internal fun Bitmap.dirtyRect(): Rect {
  // -1 means no ink found yet; a fully transparent bitmap leaves all four edges at -1, which are
  // coerced to an empty Rect(0, 0, 0, 0).
  var dirtyLeft = -1
  for (x in 0 until width) {
    for (y in 0 until height) {
      if (getPixel(x, y) != Color.TRANSPARENT && dirtyLeft == -1) {
        dirtyLeft = x
        break
      }
    }

    if (dirtyLeft != -1) {
      break
    }
  }

  var dirtyTop = -1
  for (y in 0 until height) {
    for (x in 0 until width) {
      if (getPixel(x, y) != Color.TRANSPARENT && dirtyTop == -1) {
        dirtyTop = y
        break
      }
    }

    if (dirtyTop != -1) {
      break
    }
  }

  var dirtyRight = -1
  // Right and bottom hold the index of the last inked column or row, e.g. ink in columns 3 to 9
  // gives dirtyRight 9.
  for (x in width - 1 downTo 0) {
    for (y in height - 1 downTo 0) {
      if (getPixel(x, y) != Color.TRANSPARENT && dirtyRight == -1) {
        dirtyRight = x
        break
      }
    }

    if (dirtyRight != -1) {
      break
    }
  }

  var dirtyBottom = -1
  for (y in height - 1 downTo 0) {
    for (x in width - 1 downTo 0) {
      if (getPixel(x, y) != Color.TRANSPARENT && dirtyBottom == -1) {
        dirtyBottom = y
        break
      }
    }

    if (dirtyBottom != -1) {
      break
    }
  }

  return Rect(
    dirtyLeft.coerceAtLeast(0),
    dirtyTop.coerceAtLeast(0),
    dirtyRight.coerceAtLeast(0),
    dirtyBottom.coerceAtLeast(0)
  )
}

/**
 * trimRect must have positive width and height, because Bitmap.createBitmap rejects zero sizes.
 */
internal fun Bitmap.prepareSignatureBitmap(trimRect: Rect): Bitmap {
  val resultBitmap =
    Bitmap.createBitmap(trimRect.width(), trimRect.height(), Bitmap.Config.ARGB_8888)
  val canvas = Canvas(resultBitmap)

  canvas.drawColor(Color.WHITE)

  val paint = Paint().apply {
    isAntiAlias = true
    // SRC_IN with black keeps each pixel's alpha but replaces its colour, so any pen colour comes
    // out black and anti-aliased edges blend into the white.
    colorFilter = PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
  }

  canvas.drawBitmap(
    this,
    trimRect,
    Rect(0, 0, trimRect.width(), trimRect.height()),
    paint
  )

  return resultBitmap
}

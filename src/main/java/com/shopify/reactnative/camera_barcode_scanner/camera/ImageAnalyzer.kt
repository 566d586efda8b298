package com.shopify.reactnative.camera_barcode_scanner.camera

import android.annotation.SuppressLint
import android.graphics.Rect
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

abstract class ImageAnalyzer : ImageAnalysis.Analyzer {

  /**
   * Reading ImageProxy.image needs the experimental getter opt-in, suppressed here.
   */
  @SuppressLint("UnsafeOptInUsageError")
  override fun analyze(image: ImageProxy) {
    // A frame with no underlying media image returns without closing it.
    val mlImage = image.image ?: return
    val visionImage = InputImage.fromMediaImage(mlImage, image.imageInfo.rotationDegrees)

    // The complete listener runs after success or failure, so onComplete sees every processed
    // frame exactly once and owns closing the ImageProxy.
    detectInImage(visionImage)
      .addOnSuccessListener { results -> onSuccess(results, mlImage.cropRect) }
      .addOnFailureListener { e -> onFailure(e) }
      .addOnCompleteListener { onComplete(image) }
  }

  /**
   * Called when the scan is complete, and the result has been handled either by [onSuccess]
   * or [onFailure].
   */
  protected abstract fun onComplete(image: ImageProxy)

  /**
   * Called when the scan succeeds.
   *
   * @param results a list of scan results
   * @param rect    the reference rect of the image that was analyzed, see [android.media.Image.getCropRect]
   */
  protected abstract fun onSuccess(results: List<Barcode>, rect: Rect)

  /** Called when the scan fails. */
  protected abstract fun onFailure(e: Exception)

  /** Stop and close the analyzer */
  abstract fun stop()

  protected abstract fun detectInImage(image: InputImage): Task<List<Barcode>>
}

/*
 * Runs ML Kit barcode detection on camera frames passed in by the ImageAnalyzer base class, and
 * reports each accepted barcode to JavaScript as an onBarcodeScanned event for the view tag.
 * Detected boxes are scaled to the overlay view and dropped when a rect of interest is set and
 * does not contain them. Detection failures and close failures in stop are sent as onError events.
 * Each frame is closed only after an optional wait.
 */
package com.shopify.reactnative.camera_barcode_scanner.camera

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.camera.core.ImageProxy
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.shopify.pos.kmmshared.internal.RNSerialization
import com.shopify.reactnative.camera_barcode_scanner.model.ErrorEvent
import com.shopify.reactnative.camera_barcode_scanner.model.ScanResult
import java.io.IOException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BarcodeScannerProcessor(
  private val context: ReactApplicationContext,
  private val viewTag: Int,
  private var rectOfInterest: Rect?,
  private val waitTimeAfterScanResult: Double?,
  private val overlayView: View
) : ImageAnalyzer() {

  /**
   * One client serves every frame until stop closes it.
   */
  private val barcodeScanner: BarcodeScanner = BarcodeScanning.getClient()

  /**
   * Serializes the event and delivers it to JavaScript under onError for the view identified by
   * viewTag.
   */
  private fun emitErrorEvent(event: ErrorEvent) {
    val encodedEvent = RNSerialization.encode(event, ErrorEvent.serializer())
    val eventEmitter = context.getJSModule(RCTEventEmitter::class.java)
    eventEmitter.receiveEvent(viewTag, "onError", encodedEvent)
  }

  /**
   * Same delivery path as emitErrorEvent, under the onBarcodeScanned name.
   */
  private fun emitScanResultEvent(result: ScanResult) {
    val encodedEvent = RNSerialization.encode(result, ScanResult.serializer())
    val eventEmitter = context.getJSModule(RCTEventEmitter::class.java)
    eventEmitter.receiveEvent(viewTag, "onBarcodeScanned", encodedEvent)
  }

  /**
   * An unlisted constant falls back to its number as text.
   */
  private fun toBarcodeFormat(format: Int): String = when (format) {
    Barcode.FORMAT_AZTEC -> "AZTEC"
    Barcode.FORMAT_CODABAR -> "CODABAR"
    Barcode.FORMAT_CODE_39 -> "CODE_39"
    Barcode.FORMAT_CODE_93 -> "CODE_93"
    Barcode.FORMAT_CODE_128 -> "CODE_128"
    Barcode.FORMAT_DATA_MATRIX -> "DATA_MATRIX"
    Barcode.FORMAT_EAN_8 -> "EAN_8"
    Barcode.FORMAT_EAN_13 -> "EAN_13"
    Barcode.FORMAT_ITF -> "ITF"
    Barcode.FORMAT_PDF417 -> "PDF417"
    Barcode.FORMAT_QR_CODE -> "QR_CODE"
    Barcode.FORMAT_UPC_A -> "UPC_A"
    Barcode.FORMAT_UPC_E -> "UPC_E"
    Barcode.FORMAT_UNKNOWN -> "FORMAT_UNKNOWN"
    else -> format.toString()
  }

  override fun detectInImage(image: InputImage): Task<List<Barcode>> {
    return barcodeScanner.process(image)
  }

  /**
   * The wait runs on an IO coroutine rather than in the listener; the value is in seconds, so 1.5
   * closes the frame after 1500 ms, and null closes it at once.
   */
  override fun onComplete(image: ImageProxy) {
    CoroutineScope(Dispatchers.IO).launch {
      waitTimeAfterScanResult?.toDuration(DurationUnit.SECONDS)?.let { delay(it) }
      image.close()
    }
  }

  override fun onFailure(e: Exception) {
    val error = "onFailure: barcode detection failed: ${e.message}"
    Log.e(TAG, error)
    emitErrorEvent(ErrorEvent(error))
  }

  /**
   * An empty list only logs and emits nothing.
   */
  override fun onSuccess(results: List<Barcode>, rect: Rect) {
    if (results.isEmpty()) {
      Log.d(TAG, "onSuccess: No barcodes were found")
    }

    // ROI
    val roi = rectOfInterest

    // Built per frame from the crop rect size, so it follows the overlay's current size and
    // orientation.
    val boundingBoxScaler = BoundingBoxScaler(overlayView, rect.width(), rect.height())

    // Barcodes without a bounding box are skipped.
    results.forEach { barcode ->

      // box
      val box = barcode.boundingBox ?: return@forEach

      // scaled box
      val scaledBox = boundingBoxScaler.scaleRect(box)

      // True only when a rect of interest exists and does not fully contain the scaled box; with
      // none, every barcode passes.
      val isOutsideOfROI = roi?.contains(scaledBox) == false

      if (isOutsideOfROI) {
        return@forEach
      }

      // format
      val format = toBarcodeFormat(barcode.format)
      // value
      val value = barcode.rawValue.toString()

      // One event per accepted barcode; a null rawValue becomes the text "null".
      emitScanResultEvent(ScanResult(format, value))
    }
  }

  /**
   * Only an IOException from close is caught and reported.
   */
  override fun stop() {
    try {
      barcodeScanner.close()
    } catch (e: IOException) {
      val error = "Exception thrown while trying to close Barcode Scanner: ${e.message}"
      Log.e(TAG, "stop: $error")
      emitErrorEvent(ErrorEvent(error))
    }
  }

  companion object {
    private const val TAG = "BarcodeScannerProcessor"
  }

  /**
   * Update the rect of interest
   */
  fun updateRectOfInterest(rect: Rect) {
    // The next onSuccess picks this up, since it reads the field once per frame.
    rectOfInterest = rect
  }
}

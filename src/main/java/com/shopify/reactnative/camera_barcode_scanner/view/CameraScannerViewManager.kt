/*
 * Registers the camera scanner as the native React Native component "CameraScannerView". It
 * creates one CameraScannerView per instance and passes JavaScript props to that view's setters.
 * It converts the rect of interest from dp to pixels first and declares the two direct events
 * JavaScript can listen to.
 */
package com.shopify.reactnative.camera_barcode_scanner.view

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.views.view.ReactViewGroup
import com.facebook.react.views.view.ReactViewManager

class CameraScannerViewManager(private val reactContext: ReactApplicationContext) :
  ReactViewManager() {
  override fun createViewInstance(context: ThemedReactContext): ReactViewGroup {
    return CameraScannerView(context, reactContext)
  }

  /**
   * Each event's registrationName is the JavaScript prop name the handler is given under.
   */
  override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> {
    return mutableMapOf(
      ON_BARCODE_SCANNED to mutableMapOf( "registrationName" to ON_BARCODE_SCANNED ),
      ON_ERROR to mutableMapOf( "registrationName" to ON_ERROR )
    )
  }

  /**
   * Converts dp to pixels by multiplying by densityDpi / 160, truncating the result. For example,
   * at 420 dpi, 100 dp becomes 262 px.
   */
  fun ReadableMap.getDp(key: String, context: Context): Int {
    val displayMetrics = context.resources.displayMetrics.densityDpi
    val density = displayMetrics.toFloat() / DisplayMetrics.DENSITY_DEFAULT
    val dpToRaw = (getDouble(key).toFloat() * density).toInt()
    return dpToRaw
  }

  companion object {
    const val ON_BARCODE_SCANNED = "onBarcodeScanned"
    const val ON_ERROR = "onError"
  }

  /**
   * true selects the front camera and false the back one.
   */
  @ReactProp(name = "isFrontFacing")
  fun setLensSelector(view: CameraScannerView, lensSelector: Boolean) {
    view.setLensSelector(lensSelector)
  }

  @ReactProp(name = "rectOfInterest")
  fun setRectOfInterest(view: CameraScannerView, rectOfInterest: ReadableMap) {
    val x = rectOfInterest.getDp("x", view.context)
    val y = rectOfInterest.getDp("y", view.context)
    val width = rectOfInterest.getDp("width", view.context)
    val height = rectOfInterest.getDp("height", view.context)
    // Turns x, y, width and height into left, top, right and bottom pixel edges.
    view.setRectOfInterest(Rect(x, y, x  + width, y  + height))
  }

  @ReactProp(name = "waitTimeAfterEachScannerResult")
  fun setWaitTimeAfterEachScannerResult(view: CameraScannerView, waitTime: Double) {
    view.setWaitTimeAfterEachScannerResult(waitTime)
  }

  /**
   * JavaScript looks up the native component by this name.
   */
  override fun getName(): String {
    return "CameraScannerView"
  }
}

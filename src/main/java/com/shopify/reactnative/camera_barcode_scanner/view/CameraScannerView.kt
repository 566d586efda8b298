/*
 * Shows a live CameraX preview as a React Native view and, while barcode scanning is on, sends
 * camera frames to a BarcodeScannerProcessor. When the view is attached, it checks the camera
 * permission and asks for it if missing. Once the permission is granted, configureCamera gets the
 * ProcessCameraProvider asynchronously on the main thread, starts an orientation listener and
 * calls bindCameraUseCases. That method builds the preview, capture and analysis use cases and
 * binds them to the current activity. Props pushed by the view manager are stored here; a lens
 * change rebinds at once, and the other props reach the scanner on the next bind. Zoom is clamped
 * to the camera's range and applied again on every bind and orientation event.
 */
package com.shopify.reactnative.camera_barcode_scanner.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.hardware.SensorManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.views.view.ReactViewGroup
import com.shopify.reactnative.camera_barcode_scanner.camera.BarcodeScannerProcessor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CameraScannerView(context: ThemedReactContext, private val reactContext: ReactApplicationContext) :
  ReactViewGroup(context),
  LifecycleObserver {

  /**
   * Reference ratios that aspectRatio compares a size against, always taking the long side over
   * the short side.
   */
  companion object {
    private const val TAG = "CameraScannerView"
    private const val RATIO_4_3_VALUE = 4.0 / 3.0
    private const val RATIO_16_9_VALUE = 16.0 / 9.0
  }

  private val currentContext = context

  /**
   * Fills this view and receives the preview stream once binding has set its surface provider.
   */
  internal val viewFinder = PreviewView(context)
  private var cameraProvider: ProcessCameraProvider? = null
  /**
   * Single thread, so analyzer callbacks run one after another off the main thread; it is shut
   * down on detach.
   */
  private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

  internal var preview: Preview? = null
  internal var imageAnalyzer: ImageAnalysis? = null
  internal var camera: Camera? = null
  internal var imageCapture: ImageCapture? = null

  private var lensType = CameraSelector.LENS_FACING_BACK
  /**
   * AspectRatio class last computed from viewFinder's size; the orientation listener compares
   * against it to decide when to resize the preview.
   */
  internal var lastAspectRatio: Int
  private var orientationListener: OrientationEventListener? = null
  private var rectOfInterest: Rect? = null

  private var barcodeScannerProcessor: BarcodeScannerProcessor? = null

  /**
   * Black overlay with alpha 0, so it starts invisible; it is added after viewFinder so it draws
   * on top of it.
   */
  private val effectLayer = View(context)

  private var scanBarcode = true
  /**
   * Only passed to a BarcodeScannerProcessor when one is created during binding, so a later change
   * takes effect on the next bind.
   */
  private var waitTimeAfterEachScannerResult: Double? = 0.0

  init {
    viewFinder.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    // At construction both sizes are 0, so the ratio is 0.0/0 = NaN; every NaN comparison is
    // false, so this yields RATIO_16_9.
    lastAspectRatio =
      aspectRatio(viewFinder.width, viewFinder.height)
    installHierarchyFitter(viewFinder)
    addView(viewFinder)

    effectLayer.alpha = 0f
    effectLayer.setBackgroundColor(Color.BLACK)
    addView(effectLayer)
  }

  /**
   * Each time a child is added to the given view, the view is measured to this view's measured
   * size and laid out at the origin, so the new child gets a size right away.
   */
  private fun installHierarchyFitter(view: ViewGroup) {
    if (context is ThemedReactContext) {
      view.setOnHierarchyChangeListener(object : OnHierarchyChangeListener {
        override fun onChildViewRemoved(parent: View?, child: View?) = Unit
        override fun onChildViewAdded(parent: View?, child: View?) {
          parent?.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY),
          )
          parent?.layout(0, 0, parent.measuredWidth, parent.measuredHeight)
        }
      })
    }
  }

  /**
   * Passing the lens that is already selected does nothing; only a real switch unbinds and rebinds
   * with the new selector.
   */
  fun setLensSelector(frontFacing: Boolean = false) {
    val newLensType = if (frontFacing) {
      CameraSelector.LENS_FACING_FRONT
    } else {
      CameraSelector.LENS_FACING_BACK
    }

    val bindNewLensType = lensType != newLensType
    lensType = newLensType
    if (bindNewLensType) {
      bindCameraUseCases()
    }
  }

  /**
   * Stored for processors created by later binds and also pushed to the current processor, if one
   * exists.
   */
  fun setRectOfInterest(rect: Rect) {
    rectOfInterest = rect
    barcodeScannerProcessor?.updateRectOfInterest(rect)
  }

  fun setWaitTimeAfterEachScannerResult(waitTime: Double) {
    waitTimeAfterEachScannerResult = waitTime
  }

  /**
   * Example: 1080x1920 gives 1.778, which is 0 away from 16:9 and 0.444 away from 4:3, so the
   * result is RATIO_16_9; 1440x1080 gives 1.333, so RATIO_4_3; a tie goes to 4:3.
   */
  internal fun aspectRatio(width: Int, height: Int) : Int {
    val previewRatio = max(width, height).toDouble() / min(width, height)
    if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
      return AspectRatio.RATIO_4_3
    }
    return AspectRatio.RATIO_16_9
  }

  @SuppressLint("UnsafeOptInUsageError")
  private fun bindCameraUseCases() {
    // Returns without binding until the view is attached to a display; the real metrics include
    // the system bar areas.
    val display = viewFinder.display ?: return

    val metrics = DisplayMetrics().also { viewFinder.display.getRealMetrics(it) }
    Log.d(TAG, "Screen metrics: ${metrics.widthPixels} x ${metrics.heightPixels}")

    val screenAspectRatio = aspectRatio(metrics.widthPixels, metrics.heightPixels)
    Log.d(TAG, "Preview aspect ratio: $screenAspectRatio")
    val rotation = viewFinder.display.rotation

    // The provider is assigned in configureCamera's listener before that listener first calls this
    // method.
    val cameraProvider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

    val cameraSelector = CameraSelector.Builder().requireLensFacing(lensType).build()

    // Preview
    preview = Preview.Builder()
      .setTargetAspectRatio(screenAspectRatio)
      // Set initial target rotation
      .setTargetRotation(rotation)
      .build()

    // ImageCapture
    imageCapture = ImageCapture.Builder()
      .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
      .setTargetAspectRatio(screenAspectRatio)
      .setTargetRotation(rotation)
      .build()

    var useCases: MutableList<UseCase?> = mutableListOf(preview, imageCapture)

    // ImageAnalysis
    imageAnalyzer = ImageAnalysis.Builder()
      .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
      .setTargetAspectRatio(screenAspectRatio)
      .build()

    if (scanBarcode) {
      // A new processor is made on every bind and gets the view's id plus the current rect and
      // wait time.
      val processor = BarcodeScannerProcessor(reactContext, id, rectOfInterest, waitTimeAfterEachScannerResult, this)
      barcodeScannerProcessor = processor
      // imageAnalyzer was assigned just above, so the assertion holds.
      imageAnalyzer!!.setAnalyzer(cameraExecutor, processor)
      useCases.add(imageAnalyzer)
    }

    // Must unbind the use-cases before rebinding them
    cameraProvider.unbindAll()

    // A binding failure is only logged; camera then keeps whatever value it had before.
    try {
      // A variable number of use-cases can be passed here -
      // camera provides access to CameraControl & CameraInfo
      camera = cameraProvider.bindToLifecycle(
        getActivity() as AppCompatActivity, cameraSelector, * useCases.toTypedArray())

      // Applies the stored zoom, or 1.0, clamped to the newly bound camera; the surface provider
      // is attached only after binding succeeds.
      camera?.let { resetZoom(it) }
      preview?.setSurfaceProvider(viewFinder.surfaceProvider)
    } catch (exc: Exception) {
      Log.e(TAG, "Use case binding failed", exc)
    }
  }

  private fun configureCamera() {
    val cameraProviderFuture = ProcessCameraProvider.getInstance(getActivity())
    // The listener runs on the main executor, so the provider, the listener and the bind all
    // happen on the main thread.
    cameraProviderFuture.addListener({
      // CameraProvider
      cameraProvider = cameraProviderFuture.get()

      orientationListener =
        @SuppressLint("SourceLockedOrientationActivity")
        object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {
          // Uses the display's rotation constant rather than the raw sensor degrees, and updates
          // all three use cases so preview, capture and analysis stay aligned.
          override fun onOrientationChanged(orientation: Int) {
            camera?.let { resetZoom(it) }
            val display = viewFinder.display ?: return
            val rotation = display.rotation
            imageCapture?.targetRotation = rotation
            preview?.targetRotation = rotation
            imageAnalyzer?.targetRotation = rotation

            val currentAspectRatio = aspectRatio(viewFinder.width, viewFinder.height)
            if (currentAspectRatio != lastAspectRatio) {
              lastAspectRatio = currentAspectRatio
              // Posted so the resize runs after the current event, then invalidates and asks this
              // view for a new layout.
              viewFinder.post {
                resizeCameraPreviewLayout()
                viewFinder.invalidate()
                requestLayout()
              }
            }
          }
        }

      orientationListener?.enable()
      // Build and bind the camera use cases
      bindCameraUseCases()
    }, ContextCompat.getMainExecutor(getActivity()))
  }

  private fun getActivity(): Activity {
    // Throws if React has no current activity; every caller needs one to bind or request
    // permissions.
    return currentContext.currentActivity!!
  }

  /**
   * Clamps to the range from the camera minimum to the lower of the camera maximum and the maxZoom
   * field. For example, with a camera range of 1 to 8 and maxZoom 4, a request of 6 gives 4 and a
   * request of 0.5 gives 1; with no zoom state and no maxZoom, the request is returned unchanged.
   */
  private fun getValidZoom(camera: Camera?, desiredZoom: Double): Double {
    var maxZoom: Double? = camera?.cameraInfo?.zoomState?.value?.maxZoomRatio?.toDouble()
    val minZoom: Double? = camera?.cameraInfo?.zoomState?.value?.minZoomRatio?.toDouble()

    this.maxZoom?.let {
      maxZoom = min(it, maxZoom ?: it)
    }

    var validZoom: Double = desiredZoom
    validZoom = maxZoom?.let { min(validZoom, it) } ?: validZoom
    validZoom = minZoom?.let { max(validZoom, it) } ?: validZoom

    return validZoom
  }

  /**
   * A null zoom means the default of 1.0 is used; a null maxZoom means only the camera's own
   * maximum applies.
   */
  private var zoom: Double? = null
  private var maxZoom: Double? = null

  internal fun resetZoom(camera: Camera) {
    val defaultZoom = getValidZoom(camera, 1.0.toDouble())
    val nextZoom = if( zoom is Double ){
      getValidZoom(camera, zoom!!)
    } else {
      defaultZoom
    }

    setZoomFor(camera, nextZoom)
    onZoom(nextZoom)
  }

  private fun setZoomFor(camera: Camera, desiredZoom: Double) {
    camera.cameraControl.setZoomRatio(desiredZoom.toFloat())
  }

  /**
   * Returns early while the camera has no zoom state yet; a given zoom equal to the last recorded
   * one is skipped, and otherwise it becomes the new lastOnZoom.
   */
  private var lastOnZoom: Double = 0.0
  private fun onZoom(zoom: Double?) {
    val zoomState = camera?.cameraInfo?.zoomState?.value ?: return
    val newZoom: Double = if (zoom is Double) zoom else zoomState.zoomRatio.toDouble()
    if (zoom is Double && newZoom == lastOnZoom) return

    lastOnZoom = newZoom
  }

  /**
   * Configure the camera once the view is attached, if the camera permission is granted
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Without the permission it is requested here, and the camera is configured once it is granted.
    if (!hasPermissions()) return

    // Posted so configuration runs after attachment finishes.
    viewFinder.post { configureCamera() }
  }

  /**
   * Removing previously instantiated camera use cases and listeners.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // The executor is shut down before the camera is unbound; both steps end the camera session
    // started by configureCamera.
    cameraExecutor.shutdown()

    orientationListener?.disable()
    cameraProvider?.unbindAll()
  }

  /**
   * Set layout positioning
   */
  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // viewFinder always takes this view's full bounds, in local coordinates.
    viewFinder.layout(0, 0, right - left, bottom - top)
  }

  private fun hasPermissions(): Boolean {
    val permissions = arrayOf(Manifest.permission.CAMERA)
    // Fixed request code; the listener below handles only this code's result.
    val requestCode = 99
    val permissionsStatus = permissions.all {
      ContextCompat.checkSelfPermission(
        context,
        it
      ) == PackageManager.PERMISSION_GRANTED
    }

    return if (permissionsStatus) true else {
      // The result comes back through React's activity; on a grant the camera is configured as
      // onAttachedToWindow would have done.
      (getActivity() as PermissionAwareActivity).requestPermissions(permissions, requestCode) { code, _, grantResults ->
        if (code == requestCode && isAttachedToWindow && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
          viewFinder.post { configureCamera() }
        }
        // Returning true only for this request code tells React that this listener handled the
        // result.
        code == requestCode
      }
      false
    }
  }

  internal fun resizeCameraPreviewLayout() {
    val widthSpec = View.MeasureSpec.makeMeasureSpec(
      measuredWidth,
      View.MeasureSpec.EXACTLY
    )

    val heightSpec = View.MeasureSpec.makeMeasureSpec(
      measuredHeight,
      View.MeasureSpec.EXACTLY
    )

    val viewAspectRatio = width.toFloat() / height
    // Both specs use the EXACTLY mode, so comparing them compares the sizes. A portrait view uses
    // height over width: for 1080x1920 that is 1.778, so 1080 < 1920 × 1.778 and viewFinder is
    // measured at 3413x1920.
    val conditionAspectRatio = if (widthSpec <= heightSpec) 1.0f / viewAspectRatio else viewAspectRatio

    val finalWidth: Int
    val finalHeight: Int

    if (measuredWidth < measuredHeight * conditionAspectRatio) {
      finalWidth = (measuredHeight * conditionAspectRatio).toInt()
      finalHeight = measuredHeight
    } else {
      finalWidth = measuredWidth
      finalHeight = (measuredWidth / conditionAspectRatio).toInt()
    }

    // The computed sizes are passed to measure as EXACTLY specs.
    viewFinder.measure(
      View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(finalHeight, View.MeasureSpec.EXACTLY)
    )
    // The measured size may exceed the bounds it is laid out in, which are this view's own bounds.
    viewFinder.layout(0, 0, right - left, bottom - top)
  }
}

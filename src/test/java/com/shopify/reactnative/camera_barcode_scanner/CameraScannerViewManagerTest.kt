package com.shopify.reactnative.camera_barcode_scanner

import android.Manifest
import android.graphics.Rect
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.touch.JSResponderHandler
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.shopify.reactnative.blur.HokoBlurView
import com.shopify.reactnative.camera_barcode_scanner.view.CameraScannerView
import host.ReactHost
import java.io.OutputStream
import java.io.PrintStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The camera scanner view and the blur view, created by their view managers as React's UI manager does. */
@RunWith(RobolectricTestRunner::class)
class CameraScannerViewManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val host = ReactHost.start(app, PrintStream(OutputStream.nullOutputStream()))
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
    private val activity = controller.get().also { it.setTheme(androidx.appcompat.R.style.Theme_AppCompat); host.context.onHostResume(it) }

    @After
    fun destroy() {
        controller.destroy() // a live AppCompat activity would be recreated by later theme changes
    }

    private fun create(name: String, props: JavaOnlyMap? = null) = host.viewManagers.single { it.name == name }
        .createView(1, ThemedReactContext(host.context, activity), props?.let { ReactStylesDiffMap(it) }, null, JSResponderHandler())

    private fun CameraScannerView.field(name: String) = CameraScannerView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun propsReachTheCameraScannerView() {
        val rect = JavaOnlyMap.of("x", 10.0, "y", 20.0, "width", 100.0, "height", 50.0)
        val view = create("CameraScannerView", JavaOnlyMap.of("isFrontFacing", true, "rectOfInterest", rect, "waitTimeAfterEachScannerResult", 1.5)) as CameraScannerView
        assertEquals(CameraSelector.LENS_FACING_FRONT, view.field("lensType"))
        // Robolectric's screen is mdpi: one dp is one pixel
        assertEquals(Rect(10, 20, 110, 70), view.field("rectOfInterest"))
        assertEquals(1.5, view.field("waitTimeAfterEachScannerResult"))
    }

    @Test
    fun cameraXStartsAndTheBindStopsAtMlKit() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val view = create("CameraScannerView") as CameraScannerView
        activity.setContentView(view)
        // CameraX started by an earlier test of this JVM binds at once, as the activity becomes visible
        val failure = runCatching { controller.start().resume().visible(); repeat(2000) { ReactHost.idle() } }.exceptionOrNull()
        // CameraX starts on Robolectric's camera service (it lists no camera); the bind stops at ML Kit,
        // whose init provider (ML Kit's manifest entries and firebase-components) is not in this build
        assertNotNull(view.field("cameraProvider"))
        assertEquals("MlKitContext has not been initialized", failure?.message)
        assertNull(view.field("camera"))
    }

    @Test
    fun thePreviewFillsTheViewWhereverTheViewSitsInItsParent() {
        val view = create("CameraScannerView") as CameraScannerView
        view.layout(10, 20, 110, 220)
        val preview = view.field("viewFinder") as View
        assertEquals(Rect(0, 0, 100, 200), Rect(preview.left, preview.top, preview.right, preview.bottom))
    }

    @Test
    fun blurViewStartsWithoutATarget() {
        assertNull((create("HokoBlurView") as HokoBlurView).targetBitmap.get())
    }
}

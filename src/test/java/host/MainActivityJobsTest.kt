package host

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import com.facebook.react.touch.JSResponderHandler
import com.facebook.react.uimanager.ThemedReactContext
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** MainActivity's jobs, and the module jobs that need React's current activity, with the activity started as the host example starts it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = ActivityStart.start(app, "E2E_SHOP_DOMAIN=shop.example,E2E_REFRESH_TOKEN=r1,E2E_TESTING=true")
    private val host = ReactHost.start(app, PrintStream(ByteArrayOutputStream(), true), activity::attach)

    private fun call(line: String) = host.call(line).joinToString("\n")

    @After
    fun stop() {
        activity.stop()
        activity.controller.destroy() // no AppCompat activity is left for a later test's night mode change to recreate
    }

    @Test
    fun launchExtrasAreTheE2EConfiguration() {
        assertEquals(
            """{"call":"E2EModule.getConfiguration","return":{"e2eTestingFlag":"true","refreshToken":"r1","shopDomain":"shop.example"}}""",
            call("E2EModule.getConfiguration"),
        )
    }

    @Test
    fun locationSettingsStartFromTheActivity() {
        assertEquals("""{"activity":"${Settings.ACTION_LOCATION_SOURCE_SETTINGS}"}""", call("BluetoothModule.openLocationSettings"))
    }

    @Test
    fun aPdfPrintsThroughThePrintService() {
        val printed = call("PrinterSDKModule.printPdfFile \"target/host-example.pdf\"")
        assertTrue(printed, printed.contains("""{"activity":"android.print.PRINT_DIALOG"}"""))
        assertTrue(printed, printed.contains("""{"call":"PrinterSDKModule.printPdfFile","resolve":"target\/host-example.pdf"}"""))
    }

    @Test
    fun theCameraScannerStartsOnceTheCameraPermissionIsGranted() {
        val main = activity.controller.get()
        val view = host.viewManagers.single { it.name == "CameraScannerView" }
            .createView(1, ThemedReactContext(host.context, main), null, null, JSResponderHandler())
        main.setContentView(view) // attached without the permission: it is requested
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        main.onRequestPermissionsResult(shadowOf(main).lastRequestedPermission.requestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // React hands the result on at resume, as after the dialog; the bind stops at ML Kit (CameraScannerViewManagerTest)
        runCatching { activity.controller.pause().resume(); repeat(2000) { ReactHost.idle() } }
        assertNotNull(view.javaClass.getDeclaredField("cameraProvider").apply { isAccessible = true }.get(view))
    }
}

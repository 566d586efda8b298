/*
 * Starts MainActivity with fixed launch extras and attaches a ReactHost to it, then checks single
 * module calls by their output lines. JUnit creates a new instance for each test, so each test
 * gets its own activity and host, and stop destroys the activity.
 */
package host

import android.provider.Settings
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** MainActivity's jobs, and the module jobs that need React's current activity, with the activity started as the host example starts it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * These extras are what E2EModule.getConfiguration returns in the first test.
     */
    private val activity = ActivityStart.start(app, "E2E_SHOP_DOMAIN=shop.example,E2E_REFRESH_TOKEN=r1,E2E_TESTING=true")
    /**
     * Host output goes to a buffer nobody reads; call returns the output lines of one call joined
     * by newlines.
     */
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
        // Both lines must appear: the print dialog started from the activity, and the call's
        // resolve with the path, whose slash is escaped in the JSON.
        assertTrue(printed, printed.contains("""{"activity":"android.print.PRINT_DIALOG"}"""))
        assertTrue(printed, printed.contains("""{"call":"PrinterSDKModule.printPdfFile","resolve":"target\/host-example.pdf"}"""))
    }
}

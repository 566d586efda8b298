/*
 * Drives SocketModule through a React host while a CompanionService runs on a local port, and
 * captures three things: what the host prints (printed), what anything writes to System.out
 * (service, where the refusal lines appear) and exceptions that escape other threads (uncaught).
 * The await helper polls a condition between ReactHost.idle() calls, so each check waits for
 * background work without sleeping. Field initializers run in declaration order, so the companion
 * is listening before the host starts, and System.out and the default uncaught handler are swapped
 * as the test object is built. After every test, stop puts both back and stops the companion.
 */
package com.shopify.reactnative.barcode_scanner_sdk

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import com.belvomex.companion.CompanionService
import com.shopify.reactnative.barcode_scanner_sdk.model.ErrorEvent
import com.shopify.reactnative.barcode_scanner_sdk.model.ScanResult
import com.shopify.reactnative.barcode_scanner_sdk.module.ScannerEventModule
import host.ReactHost
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Socket scanners through the capture client and the companion service stand-in, which refuses the
 * app's key (-93, invalid app key): no client handle, so no scanner arrives and no scan.
 */
@RunWith(RobolectricTestRunner::class)
class SocketModuleTest {
    private val app = RuntimeEnvironment.getApplication()
    private val companion = CompanionService.start(18481)
    private val printed = ByteArrayOutputStream()
    private val host = ReactHost.start(app, PrintStream(printed, true))
    private val guid = "38F642C9-B590-362C-B109-2F70BB395981"
    private val refusal = "openclient refused: app key of android:com.shopify.pos (developer capture_developer_id_placeholder) not verified, error -93"
    private val noScanners = """{"event":"BARCODE_DEVICE_EVENT","data":[]}"""
    private val out = System.out
    /**
     * The previous System.out is saved in out, on the line above, before this redirect, so stop
     * can put it back.
     */
    private val service = ByteArrayOutputStream().also { System.setOut(PrintStream(it, true)) }
    /**
     * Synchronized because the handler below adds to it from whichever thread throws, while the
     * test reads it on its own thread.
     */
    private val uncaught = Collections.synchronizedList(mutableListOf<Throwable>())
    private val handler = Thread.getDefaultUncaughtExceptionHandler().also { Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) } }

    @After
    fun stop() {
        // Both globals are shared by every test in the JVM: without restoring them, later tests
        // would write into this buffer and lose their uncaught exceptions.
        System.setOut(out)
        Thread.setDefaultUncaughtExceptionHandler(handler)
        companion.stop()
    }

    private fun grant() = shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)

    /**
     * Checks before idling, so a condition that is already true returns at once; returns false
     * only after all tries ran, with one idle per try.
     */
    private fun await(tries: Int = 1000, done: () -> Boolean): Boolean {
        repeat(tries) { if (done()) return true; ReactHost.idle() }
        return false
    }

    /**
     * Counts lines exactly equal to refusal and waits for an exact match: refusals(2) stays false
     * while only one refusal was logged.
     */
    private fun refusals(count: Int, tries: Int = 1000) = await(tries) { service.toString().lines().count { it == refusal } == count }

    @Test
    fun theAppKeyIsRefusedSoNoScannerArrivesAndTheJobsActAsWithNone() {
        grant()
        host.call("SocketModule.onSessionStarted")
        // Starting the session prints the device event with an empty list before any connection
        // result.
        assertTrue(await { printed.toString().trim() == noScanners })
        assertTrue(refusals(1))
        // the capture client logs the refusal and throws it in its HTTP thread: no error event, no handle
        assertTrue(await { uncaught.isNotEmpty() })
        assertEquals("IllegalArgumentException: Appkey is not valid", uncaught.single().let { "${it.javaClass.simpleName}: ${it.message}" })
        // An empty list means the call printed nothing, not even a resolve line.
        assertEquals(emptyList<String>(), host.call("""SocketModule.goodBeep "$guid""""))
        assertEquals(emptyList<String>(), host.call("""SocketModule.badBeep "$guid""""))
        // not connected, so the grant connects again and is refused again
        assertEquals(emptyList<String>(), host.call("SocketModule.bluetoothPermissionsGranted"))
        assertTrue(refusals(2))
        assertEquals(emptyList<String>(), host.call("SocketModule.onSessionEnded"))
        // Extra idles let any late reconnect run, so the exact two-refusal check below also proves
        // there was no third attempt.
        repeat(100) { ReactHost.idle() }
        assertEquals(listOf(refusal, refusal), service.toString().lines().filter { it.isNotEmpty() })
        assertEquals(noScanners, printed.toString().trim())
    }

    @Test
    fun withoutBluetoothPermissionsNothingConnectsUntilTheGrantIsReported() {
        host.call("SocketModule.onSessionStarted")
        host.call("SocketModule.bluetoothPermissionsGranted")
        // A negative wait must exhaust every try, so 200 keeps it shorter than the default.
        assertFalse(refusals(1, 200))
        assertEquals(noScanners, printed.toString().trim())
        grant()
        host.call("SocketModule.bluetoothPermissionsGranted")
        assertTrue(refusals(1))
    }

    @Test
    fun hasBondNeedsThePermissionsAndAPairedDeviceAndRemoveBondUnpairs() {
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        val device = adapter.getRemoteDevice("38:F6:42:C9:B5:90")
        shadowOf(device).setCreatedBond(true)
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(adapter).setBondedDevices(setOf(device))
        val hasBond = """SocketModule.hasBond "38:F6:42:C9:B5:90""""
        // The device is bonded here, yet without the Bluetooth permissions hasBond resolves false.
        assertEquals("""{"call":"SocketModule.hasBond","resolve":false}""", host.call(hasBond).single())
        grant()
        assertEquals("""{"call":"SocketModule.hasBond","resolve":true}""", host.call(hasBond).single())
        assertEquals("""{"call":"SocketModule.hasBond","resolve":false}""", host.call("""SocketModule.hasBond "00:11:22:33:44:55"""").single())
        // A call with no argument passes null into the Kotlin non-null parameter, and the host
        // reports the resulting exception as the call's error.
        assertEquals(
            """{"call":"SocketModule.hasBond","error":"NullPointerException: Parameter specified as non-null is null: method com.shopify.reactnative.barcode_scanner_sdk.module.SocketModule.hasBond, parameter address"}""",
            host.call("SocketModule.hasBond").single(),
        )
        host.call("""SocketModule.removeBond "38:F6:42:C9:B5:90"""")
        assertEquals(BluetoothDevice.BOND_NONE, device.bondState)
    }

    @Test
    fun eventsCarryTheExternalBarcodeNamesAndErrors() {
        val events = host.modules["ScannerEventModule"] as ScannerEventModule
        // Names are rewritten on the way out: "UPC A" becomes "UPC-A" and "qr code" becomes "QR
        // CODE"; the keys of each printed object come out in alphabetical order.
        events.emitScanResultEvent(ScanResult("1", "UPC A", "0"))
        events.emitScanResultEvent(ScanResult("1", "qr code", "0"))
        events.emitScannerErrorEvent(ErrorEvent("UNKNOWN", -11, "Invalid handle"))
        assertEquals(
            listOf(
                """{"event":"BARCODE_SCAN_RESULT","data":{"data":"0","name":"UPC-A","sessionId":"1"}}""",
                """{"event":"BARCODE_SCAN_RESULT","data":{"data":"0","name":"QR CODE","sessionId":"1"}}""",
                """{"event":"BARCODE_ERROR_EVENT","data":{"errorCode":-11,"errorMsg":"Invalid handle","sessionId":"UNKNOWN"}}""",
            ),
            printed.toString().trim().lines(),
        )
    }
}

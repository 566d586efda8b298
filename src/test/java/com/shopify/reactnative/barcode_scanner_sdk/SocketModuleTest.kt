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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Socket scanners through the capture client and the companion service stand-in (one S740, one EAN 13 scan). */
@RunWith(RobolectricTestRunner::class)
class SocketModuleTest {
    private val app = RuntimeEnvironment.getApplication()
    private val companion = CompanionService.start(18481, "Socket S740", listOf(arrayOf("19", "4006381333931")))
    private val printed = ByteArrayOutputStream()
    private val host = ReactHost.start(app, PrintStream(printed, true))
    private val guid = "38F642C9-B590-362C-B109-2F70BB395981"
    private val scan = """{"event":"BARCODE_SCAN_RESULT","data":{"data":"4006381333931","name":"EAN-13","sessionId":"$guid"}}"""

    @After
    fun stop() = companion.stop()

    private fun grant() = shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)

    private fun await(text: String, tries: Int = 1000): Boolean {
        repeat(tries) { if (printed.toString().contains(text)) return true; ReactHost.idle() }
        return false
    }

    @Test
    fun aScanArrivesAsAScanResultAndBeepsReachTheScanner() {
        grant()
        host.call("SocketModule.onSessionStarted")
        assertTrue(await(scan))
        assertTrue(await(""""deviceName":"Socket S740","id":"38:F6:42:C9:B5:90","model":"S740","sessionId":"$guid","vendor":"Socket"}]}"""))
        val out = System.out
        val service = ByteArrayOutputStream().also { System.setOut(PrintStream(it, true)) }
        try {
            host.call("""SocketModule.goodBeep "$guid"""")
            host.call("""SocketModule.badBeep "$guid"""")
            host.call("""SocketModule.goodBeep "no-such-session"""")
            repeat(100) { ReactHost.idle() }
        } finally {
            System.setOut(out)
        }
        assertEquals(listOf("feedback 21", "feedback 42"), service.toString().lines().filter { it.isNotEmpty() }.map { it.substringBefore(" for") })
    }

    @Test
    fun withoutBluetoothPermissionsNothingConnectsUntilTheGrantIsReported() {
        host.call("SocketModule.onSessionStarted")
        host.call("SocketModule.bluetoothPermissionsGranted")
        assertFalse(await(scan, 200))
        assertEquals("""{"event":"BARCODE_DEVICE_EVENT","data":[]}""", printed.toString().trim())
        grant()
        host.call("SocketModule.bluetoothPermissionsGranted")
        assertTrue(await(scan))
    }

    @Test
    fun hasBondNeedsThePermissionsAndAPairedDeviceAndRemoveBondUnpairs() {
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        val device = adapter.getRemoteDevice("38:F6:42:C9:B5:90")
        shadowOf(device).setCreatedBond(true)
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(adapter).setBondedDevices(setOf(device))
        val hasBond = """SocketModule.hasBond "38:F6:42:C9:B5:90""""
        assertEquals("""{"call":"SocketModule.hasBond","resolve":false}""", host.call(hasBond).single())
        grant()
        assertEquals("""{"call":"SocketModule.hasBond","resolve":true}""", host.call(hasBond).single())
        assertEquals("""{"call":"SocketModule.hasBond","resolve":false}""", host.call("""SocketModule.hasBond "00:11:22:33:44:55"""").single())
        host.call("""SocketModule.removeBond "38:F6:42:C9:B5:90"""")
        assertEquals(BluetoothDevice.BOND_NONE, device.bondState)
    }

    @Test
    fun eventsCarryTheExternalBarcodeNamesAndErrors() {
        val events = host.modules["ScannerEventModule"] as ScannerEventModule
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

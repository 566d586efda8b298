/*
 * Tests the barcode scanner module against a scanner device served on a local port that replays a
 * fixed list of scans. Each test instance picks a free port, publishes it in the
 * "zebra.device.port" system property, starts the device with a serial, a model and the scans, and
 * only then starts ReactHost. @After stops the device and clears the property. Scan results and
 * device lists reach JavaScript as events printed to one buffer. What the device receives shows up
 * on System.out, which one test redirects and reads.
 */
package com.shopify.reactnative.barcode_scanner_sdk

import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.zebra.standin.ZebraScannerDevice
import host.ReactHost
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Zebra scanners through the Zebra SDK stand-in and its scanner device (serial S20123456789, one UPC-A scan). */
@RunWith(RobolectricTestRunner::class)
class ZebraModuleTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Port 0 asks the system for a free port. use closes the socket at once so the device can bind
     * that port.
     */
    private val port = ServerSocket(0).use { it.localPort }.also { System.setProperty("zebra.device.port", "$it") }
    /**
     * Each scan is a pair of strings: a type code and the data.
     */
    private val device = ZebraScannerDevice.start(port, "S20123456789", "DS2208-SR", listOf(arrayOf("8", "036000291452")))
    private val printed = ByteArrayOutputStream()
    private val host = ReactHost.start(app, PrintStream(printed, true))

    @After
    fun stop() {
        device.stop()
        System.clearProperty("zebra.device.port")
    }

    /**
     * await runs queued work between up to 1000 checks and returns false rather than waiting
     * forever.
     */
    private fun await(output: ByteArrayOutputStream, text: String): Boolean {
        repeat(1000) { if (output.toString().contains(text)) return true; ReactHost.idle() }
        return false
    }

    @Test
    fun aScanArrivesAsAScanResultBeepsReachTheScannerAndTheSessionEnds() {
        ReactHost.idle()
        val out = System.out
        // System.out is captured here to read the device's side and is restored in finally so
        // later tests print normally.
        val scanner = ByteArrayOutputStream().also { System.setOut(PrintStream(it, true)) }
        try {
            host.call("ZebraModule.onSessionStarted")
            assertTrue(await(printed, """{"event":"BARCODE_SCAN_RESULT","data":{"data":"036000291452","name":"UPC-A","sessionId":"1"}}"""))
            // The device event gives the serial as id and drops the model's suffix after the
            // hyphen, so "DS2208-SR" becomes "DS2208".
            assertTrue(printed.toString().contains(""""deviceName":"Zebra DS2208","id":"S20123456789","model":"DS2208","sessionId":"1","vendor":"Zebra"}]}"""))
            host.call("""ZebraModule.goodBeep "1"""")
            assertTrue(await(scanner, "<arg-int>42</arg-int>"))
            host.call("ZebraModule.onSessionEnded")
            assertTrue(await(scanner, "got: END 1"))
        } finally {
            System.setOut(out)
        }
        // Lines mentioning ACTION are kept and their first int argument is taken. Three actions
        // must appear in this order, the last being the beep's 42.
        val actions = scanner.toString().lines().filter { it.contains("ACTION") }.map { it.substringAfter("<arg-int>").substringBefore("<") }
        assertEquals(listOf("0", "43", "42"), actions)
    }

    @Test
    fun aScanWithBytesFrom0x80ArrivesWhole() {
        // The default device is stopped so that only the device on the new port serves scans.
        device.stop()
        val latinPort = ServerSocket(0).use { it.localPort }.also { System.setProperty("zebra.device.port", "$it") }
        val latin = ZebraScannerDevice.start(latinPort, "S20123456789", "DS2208-SR", listOf(arrayOf("3", "Müller Straße")))
        try {
            ReactHost.idle()
            host.call("ZebraModule.onSessionStarted")
            assertTrue(await(printed, """"data":"Müller Straße""""))
        } finally {
            latin.stop()
        }
    }

    @Test
    fun callsBeforeTheSdkIsCreatedOnTheMainThreadAreRefused() {
        // A call made before initialize comes back as an error line naming the
        // IllegalStateException, not as a crash.
        val error = """{"call":"ZebraModule.onSessionStarted","error":"IllegalStateException: You must call the ZebraSdkHandlerWrapper.initialize() method before attempting any other method calls."}"""
        assertTrue(host.call("ZebraModule.onSessionStarted").contains(error))
    }

    @Test
    fun hasBondIsTrueOnlyForAUsbDeviceThisAppMayUse() {
        val usb = UsbDevice.Builder("/dev/bus/usb/001/002", 0x05e0, 0x1900, 0, 0, 0, "Zebra", "DS2208", "1.0", arrayOf(), "S20123456789", false, false, false, false, false)
            .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = "S20123456789" })
        val manager = shadowOf(app.getSystemService(UsbManager::class.java)!!)
        val hasBond = """ZebraModule.hasBond "S20123456789""""
        // The second argument of addOrUpdateUsbDevice grants or withholds permission, and hasBond
        // follows it: false, then true.
        manager.addOrUpdateUsbDevice(usb, false)
        assertEquals("""{"call":"ZebraModule.hasBond","resolve":false}""", host.call(hasBond).single())
        manager.addOrUpdateUsbDevice(usb, true)
        assertEquals("""{"call":"ZebraModule.hasBond","resolve":true}""", host.call(hasBond).single())
    }
}

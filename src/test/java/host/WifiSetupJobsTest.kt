/*
 * Runs the Wi-Fi printer setup calls of PrinterSDKModule through ReactHost under Robolectric, with
 * the networks in range given as system properties. startHost sets those properties before
 * HostWifi, HostAccessPoint and the host start, then begins pairing, so each test opens paired and
 * on no network. clearSettings removes the keys again. Most tests go through result, which sends
 * one call and reads what its promise resolved to. The save test instead calls the module directly
 * and watches standard output.
 */
package host

import android.content.Context
import android.net.wifi.WifiManager
import com.facebook.react.bridge.Promise
import com.shopify.pos.printer.reactnative.AndroidPrinterModule
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.io.StringReader
import java.lang.reflect.Proxy
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The Star and Epson Wi-Fi setup jobs through PrinterSDKModule as PosNextReactPackage builds it: two
 * access points in range (the shop's and a Star printer's), the device on neither at first, joins
 * answered as a device does (HostAccessPoint) and the Star setup side's stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostAccessPoint::class])
class WifiSetupJobsTest {
    private lateinit var host: ReactHost
    private val app get() = RuntimeEnvironment.getApplication()
    private val wifi get() = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * Takes the last output line beginning with {"call", skipping any events printed before it,
     * and returns its resolve value as text. A resolve of true gives "true", and a line with no
     * resolve gives "null", since opt returns null there. No such line at all throws
     * NoSuchElementException.
     */
    private fun result(line: String) = host.call("PrinterSDKModule.$line").last { it.startsWith("{\"call\"") }.let { JSONObject(it).opt("resolve").toString() }

    @Before
    fun startHost() {
        // Only the second network has an address after its capabilities. That is the BSSID that
        // ACCESS_POINT carries and that the joined connection later reports.
        System.setProperty("wifi", "Shop Wi-Fi:[WPA2-PSK-CCMP][ESS],TSP100III-510001:[ESS]:00:11:62:51:00:01")
        System.setProperty("wifi.connected", "")
        System.setProperty("star.setup", "18485")
        HostWifi.give(app)
        HostAccessPoint.startStarSetup()
        host = ReactHost.start(app, PrintStream(ByteArrayOutputStream(), true))
        host.call("PrinterSDKModule.startStarPrinterPairing")
    }

    @After
    fun clearSettings() {
        for (key in listOf("wifi", "wifi.connected", "star.setup", "star.setup.address")) System.clearProperty(key)
    }

    @Test
    fun accessPointScanListsThePrintersOnly() {
        // The script's second line waits for the PRINTER_SCAN_RESULTS event, so the last line is
        // that event. It lists the printer's network but not the shop's.
        val scan = host.run(StringReader("PrinterSDKModule.startScanningForStarPrinterAccessPoints\nwait PRINTER_SCAN_RESULTS")).last()
        val accessPoints = JSONObject(scan).getJSONArray("data")
        assertEquals(1, accessPoints.length())
        assertEquals("TSP100III-510001", accessPoints.getJSONObject(0).getString("ssid"))
    }

    @Test
    fun joiningMakesThePrintersAccessPointTheConnectionUntilPairingStops() {
        assertEquals("true", result("connectToStarPrinterAccessPoint $ACCESS_POINT"))
        assertEquals("00:11:62:51:00:01", wifi.connectionInfo.bssid)
        host.call("PrinterSDKModule.stopStarPrinterPairing")
        assertNull(wifi.connectionInfo.bssid)
    }

    @Test
    fun printerSetupSendsAndSavesTheWirelessSettings() {
        result("connectToStarPrinterAccessPoint $ACCESS_POINT")
        val printed = ByteArrayOutputStream()
        val out = System.out
        // Output is redirected to catch the setup's save_cgi report; the finally block restores it
        // even if the wait throws.
        System.setOut(PrintStream(printed, true))
        val settled = mutableListOf<Any?>()
        try {
            // The promise settles only after the code's 30 s wait and 120 s printer search, so it is given here, not awaited.
            (host.modules.getValue("PrinterSDKModule") as AndroidPrinterModule).setupStarPrinterOnNetwork("Shop Wi-Fi", "secret", "WPA2-PSK",
                Proxy.newProxyInstance(Promise::class.java.classLoader, arrayOf(Promise::class.java)) { _, method, args -> settled.add(method.name to args?.firstOrNull()) } as Promise)
            // The loop gives up after 10 s without failing by itself; the assertion below then
            // fails with the whole output as its message.
            val deadline = System.currentTimeMillis() + 10_000
            while (!printed.toString().contains("save_cgi") && System.currentTimeMillis() < deadline) ReactHost.idle()
        } finally {
            System.setOut(out)
        }
        assertTrue(printed.toString(), printed.toString().contains(""""TSP100 save_cgi","answer":"Setting of network configuration succeeded.","ssid":"Shop Wi-Fi","security":"WPA2-PSK""""))
        // The proxy records each Promise method called on it; an empty list means the promise
        // neither resolved nor rejected during the wait.
        assertEquals(emptyList<Any?>(), settled)
    }

    @Test
    fun adapterSetupNeedsThePrintersAccessPoint() {
        assertEquals("false", result("setupStarAdapterOnNetwork \"Shop Wi-Fi\", \"secret\""))
        result("connectToStarPrinterAccessPoint $ACCESS_POINT")
        assertEquals("true", result("setupStarAdapterOnNetwork \"Shop Wi-Fi\", \"secret\""))
    }

    @Test
    fun epsonJoinEndsUnavailableOutOfRange() {
        // EPSON_TM-m30III is not among the networks in the wifi setting, so the join resolves
        // false.
        assertEquals("false", result("connectToEpsonPrinterAccessPoint \"EPSON_TM-m30III\", \"epson-pass\""))
    }

    private companion object {
        const val ACCESS_POINT = """{"macAddress":"00:11:62:51:00:01","ssid":"TSP100III-510001","model":"TSP143IIIW","signalStrength":1.0}"""
    }
}

/*
 * Robolectric tests that run calls through ReactHost against Wi-Fi networks and Bluetooth devices
 * described by system properties, and check the JSON lines each call prints. Each test starts the
 * host with its own properties, and the After step clears them.
 */
package host

import android.Manifest
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.io.StringReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Wi-Fi and Bluetooth jobs on the networks and devices in range that the host gives (HostWifi, HostBluetooth). */
@Config(shadows = [HostBluetooth.Adapter::class, HostBluetooth.Device::class])
@RunWith(RobolectricTestRunner::class)
class RadioJobsTest {
    private lateinit var host: ReactHost

    private fun start(vararg settings: Pair<String, String>) {
        // The properties are set before HostWifi.give and HostBluetooth.give run below, and before
        // the host starts.
        settings.forEach { System.setProperty(it.first, it.second) }
        val app = RuntimeEnvironment.getApplication()
        // Both Bluetooth permissions are granted up front, so every module call runs with them.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        HostWifi.give(app)
        HostBluetooth.give(app)
        // Printed output goes to a buffer nobody reads; the tests check the lines that run
        // returns.
        host = ReactHost.start(app, PrintStream(ByteArrayOutputStream(), true))
    }

    /**
     * Each argument is one line of a calls file, for example
     * run("BluetoothModule.discoverDevices", "wait X").
     */
    private fun run(vararg lines: String) = host.run(StringReader(lines.joinToString("\n")))

    /**
     * Keeps only event lines of one kind, matched by their fixed prefix, for example
     * {"event":"BT_DEVICES_FOUND".
     */
    private fun events(lines: List<String>, event: String) = lines.filter { it.startsWith("{\"event\":\"$event\"") }

    @After
    fun forget() = listOf("wifi", "wifi.connected", "bluetooth").forEach { System.clearProperty(it) }

    @Test
    fun networkSecurityIsTheConnectedNetworksAndNullWithNoConnection() {
        start("wifi" to "Shop:[WPA2-PSK-CCMP][ESS],Cafe:[ESS]", "wifi.connected" to "")
        assertEquals(listOf("{\"call\":\"WifiModule.getCurrentNetworkSecurity\",\"resolve\":null}"), run("WifiModule.getCurrentNetworkSecurity"))
        // Clearing wifi.connected and giving the Wi-Fi again changes the answer from null to
        // WPA2/AES. The slash appears escaped because that is how the host's JSON quoting writes
        // it.
        System.clearProperty("wifi.connected")
        HostWifi.give(RuntimeEnvironment.getApplication())
        assertEquals(listOf("{\"call\":\"WifiModule.getCurrentNetworkSecurity\",\"resolve\":\"WPA2\\/AES\"}"), run("WifiModule.getCurrentNetworkSecurity"))
    }

    @Test
    fun discoveryListsTheFoundDevicesThatMatchTheFilterAndClearCacheEmptiesTheList() {
        start("bluetooth" to DEVICES)
        val found = events(run("BluetoothModule.setFilter \"TSP100\"", "BluetoothModule.discoverDevices", "wait 00:11:62:DD:EE:FF",
            "BluetoothModule.clearCache", "BluetoothModule.setFilter null", "wait Scanner S740"), "BT_DEVICES_FOUND")
        // Counts the devices in each found event by its address keys: a line with two keys splits
        // into three parts, and minus one gives 2. The list holds the expected count for each
        // event, in order.
        assertEquals(listOf(1, 1, 2, 1, 2), found.map { it.split("\"address\"").size - 1 })
        // The first three events come before the filter is cleared, and none of them lists the
        // scanner.
        assertTrue(found.take(3).none { it.contains("Scanner") })
    }

    @Test
    fun pairingAFoundDeviceBondsItAndAnAddressNeverFoundDoesNothing() {
        start("bluetooth" to DEVICES)
        run("BluetoothModule.discoverDevices", "wait 00:11:62:AA:BB:CC")
        // Pairing an address that discovery never reported prints nothing: no event and no error.
        assertEquals(listOf<String>(), run("BluetoothModule.pair \"00:11:62:00:00:01\""))
        // Bonding is reported first with a null device, then Bonded with the found address and
        // name.
        assertEquals(listOf("{\"event\":\"BT_CONNECTION_STATE\",\"data\":{\"device\":null,\"type\":\"Bonding\"}}",
            "{\"event\":\"BT_CONNECTION_STATE\",\"data\":{\"device\":{\"address\":\"00:11:62:AA:BB:CC\",\"name\":\"TSP100-A1B2C3\"},\"type\":\"Bonded\"}}"),
            events(run("BluetoothModule.pair \"00:11:62:AA:BB:CC\"", "wait Bonded"), "BT_CONNECTION_STATE"))
    }

    @Test
    fun aDeviceThatReportsNoNameIsListedAndBondsWithAnEmptyName() {
        // An entry with nothing before the @ is a device without a name; it appears with an empty
        // name both when found and when bonded.
        start("bluetooth" to "@00:11:62:00:00:02")
        val lines = run("BluetoothModule.discoverDevices", "wait 00:11:62:00:00:02", "BluetoothModule.pair \"00:11:62:00:00:02\"", "wait Bonded")
        assertTrue(events(lines, "BT_DEVICES_FOUND").single().contains("{\"address\":\"00:11:62:00:00:02\",\"name\":\"\"}"))
        assertTrue(events(lines, "BT_CONNECTION_STATE").last().contains("{\"address\":\"00:11:62:00:00:02\",\"name\":\"\"},\"type\":\"Bonded\""))
    }

    @Test
    fun aPairedPrinterIsListedAndFetchedUntilItsConnectionIsAnswered() {
        start("bluetooth" to DEVICES)
        // The order matters: the device is discovered and bonded before the printer discovery, and
        // the wait on its id holds until the printer list includes it.
        val lines = run("BluetoothModule.discoverDevices", "wait 00:11:62:AA:BB:CC", "PrinterSDKModule.onSessionStarted {\"discoveryMode\":\"DEFAULT\"}",
            "BluetoothModule.pair \"00:11:62:AA:BB:CC\"", "wait Bonded", "PrinterSDKModule.discoverPrinters \"BLUETOOTH\"", "wait \"id\":\"00:11:62:AA:BB:CC\"",
            "PrinterSDKModule.fetchBluetoothPrinter \"00:11:62:AA:BB:CC\"")
        assertTrue(events(lines, "PRINTER_LIST_RESULTS").last().contains("\"connectionType\":\"BLUETOOTH\",\"displayName\":\"TSP100-A1B2C3\""))
        // The fetch prints the last line, and it resolves null.
        assertEquals("{\"call\":\"PrinterSDKModule.fetchBluetoothPrinter\",\"resolve\":null}", lines.last())
    }

    companion object {
        /**
         * Three name@address entries. The two printers share a name prefix and an address prefix,
         * and the scanner differs in both; the filter test relies on this.
         */
        const val DEVICES = "TSP100-A1B2C3@00:11:62:AA:BB:CC,Scanner S740@00:06:66:12:34:56,TSP100-D4E5F6@00:11:62:DD:EE:FF"
    }
}

/*
 * Checks Bluetooth scan permissions and runs the Android half of Epson Wi-Fi pairing. A timed BLE
 * scan turns advertisements into EpsonBLEInfo values. The device then joins the printer's access
 * point through AccessPointManager, and the settings JSON is pushed through an EpsonClient printer
 * before both links are dropped. The registered ScanCallback is the only mutable state. It is kept
 * so that a new scan, stopScanForEpsonBLEDevices and close can each end the previous scan.
 */
package com.shopify.pos.printer.internal.epson

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import com.epson.epos2.printer.Printer
import com.shopify.pos.printer.PairingSession
import com.shopify.pos.printer.internal.AccessPointManager
import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.model.EpsonBLEInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonObject

private const val MODULE_TAG = "AndroidEpsonWifiPrinterPairingSession"

/**
 * Fine location is required on every version. Which scan permission is checked depends on the
 * running version, and BLUETOOTH_SCAN is only read on S or later, which is why the inlined-API
 * lint is suppressed.
 */
@Suppress("InlinedApi")
internal fun hasRequiredBluetoothScanPermissions(context: Context): Boolean {
    val hasFineLocationPermission =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    if (!hasFineLocationPermission) {
        return false
    }

    val hasBluetoothScanPermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
        } else { // Android 11 or lower
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED
        }

    return hasBluetoothScanPermission
}

/**
 * Fixed timeout for joining the printer's access point, separate from the caller's timeoutMillis
 * that bounds the settings call.
 */
private const val EPSON_PRINTER_OPERATION_TIMEOUT = 60_000

/**
 * Android side of the Epson Wi-Fi pairing flow: finds printers over BLE, joins the printer's own
 * access point, and sends it the network settings. The printer's serial number is its default
 * administrator password.
 */
class AndroidEpsonWifiPrinterPairingSession internal constructor(
    private val context: Context,
    private val accessPointManager: AccessPointManager,
    private val epsonClient: EpsonClient,
) : EpsonWifiPrinterPairingSessionImpl() {

    /**
     * Callback of the scan in progress, or null when none is running; holding it lets a later stop
     * find the registration to cancel.
     */
    private var scanCallback: ScanCallback? = null

    override suspend fun connectToPrinterAccessPoint(ssid: String, password: String): Boolean =
        accessPointManager.connect(ssid, password)

    /**
     * Returns the supported printers seen within timeoutMillis; an empty set without scan
     * permissions.
     */
    @SuppressLint("MissingPermission")
    override suspend fun scanForEpsonBLEInfo(timeoutMillis: Long): Set<EpsonBLEInfo> {
        if (!hasRequiredBluetoothScanPermissions(context)) {
            Logger.debug(MODULE_TAG, "Bluetooth scan permissions are not granted")
            return emptySet()
        }
        val scanner = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager)
            .adapter?.bluetoothLeScanner ?: return emptySet()
        // Results arrive on the scanner's callback thread while the coroutine reads the set after
        // delay, so every access is synchronized; an equal EpsonBLEInfo seen again is not added
        // twice.
        val found = mutableSetOf<EpsonBLEInfo>()
        val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                result.toEpsonBLEInfo()?.let { synchronized(found) { found.add(it) } }
            }
        }
        // Ends any earlier scan first, so at most one callback from this session stays registered.
        stopScanForEpsonBLEDevices()
        scanCallback = callback
        scanner.startScan(callback)
        // The scan runs for the whole timeout with no early return, so a 5000 ms timeout always
        // waits 5000 ms.
        delay(timeoutMillis)
        stopScanForEpsonBLEDevices()
        return synchronized(found) { found.toSet() }
    }

    @SuppressLint("MissingPermission")
    override fun stopScanForEpsonBLEDevices() {
        // Clearing the field before stopping makes a second call a no-op.
        val callback = scanCallback ?: return
        scanCallback = null
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager)
            .adapter?.bluetoothLeScanner?.stopScan(callback)
    }

    /**
     * Callers pass the printer model and serial number after the settings, so the settings are
     * sent to that model over its access point with the serial number as password.
     */
    override suspend fun setupPrinterOnNetwork(
        printerSettings: JsonObject,
        ssid: String,
        password: String,
        timeoutMillis: Long,
    ): Boolean {
        // The ssid string is searched for a known prefix to choose the SDK model; when neither
        // prefix appears, TM_M30III is used.
        val sdkModel = getEpsonSdkModelFromModelString(ssid) ?: Printer.TM_M30III
        val printer = epsonClient.getPrinter(sdkModel) ?: return false
        if (printer.connectToPrinterSimpleAP(EPSON_PRINTER_OPERATION_TIMEOUT) != true) {
            Logger.debug(MODULE_TAG, "Could not connect to the printer access point")
            return false
        }
        // Long timeouts above Int.MAX_VALUE wrap when narrowed. Both disconnects run whatever the
        // settings call returned, but they are only reached after the access-point connect
        // succeeded.
        val result = printer.setPrinterSettings(timeoutMillis.toInt(), printerSettings, password) == true
        printer.disconnect()
        accessPointManager.disconnect()
        return result
    }

    override fun close() {
        stopScanForEpsonBLEDevices()
        accessPointManager.disconnect()
        super.close()
    }

    /**
     * The model comes from the advertised name; the serial number is the first ten bytes of the
     * manufacturer data, which holds at most 26.
     */
    private fun ScanResult.toEpsonBLEInfo(): EpsonBLEInfo? {
        // Returns null, so the scan skips the result, when there is no record or name, or the name
        // isn't an exact supported model. Only the first manufacturer entry is read, and a missing
        // entry or one over 26 bytes gives an empty serial. A 26-byte entry yields its first 10
        // bytes as ASCII, trimmed.
        val record = scanRecord ?: return null
        val model = getEpsonWifiSupportedModelFromModelString(record.deviceName ?: return null) ?: return null
        val data = record.manufacturerSpecificData
        val bytes = if (data.size() > 0) data.valueAt(0) else null
        val serialNumber = bytes
            ?.takeIf { it.size <= EPSON_DATA_ARRAY_MAX_SIZE }
            ?.take(EPSON_DATA_ARRAY_SERIAL_NUMBER_END_INDEX)
            ?.toByteArray()
            ?.toString(Charsets.US_ASCII)
            ?.trim()
            .orEmpty()
        return EpsonBLEInfo(model, serialNumber)
    }

    /**
     * Each create call builds a new session with its own AccessPointManager tied to the given
     * scope, while context and epsonClient are shared.
     */
    class Factory internal constructor(
        private val context: Context,
        private val epsonClient: EpsonClient,
    ) : PairingSession.EpsonWifiPrinter.Factory {
        override fun create(scope: CoroutineScope): PairingSession.EpsonWifiPrinter =
            AndroidEpsonWifiPrinterPairingSession(context, AccessPointManager(context, scope), epsonClient)
    }

    private companion object {
        const val EPSON_DATA_ARRAY_SERIAL_NUMBER_END_INDEX = 10
        const val EPSON_DATA_ARRAY_MAX_SIZE = 26
    }
}

package com.shopify.pos.printer.internal.epson

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

private const val MODULE_TAG = "AndroidEpsonWifiPrinterPairingSession"

/**
 * Fine location is required on every version; the Bluetooth check then depends on the SDK level.
 * InlinedApi is suppressed because BLUETOOTH_SCAN is only read behind the S version check.
 */
@Suppress("InlinedApi")
internal fun hasRequiredBluetoothScanPermissions(context: Context): Boolean {
    val hasFineLocationPermission =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    if (!hasFineLocationPermission) {
        return false
    }

    // From Android 12 (S), scanning needs BLUETOOTH_SCAN; older versions need BLUETOOTH_ADMIN
    // instead.
    val hasBluetoothScanPermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
        } else { // Android 11 or lower
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED
        }

    return hasBluetoothScanPermission
}

private const val EPSON_PRINTER_OPERATION_TIMEOUT = 60_000

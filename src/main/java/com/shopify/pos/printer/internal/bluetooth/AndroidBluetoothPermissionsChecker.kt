/*
 * Reports whether the app holds the Bluetooth runtime permissions that apply to the running
 * Android version.
 */
package com.shopify.pos.printer.internal.bluetooth

import android.Manifest.permission.BLUETOOTH
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.content.ContextCompat

internal class AndroidBluetoothPermissionsChecker(private val context: Context) :
    BluetoothPermissionChecker {
    override fun hasRequiredPermissions(): Boolean {
        // On API level S (31) and later, both BLUETOOTH_CONNECT and BLUETOOTH_SCAN must be
        // granted, and one missing makes the result false; older versions check only the legacy
        // BLUETOOTH permission.
        return if (SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(context, BLUETOOTH_CONNECT) == PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, BLUETOOTH_SCAN) == PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(context, BLUETOOTH) == PERMISSION_GRANTED
        }
    }
}

/*
 * Reports whether the app holds the runtime Bluetooth permissions the card reader library needs,
 * with the permissions checked depending on the device's Android API level.
 */
package com.shopify.pos

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.shopify.cardreader.BluetoothPermissionChecker

class AndroidBluetoothPermissionsChecker(private val context: Context) : BluetoothPermissionChecker {

    /**
     * On Android 12 (API S) and later, both BLUETOOTH_CONNECT and BLUETOOTH_SCAN must be granted;
     * if either is missing, the result is false.
     */
    override fun hasRequiredPermissions(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_CONNECT,
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_SCAN,
        ) == PackageManager.PERMISSION_GRANTED)
    } else {
        // Older releases check only the single legacy BLUETOOTH permission.
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH,
        ) == PackageManager.PERMISSION_GRANTED
    }
}

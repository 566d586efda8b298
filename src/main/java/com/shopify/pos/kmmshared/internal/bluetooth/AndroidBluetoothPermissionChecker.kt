/*
 * Reports whether the app holds the Bluetooth runtime permissions for the running Android version,
 * and picks which permissions to check by SDK level.
 */
package com.shopify.pos.kmmshared.internal.bluetooth

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

class AndroidBluetoothPermissionChecker(
    private val context: Context
) : BluetoothPermissionChecker {

    override fun hasRequiredPermissions(): Boolean {
        // On API 31 (S) and later, BLUETOOTH_CONNECT and BLUETOOTH_SCAN must both be granted. If
        // either is missing, the result is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        context,
                        android.Manifest.permission.BLUETOOTH_SCAN
                    ) == PackageManager.PERMISSION_GRANTED
        }
        // Before S, only the older BLUETOOTH permission is checked.
        return ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.BLUETOOTH
        ) == PackageManager.PERMISSION_GRANTED
    }
}

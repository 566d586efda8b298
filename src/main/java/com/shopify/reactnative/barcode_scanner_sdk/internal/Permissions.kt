package com.shopify.reactnative.barcode_scanner_sdk.internal

import android.content.Context
import com.shopify.pos.kmmshared.internal.bluetooth.AndroidBluetoothPermissionChecker

/**
 * True when the Bluetooth permissions that scanners need are granted (CONNECT and SCAN from Android 12).
 */
fun isBluetoothPermissionsGranted(context: Context): Boolean =
    AndroidBluetoothPermissionChecker(context).hasRequiredPermissions()

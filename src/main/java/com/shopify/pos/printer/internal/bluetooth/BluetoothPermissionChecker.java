/*
 * Declares one check of whether the needed Bluetooth permissions are granted.
 */
package com.shopify.pos.printer.internal.bluetooth;

public interface BluetoothPermissionChecker {
    boolean hasRequiredPermissions();
}

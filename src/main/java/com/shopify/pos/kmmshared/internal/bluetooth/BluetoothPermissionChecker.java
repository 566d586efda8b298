/*
 * Single boolean query for whether the required Bluetooth permissions are held.
 */
package com.shopify.pos.kmmshared.internal.bluetooth;

public interface BluetoothPermissionChecker {
    boolean hasRequiredPermissions();
}

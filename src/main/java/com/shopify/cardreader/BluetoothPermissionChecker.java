/*
 * Single-method contract whose implementation answers true or false for whether required
 * permissions are held.
 */
package com.shopify.cardreader;

public interface BluetoothPermissionChecker {
    boolean hasRequiredPermissions();
}

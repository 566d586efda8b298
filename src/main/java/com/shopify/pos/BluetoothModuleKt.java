/*
 * Holds the fixed strings and the request code for the Bluetooth module: the module name, the log
 * tag, the names of scan and connection events, and the bonding-state values those connection
 * events carry.
 */
package com.shopify.pos;

import org.jetbrains.annotations.NotNull;

public final class BluetoothModuleKt {
    @NotNull private static final String MODULE_NAME = "BluetoothModule";

    /**
     * Only needs to differ from any other request code the app checks against.
     */
    private static final int REQUEST_CODE_LOCATION = 999;
    @NotNull private static final String LOG_TAG = "BluetoothModule";

    @NotNull private static final String SCAN_STATE = "BT_SCAN_STATE";
    @NotNull private static final String SCAN_STARTED = "BT_SCAN_STARTED";
    @NotNull private static final String SCAN_STOPPED = "BT_SCAN_STOPPED";
    @NotNull private static final String DEVICE_FOUND = "BT_DEVICES_FOUND";
    @NotNull private static final String CONNECTION_STATE = "BT_CONNECTION_STATE";
    @NotNull private static final String CONNECTION_STATE_BONDING = "Bonding";
    @NotNull private static final String CONNECTION_STATE_BONDED = "Bonded";
    /**
     * A failed bond maps to "Disconnected", so a receiver cannot tell it apart from an ordinary
     * disconnect.
     */
    @NotNull private static final String CONNECTION_STATE_BOND_FAILED = "Disconnected";
}

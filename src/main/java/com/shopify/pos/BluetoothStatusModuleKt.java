/*
 * Names the Bluetooth status module and its bluetooth-enabled event, whose name starts with the
 * module name and a dot.
 */
package com.shopify.pos;

import org.jetbrains.annotations.NotNull;

public final class BluetoothStatusModuleKt {
    @NotNull static final String MODULE_NAME = "BluetoothStatusModule";

    @NotNull static final String EVENT_BLUETOOTH_ENABLED = "BluetoothStatusModule.bluetoothEnabled";
}

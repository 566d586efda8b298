/*
 * Private log tag and per-connection timeouts: 15 s Bluetooth, 30 s USB and 120 s WiFi, plus a
 * discovery-stop delay of 300000 ms, which is 5 minutes.
 */
package com.shopify.pos.printer.reactnative;

import org.jetbrains.annotations.NotNull;

public final class PrinterModuleKt {

    @NotNull
    private static final String MODULE_TAG = "PrinterModule";

    // Timeouts per connection type
    private static final long BLUETOOTH_PRINTER_TIMEOUT_MILLIS = 15000;
    private static final long USB_PRINTER_TIMEOUT_MILLIS = 30000;
    public static final long WIFI_PRINTER_TIMEOUT_MILLIS = 120000;

    public static final long STOP_DISCOVERY_DELAY = 300000;
}

package com.shopify.pos.printer.reactnative;

public final class EpsonWifiPrinterSetupDelegateKt {

    // The Bluetooth scanning period
    private static final long BLE_SCAN_PERIOD = 5000;
}

package com.shopify.pos.printer.reactnative;

import com.facebook.react.bridge.Promise;
import com.shopify.pos.printer.model.EpsonWifiSetupConfig;

import org.jetbrains.annotations.NotNull;

public interface EpsonWifiPrinterSetupDelegate {

    /**
     * Begin scanning for printers on the local network that were not previously connected
     * Note: this does not include access points
     */
    void startEpsonPrinterPairing();

    /**
     * Stop scanning for printers on the local network
     */
    void stopEpsonPrinterPairing();

    /**
     * The promise settles with the setup result.
     */
    void setupEpsonPrinterOnNetwork(@NotNull EpsonWifiSetupConfig config, @NotNull Promise promise);

    void connectToEpsonPrinterAccessPoint(@NotNull String ssid, @NotNull String password, @NotNull Promise promise);

    void scanForEpsonBLEDevices();

    void stopScanForEpsonBLEDevices();
}

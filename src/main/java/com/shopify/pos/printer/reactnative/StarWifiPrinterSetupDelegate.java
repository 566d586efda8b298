package com.shopify.pos.printer.reactnative;

import com.facebook.react.bridge.Promise;
import com.shopify.pos.printer.model.PrinterAccessPoint;
import com.shopify.pos.printer.model.StarWifiSetupConfig;

import org.jetbrains.annotations.NotNull;

public interface StarWifiPrinterSetupDelegate {
    /**
     * Begin scanning for printers on the local network that were not previously connected
     * Note: this does not include access points
     */
    void startStarPrinterPairing();

    /**
     * Stop scanning for printers on the local network
     */
    void stopStarPrinterPairing();

    /**
     * Begin scanning for printer access points that are accessible locally.
     */
    void startScanningForStarPrinterAccessPoints();

    /**
     * Stop scanning for printer access points
     */
    void stopScanningForPrinterAccessPoints();

    /*
     * Configure the Star adapter network information
     * @param starWifiConfig the Star wifi configuration that holds ssid and password
     * @param promise used to pass messages back to requesting react-native instance
     */
    void setupStarAdapterOnNetwork(@NotNull StarWifiSetupConfig starWifiConfig, @NotNull Promise promise);

    /*
     * Configure a Star printer on the specified network.
     * @param starWifiConfig the Star wifi configuration that holds ssid and password
     * @param promise used to pass messages back to requesting react-native instance
     */
    void setupStarPrinterOnNetwork(@NotNull StarWifiSetupConfig starWifiConfig, @NotNull Promise promise);

    /*
     * Connect to a Star printer access point
     * @param printerAccessPoint the Star printer access point that will be used to connect
     * @param promise used to pass messages back to requesting react-native instance
     */
    void connectToStarPrinterAccessPoint(@NotNull PrinterAccessPoint printerAccessPoint, @NotNull Promise promise);
}

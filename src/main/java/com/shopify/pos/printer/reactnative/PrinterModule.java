/*
 * Defines the contract of the printer native module that React Native calls, and the event names
 * it declares to JavaScript. The module name and event names are declared twice, as interface
 * fields and as Companion fields, and Companion also gathers the events into SUPPORTED_EVENTS. The
 * methods cover simulation and preview, printer discovery and lookup, receipt printing, RT fiscal
 * reports and settings, Star and Epson WiFi setup, and session lifecycle. Methods that take a
 * Promise report their result or error through it; the rest give the caller no completion signal.
 */
package com.shopify.pos.printer.reactnative;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.shopify.pos.printer.model.PrintRequest;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PrinterModule {

    /**
     * Interface fields are implicitly public static final; every value here is repeated in
     * Companion, so a change made on one side only leaves the two disagreeing.
     */
    @NotNull
    String MODULE_NAME = "PrinterSDKModule";

    @NotNull
    String PRINT_RESULT_EVENT = "PRINT_RESULT_EVENT";
    @NotNull
    String PRINTER_LIST_RESULTS = "PRINTER_LIST_RESULTS";
    @NotNull
    String CASH_DRAWER_OPEN_EVENT = "CASH_DRAWER_OPEN_EVENT";
    @NotNull
    String PRINTER_SCAN_RESULTS = "PRINTER_SCAN_RESULTS";
    /**
     * The value differs from the constant's name: listeners receive "BARCODE_SCAN_RESULT".
     */
    @NotNull
    String BARCODE_SCAN_EVENT = "BARCODE_SCAN_RESULT";
    /**
     * Concatenation of two literals, so it is still a compile-time constant:
     * "PrinterSDKModule.analyticsEvent".
     */
    @NotNull
    String ANALYTICS_EVENT = MODULE_NAME + ".analyticsEvent";
    @NotNull
    String PRINTER_BLE_SCAN_RESULTS = "PRINTER_BLE_SCAN_RESULTS";

    /**
     * The only Companion object; its private constructor can be called here because the class is
     * nested in this interface.
     */
    @NotNull
    Companion Companion = new Companion();

    final class Companion {
        @NotNull
        public static final String MODULE_NAME = "PrinterSDKModule";

        @NotNull
        public static final String PRINT_RESULT_EVENT = "PRINT_RESULT_EVENT";
        @NotNull
        public static final String PRINTER_LIST_RESULTS = "PRINTER_LIST_RESULTS";
        @NotNull
        public static final String CASH_DRAWER_OPEN_EVENT = "CASH_DRAWER_OPEN_EVENT";
        @NotNull
        public static final String PRINTER_SCAN_RESULTS = "PRINTER_SCAN_RESULTS";
        @NotNull
        public static final String BARCODE_SCAN_EVENT = "BARCODE_SCAN_RESULT";
        /**
         * Same concatenation as the interface field, giving "PrinterSDKModule.analyticsEvent".
         */
        @NotNull
        public static final String ANALYTICS_EVENT = MODULE_NAME + ".analyticsEvent";
        @NotNull
        public static final String PRINTER_BLE_SCAN_RESULTS = "PRINTER_BLE_SCAN_RESULTS";

        /**
         * Events this Native Module supports to the React Native side
         */
        @NotNull
        private static final List<String> SUPPORTED_EVENTS = CollectionsKt.listOf(
            PRINTER_LIST_RESULTS,
            PRINT_RESULT_EVENT,
            CASH_DRAWER_OPEN_EVENT,
            PRINTER_SCAN_RESULTS,
            BARCODE_SCAN_EVENT,
            ANALYTICS_EVENT,
            PRINTER_BLE_SCAN_RESULTS
        );

        private Companion() {
        }

        /**
         * Returns the same seven-name list on every call, in declaration order; adding an event
         * constant without adding it to SUPPORTED_EVENTS leaves it out of this list.
         */
        @NotNull
        public final List<String> getSUPPORTED_EVENTS() {
            return SUPPORTED_EVENTS;
        }
    }

    /**
     * Returns the name under which React Native registers this module.
     */
    @NotNull
    String getName();

    /**
     * connectionType and printerModel arrive as plain strings, so an unrecognised value is not
     * caught at compile time.
     */
    void startSimulation(@NotNull String printerName, @NotNull String connectionType, @NotNull String printerModel);

    void stopSimulation();

    void enablePreviewPrinter();

    void disablePreviewPrinter();

    /**
     * Takes no Promise, so discovery results cannot come back as a return value.
     */
    void discoverPrinters(@NotNull String connectionType);

    /**
     * Looks the printer up by USB device name and settles promise with the result.
     */
    void fetchUsbPrinter(@NotNull String deviceName, @NotNull Promise promise);

    /**
     * Same lookup as fetchUsbPrinter but keyed by Bluetooth address.
     */
    void fetchBluetoothPrinter(@NotNull String address, @NotNull Promise promise);

    /**
     * pages is a JavaScript array; this signature does not bound copies, so zero or negative
     * counts pass through it.
     */
    void printHtmlReceipt(@NotNull ReadableArray pages, int copies, @NotNull Promise promise);

    // Same as printHtmlReceipt but its source must be a local pdf file (*.pdf).
    void printPdfFile(@NotNull String pdfPath, @NotNull Promise promise);

    /**
     * printerName is nullable here, unlike the names taken by toggleAutoConnection or
     * forgetPrinter.
     */
    void openCashDrawer(@Nullable String printerName);

    void toggleAutoConnection(@NotNull String printerName, @NotNull Promise promise);

    /**
     * Accepts null, unlike savePrinterDisplayName and forgetPrinter.
     */
    void saveDefaultPrinter(@Nullable String printerName);

    void savePrinterDisplayName(@NotNull String printerName, @NotNull String displayName);

    void forgetPrinter(@NotNull String printerName);

    void forgetAllPrinters();

    /**
     * printerName is nullable, as in openCashDrawer.
     */
    void clearRtDisplay(@Nullable String printerName);

    /**
     * lastPrintedResult is a boxed Boolean, so it has three states: true, false and null when
     * omitted; version and step may also be null.
     */
    void printSalesReceipt(
        @NotNull ReadableMap order,
        @NotNull ReadableMap printingOptions,
        @NotNull String locale,
        @NotNull String currencyCode,
        @NotNull String timeZone,
        @Nullable String version,
        @Nullable Boolean lastPrintedResult,
        @Nullable String step,
        @NotNull Promise promise
    );

    void printSlipReceipt(@NotNull ReadableMap order, @NotNull ReadableMap printingOptions, @NotNull Promise promise);

    void printCashTrackingReceipt(@NotNull ReadableMap data, @NotNull Promise promise);

    void printRtXReport(@NotNull Promise promise);

    void printRtZReport(@NotNull Promise promise);

    /**
     * Needs both the order id and an explicit printer name, unlike the other RT report methods
     * that take only a promise.
     */
    void printRtDuplicateReceipt(@NotNull String orderId, @NotNull String printerName, @NotNull Promise promise);

    void reprintRtLastReceipt(@NotNull Promise promise);

    /**
     * time is a plain string whose format this signature does not fix.
     */
    void setRtAutomaticZReport(boolean enable, @NotNull String time, @NotNull Promise promise);

    void readRtAutomaticZReport(@NotNull Promise promise);

    void setRtReceiptLogo(@NotNull String logo, @NotNull Promise promise);

    void retrieveRtPrinterStatus(@NotNull Promise promise);

    void retrieveEpsonRtNetworkScanProgress(@NotNull Promise promise);

    void startScanningForEpsonRtPrinters();

    void stopScanningForEpsonRtPrinters();

    /**
     * Takes a raw ssid and password, whereas StarWifiPrinterSetupDelegate takes a
     * StarWifiSetupConfig for the same step.
     */
    void setupStarAdapterOnNetwork(@NotNull String ssid, @NotNull String password, @NotNull Promise promise);

    void startScanningForStarPrinterAccessPoints();

    void stopScanningForStarPrinterAccessPoints();

    /**
     * Settings arrive as a ReadableMap; the matching delegate method takes a PrinterAccessPoint.
     */
    void connectToStarPrinterAccessPoint(@NotNull ReadableMap wifiSettings, @NotNull Promise promise);

    /**
     * version is required here, unlike in the delegate method, which takes only a
     * StarWifiSetupConfig.
     */
    void setupStarPrinterOnNetwork(@NotNull String printerId, @NotNull String ipAddress, @NotNull String version,
            @NotNull Promise promise);

    void startStarPrinterPairing();

    void stopStarPrinterPairing();

    /**
     * This method and the Epson methods below share their names with
     * EpsonWifiPrinterSetupDelegate.
     */
    void startEpsonPrinterPairing();

    void stopEpsonPrinterPairing();

    /**
     * The config arrives as a ReadableMap together with a model and display name; the delegate
     * takes a single EpsonWifiSetupConfig.
     */
    void setupEpsonPrinterOnNetwork(@NotNull ReadableMap printerConfig, @NotNull String printerModelName,
            @NotNull String printerDisplayName, @NotNull Promise promise);

    void connectToEpsonPrinterAccessPoint(@NotNull String ssid, @NotNull String password, @NotNull Promise promise);

    void scanForEpsonBLEDevices();

    void stopScanForEpsonBLEDevices();

    /**
     * Call into the POS SDK to display a receipt preview window and print it.
     *
     * @param receipt - The receipt to print, as a base64 encoded bmp image.
     * @param promise - An optionally rejectable async return value.
     */
    void printTestReceipt(
        @NotNull String receipt,
        @NotNull String version,
        int paperWidth,
        @NotNull String locale,
        @NotNull String currencyCode,
        @NotNull Promise promise
    );

    /**
     * Takes a PrintRequest that is already built and no Promise, so the caller gets no success or
     * failure signal.
     */
    void printTestPrintRequest(@NotNull PrintRequest printRequest);

    /**
     * Same parameters as in EpsonRtPrinterSetupDelegate.
     */
    void saveRtPrinterIpAddress(@NotNull String ipAddress, @NotNull Promise promise);

    void saveRtPrinterAuthentication(@NotNull String username, @NotNull String password, @NotNull Promise promise);

    //region Lifecycle
    void onSessionPaused();

    void onSessionResumed();

    /**
     * Only this lifecycle call carries data, a ReadableMap config.
     */
    void onSessionStarted(@NotNull ReadableMap config);

    void onSessionStopped();
    //endregion

}

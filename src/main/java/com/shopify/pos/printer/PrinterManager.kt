@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.shopify.pos.printer

import com.facebook.react.bridge.Promise
import com.shopify.pos.printer.analytics.AnalyticsReporter
import com.shopify.pos.printer.internal.DiscoveryType
import com.shopify.pos.printer.internal.PrinterManagerImpl
import com.shopify.pos.printer.internal.SystemPrintManager
import com.shopify.pos.printer.internal.bluetooth.BluetoothPermissionChecker
import com.shopify.pos.printer.internal.bluetooth.BluetoothReceiver
import com.shopify.pos.printer.internal.epson.EpsonClient
import com.shopify.pos.printer.internal.io.PrinterPreferences
import com.shopify.pos.printer.internal.simulator.network.SimulationService
import com.shopify.pos.printer.internal.star.StarIoExtManagerFactory
import com.shopify.pos.printer.internal.star.StarSdk
import com.shopify.pos.printer.internal.usb.UsbReceiver
import com.shopify.pos.printer.model.DiscoveryMode
import com.shopify.pos.printer.model.ReceiptPrinter
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import com.shopify.pos.printer.reactnative.RNPrinterRtDiscoveryProgress

import kotlinx.coroutines.flow.Flow

/**
 * Single entry point for receipt printer discovery, default printer selection and printing. On
 * Android it is built by initForAndroid, and elsewhere through the internal invoke factory.
 */
interface PrinterManager {

    /**
     * This value is a List of all ReceiptPrinters.
     *
     * Note: This list will be empty until startPrinterDiscovery is called.
     *
     * @see[startPrinterDiscovery]
     * @see[stopPrinterDiscovery]
     */
    val printers: Flow<List<ReceiptPrinter>>

    /**
     * A snapshot of the current printer list. Depending on the usecase, this snapshot
     * may not include USB printers needed for the use case.
     *
     * Note: When using this, call stopPrinterDiscovery once the current usecase is finished to stop the discovery.
     **/
    val printerListSnapshot: List<ReceiptPrinter>

    /**
     * This identifies the currently saved default printer.
     *
     * This value will be null if the printer is not discovered over the
     * network or has not been discovered over USB.
     *
     * @see[saveDefaultPrinter]
     * @see[startPrinterDiscovery]
     */
    val defaultPrinter: ReceiptPrinter?

    /**
     * Starts a discovery process to find available printers.
     *
     * After discovery starts, a list of embedded printers available will be
     * available as well as any printers within the provided DiscoveryMode scope.
     * See the ReceiptPrinter model for information about determining the
     * differences between an embedded and external printer.
     */
    fun startPrinterDiscovery(discoveryMode: DiscoveryMode)

    /**
     * Stops the current printer discovery process without clearing the current printer list.
     */
    fun stopPrinterDiscovery()

    /**
     * Clear all existing printers except the default printer and embedded printer
     */
    fun clearPrinters()

    /**
     * Returns a specific printer for the provided identifier.
     */
    fun getPrinterById(identifier: ReceiptPrinterIdentifier): ReceiptPrinter?

    /**
     * Saves an identifier of the printer to be used as a default.
     */
    fun saveDefaultPrinter(identifier: ReceiptPrinterIdentifier?)

    /**
     * Saves a user defined name of the printer
     */
    fun savePrinterDisplayName(identifier: ReceiptPrinterIdentifier, name: String)

    /**
     * Removes the preview printer from what the manager offers. The Android setup starts with
     * preview disabled, so calling this there changes nothing until enablePreviewPrinter is
     * called.
     */
    fun disablePreviewPrinter()

    /**
     * Makes the preview printer available, switching on the previewEnabled setting given at
     * construction.
     */
    fun enablePreviewPrinter()

    /**
     * Starts a discovery process for an "Printer Simulator" listening on the given params.
     */
    fun startSimulatedDiscovery(name: String, host: String, port: String)

    /**
     * Stops the current printer discovery process.
     */
    fun stopSimulatedDiscovery()

    /**
     * Removes the printer and its saved data. For Bluetooth printers the manager can call the
     * forgetBluetoothPrinterDelegate supplied at construction with the device address, since
     * unpairing is left to the host.
     */
    fun forgetPrinter(identifier: ReceiptPrinterIdentifier)

    /**
     * Returns a new session for the given pairing type. Star and Epson Wi-Fi sessions come from
     * the factories given at construction.
     */
    fun startPairingSession(type: PairingSession.Type): PairingSession
    /**
     * Runs a single discovery of the given type and returns the printers found once it finishes,
     * unlike startPrinterDiscovery, which keeps updating printers until stopped.
     */
    suspend fun discoverPrinters(discoveryType: DiscoveryType): List<ReceiptPrinter>
    /**
     * The outcome is reported through the React Native promise rather than a return value, so the
     * caller must keep the promise until it resolves or rejects.
     */
    fun systemPrintPdf(urlString: String, promise: Promise)

    /**
     * This value is a Flow of scan events reported by mPOP devices.
     */
    val mPopScanEvents: Flow<String>

    /**
     * Starts a discovery process to find available Epson printers.
     *
     * After discovery starts, a list of all available Epson printers
     * is available
     */
    fun startScanningForEpsonRtPrinters()

    /**
     * Stops the current printer scanning process.
     */
    fun stopScanningForEpsonRtPrinters()

    /**
     * Reports the progress of a scan started by startScanningForEpsonRtPrinters, in the React
     * Native progress shape the bridge expects.
     */
    fun retrieveEpsonRtNetworkScanProgress(): RNPrinterRtDiscoveryProgress

    /**
     * The factory is internal, so code outside this module builds a manager through platform
     * helpers such as initForAndroid.
     */
    companion object {
        /**
         * Arguments are passed to PrinterManagerImpl in a different order from this signature, so
         * adding a parameter means updating both lists.
         */
        internal operator fun invoke(
            previewEnabled: Boolean,
            simulationService: SimulationService,
            starSdk: StarSdk,
            epsonClient: EpsonClient,
            starIoExtManagerFactory: StarIoExtManagerFactory,
            printerPreferences: PrinterPreferences,
            bluetoothReceiver: BluetoothReceiver,
            bluetoothPermissionChecker: BluetoothPermissionChecker,
            usbReceiver: UsbReceiver,
            forgetBluetoothPrinterDelegate: (String) -> Unit,
            starWifiPrinterPairingSessionFactory: PairingSession.StarWifiPrinter.Factory,
            epsonWifiPrinterPairingSessionFactory: PairingSession.EpsonWifiPrinter.Factory,
            analyticsReporter: AnalyticsReporter,
            systemPrintManager: SystemPrintManager
        ): PrinterManager = PrinterManagerImpl(
            analyticsReporter,
            previewEnabled,
            starSdk,
            epsonClient,
            simulationService,
            printerPreferences,
            bluetoothReceiver,
            bluetoothPermissionChecker,
            usbReceiver,
            starIoExtManagerFactory,
            forgetBluetoothPrinterDelegate,
            starWifiPrinterPairingSessionFactory,
            epsonWifiPrinterPairingSessionFactory,
            systemPrintManager = systemPrintManager
        )
    }
}

/*
 * Builds the vendor clients, connection pools and printer factories, and exposes them through
 * PrinterManager. getDefaultDiscoverers turns Star, Epson and Epson RT parts into one discoverer
 * list that the manager hands to its discovery manager. Found printers flow into the registry, and
 * that registry flow is combined with the in-memory preview flag to produce the public list.
 * Preferences hold the default printer id, display names and preview state, and several methods
 * only write there. Simulation needs the engine started before simulated discovery and stopped
 * after it.
 */
package com.shopify.pos.printer.internal

import com.shopify.pos.printer.internal.bluetooth.BluetoothPermissionChecker
import com.shopify.pos.printer.internal.bluetooth.BluetoothReceiver
import com.shopify.pos.printer.internal.epson.EpsonClient
import com.shopify.pos.printer.internal.epson.EpsonPrinterConnectionPoolImpl
import com.shopify.pos.printer.internal.epson.EpsonPrinterFactory
import com.shopify.pos.printer.internal.epson.EpsonSimulatedBluetoothDiscoverer
import com.shopify.pos.printer.internal.epson.EpsonUniversalDiscoverer
import com.shopify.pos.printer.internal.epsonrt.EpsonRTConnectionPoolImpl
import com.shopify.pos.printer.internal.epsonrt.EpsonRTDiscoverer
import com.shopify.pos.printer.internal.epsonrt.EpsonRTPrinterFactory
import com.shopify.pos.printer.internal.epsonrt.EpsonRTSdk
import com.shopify.pos.printer.internal.io.PrinterPreferences
import com.shopify.pos.printer.internal.simulator.SimulationEngine
import com.shopify.pos.printer.internal.star.StarBluetoothDiscoverer
import com.shopify.pos.printer.internal.star.StarClientImpl
import com.shopify.pos.printer.internal.star.StarIoExtManagerFactory
import com.shopify.pos.printer.internal.star.StarNetworkDiscoverer
import com.shopify.pos.printer.internal.star.StarPrinterConnectionPoolImpl
import com.shopify.pos.printer.internal.star.StarPrinterFactory
import com.shopify.pos.printer.internal.star.StarSdk
import com.shopify.pos.printer.internal.star.StarSimulatedBluetoothDiscoverer
import com.shopify.pos.printer.internal.star.StarSimulatedNetworkDiscoverer
import com.shopify.pos.printer.internal.star.StarUsbDiscoverer
import com.facebook.react.bridge.Promise
import com.shopify.pos.printer.PairingSession
import com.shopify.pos.printer.PrinterManager
import com.shopify.pos.printer.analytics.AnalyticsReporter
import com.shopify.pos.printer.internal.bluetooth.SimulatedBluetoothReceiver
import com.shopify.pos.printer.internal.epsonrt.EpsonRTPrinterLANPairingSessionImpl
import com.shopify.pos.printer.internal.epsonrt.EpsonRTScanner
import com.shopify.pos.printer.internal.epsonrt.EpsonRTSdkImpl
import com.shopify.pos.printer.internal.epsonrt.buildEpsonRTHttpClient
import com.shopify.pos.printer.internal.extension.forgetBluetoothPrinter
import com.shopify.pos.printer.internal.preview.PreviewPrinter
import com.shopify.pos.printer.internal.simulator.SimulationEngineImpl
import com.shopify.pos.printer.internal.simulator.network.SimulationService
import com.shopify.pos.printer.internal.star.ScannerEventListenerImpl
import com.shopify.pos.printer.internal.usb.UsbReceiver
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.DiscoveryMode
import com.shopify.pos.printer.model.ReceiptPrinter
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import com.shopify.pos.printer.reactnative.RNPrinterRtDiscoveryProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * Each vendor gets one connection pool and one factory, shared by all of its discoverers. The five
 * real discoverers are always added, and the three simulated ones are appended only when
 * isSimulationEnabled is true, so the list has 5 or 8 entries.
 */
internal fun getDefaultDiscoverers(
    isSimulationEnabled: Boolean,
    simulationEngine: SimulationEngine,
    backgroundScope: CoroutineScope,
    mainScope: CoroutineScope,
    starIoExtManagerFactory: StarIoExtManagerFactory,
    starSdk: StarSdk,
    epsonClient: EpsonClient,
    epsonRTSdk: EpsonRTSdk,
    printerPreferences: PrinterPreferences,
    bluetoothReceiver: BluetoothReceiver,
    bluetoothPermissionChecker: BluetoothPermissionChecker
): List<PrinterDiscoverer> {
    // The same starClient backs the connection pool and all three real Star discoverers.
    val starClient = StarClientImpl(starSdk)
    val starConnectionPool = StarPrinterConnectionPoolImpl(
        simulationEngine,
        bluetoothReceiver,
        backgroundScope,
        mainScope,
        starClient,
        starIoExtManagerFactory
    )
    val starPrinterFactory = StarPrinterFactory(starConnectionPool, printerPreferences)

    // The Epson RT pool gets only the SDK and the background scope, and no simulated Epson RT
    // discoverer is added below.
    val epsonRTConnectionPool = EpsonRTConnectionPoolImpl(epsonRTSdk, backgroundScope)
    val epsonRTPrinterFactory = EpsonRTPrinterFactory(epsonRTConnectionPool, printerPreferences, epsonRTSdk)

    val epsonConnectionPool = EpsonPrinterConnectionPoolImpl(backgroundScope, epsonClient, simulationEngine)
    val epsonPrinterFactory = EpsonPrinterFactory(epsonConnectionPool, printerPreferences)

    val discoverers = mutableListOf<PrinterDiscoverer>()

    discoverers.add(StarNetworkDiscoverer(starClient, starPrinterFactory))
    discoverers.add(StarBluetoothDiscoverer(starClient, starPrinterFactory))
    discoverers.add(StarUsbDiscoverer(starClient, starPrinterFactory))

    discoverers.add(EpsonRTDiscoverer(epsonRTSdk, epsonRTPrinterFactory))
    discoverers.add(EpsonUniversalDiscoverer(epsonClient, epsonPrinterFactory, bluetoothPermissionChecker))

    // The simulated discoverers reuse the real factories, so simulated printers are built through
    // the same pools and preferences as real ones.
    if (isSimulationEnabled) {
        discoverers.add(StarSimulatedNetworkDiscoverer(simulationEngine, starPrinterFactory))
        discoverers.add(StarSimulatedBluetoothDiscoverer(simulationEngine, starPrinterFactory))
        discoverers.add(EpsonSimulatedBluetoothDiscoverer(simulationEngine, epsonPrinterFactory))
    }
    return discoverers
}

/**
 * The manager behind PrinterManager: discovery goes through PrinterDiscoveryManagerImpl over the
 * default discoverers, found printers are held in a PrinterRegistry, and the preview printer is
 * put first in the list while it is enabled.
 */
internal class PrinterManagerImpl(
    private val analyticsReporter: AnalyticsReporter,
    previewEnabled: Boolean,
    starSdk: StarSdk,
    epsonClient: EpsonClient,
    simulationService: SimulationService,
    private val printerPreferences: PrinterPreferences,
    bluetoothReceiver: BluetoothReceiver,
    bluetoothPermissionChecker: BluetoothPermissionChecker,
    usbReceiver: UsbReceiver,
    starIoExtManagerFactory: StarIoExtManagerFactory,
    private val forgetBluetoothPrinterDelegate: (String) -> Unit,
    private val starWifiPrinterPairingSessionFactory: PairingSession.StarWifiPrinter.Factory,
    private val epsonWifiPrinterPairingSessionFactory: PairingSession.EpsonWifiPrinter.Factory,
    private val backgroundScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    mainScope: CoroutineScope = MainScope(),
    private val systemPrintManager: SystemPrintManager,
) : PrinterManager {

    /**
     * A single preview instance is created and reused in every list this class returns.
     */
    private val previewPrinter = PreviewPrinter(printerPreferences)
    /**
     * Seeded from the constructor flag. The enable and disable methods update this flow as well as
     * preferences, so the printer list changes at once without rereading preferences.
     */
    private val previewPrinterEnabled = MutableStateFlow(previewEnabled)

    /**
     * The same listener is handed to the registry and exposed below as mPopScanEvents.
     */
    private val scannerEventListener = ScannerEventListenerImpl(analyticsReporter, backgroundScope)
    private val printerRegistry = PrinterRegistry(scannerEventListener)

    private val simulatedBluetoothReceiver = SimulatedBluetoothReceiver()
    /**
     * The simulated Bluetooth receiver is shared by the engine and the discovery manager, so both
     * see the same simulated Bluetooth state.
     */
    private val simulationEngine = SimulationEngineImpl(backgroundScope, simulationService, simulatedBluetoothReceiver)

    /**
     * IP and credentials are passed as lambdas rather than values, so the SDK reads current
     * preferences whenever it calls them, not values fixed at construction. A missing username or
     * password becomes an empty string, e.g. (null, "pw") becomes ("", "pw").
     */
    private val epsonRTSdk = EpsonRTSdkImpl(
        ipAddressProvider = { printerPreferences.getRtPrinterIpAddress() },
        authenticationProvider = {
            val (username, password) = printerPreferences.getRtPrinterAuthentication()
            (username ?: "") to (password ?: "")
        },
        httpClient = buildEpsonRTHttpClient(),
    )
    /**
     * The scanner shares epsonRTSdk with discovery and the RT pairing session, so all three use
     * the same address and credential providers.
     */
    private val epsonRTScanner = EpsonRTScanner(epsonRTSdk)

    // Simulated discoverers are always built; real discovery leaves them out, and only
    // startSimulatedDiscovery runs them.
    private val discoveryManager: PrinterDiscoveryManager = PrinterDiscoveryManagerImpl(
        backgroundScope = backgroundScope,
        discoverers = getDefaultDiscoverers(
            isSimulationEnabled = true,
            simulationEngine = simulationEngine,
            backgroundScope = backgroundScope,
            mainScope = mainScope,
            starIoExtManagerFactory = starIoExtManagerFactory,
            starSdk = starSdk,
            epsonClient = epsonClient,
            epsonRTSdk = epsonRTSdk,
            printerPreferences = printerPreferences,
            bluetoothReceiver = bluetoothReceiver,
            bluetoothPermissionChecker = bluetoothPermissionChecker,
        ),
        printerRegistry = printerRegistry,
        bluetoothReceiver = bluetoothReceiver,
        simulatedBluetoothReceiver = simulatedBluetoothReceiver,
        bluetoothPermissionChecker = bluetoothPermissionChecker,
        usbReceiver = usbReceiver,
    )

    /**
     * combine emits only after both flows have a value, then again on every change to either one.
     * For example, preview true with found [A, B] gives [preview, A, B].
     */
    override val printers: Flow<List<ReceiptPrinter>> =
        combine(previewPrinterEnabled, printerRegistry.printers) { preview, found ->
            withPreview(preview, found)
        }

    /**
     * Applies the same preview rule as the flow, but synchronously from the current values.
     */
    override val printerListSnapshot: List<ReceiptPrinter>
        get() = withPreview(previewPrinterEnabled.value, printerRegistry.snapshot)

    /**
     * Returns the first printer flagged isDefault. When preview is enabled, the preview printer is
     * checked before the found ones.
     */
    override val defaultPrinter: ReceiptPrinter?
        get() = printerListSnapshot.firstOrNull { it.isDefault }

    override val mPopScanEvents: Flow<String> = scannerEventListener.scanData

    private fun withPreview(preview: Boolean, found: List<ReceiptPrinter>): List<ReceiptPrinter> =
        if (preview) listOf(previewPrinter) + found else found

    override fun startPrinterDiscovery(discoveryMode: DiscoveryMode) {
        discoveryManager.startDiscovery(discoveryMode)
    }

    override fun stopPrinterDiscovery() {
        discoveryManager.stopDiscovery()
    }

    override fun clearPrinters() {
        printerRegistry.clear { it.isDefault }
    }

    /**
     * Searches the snapshot, so the preview printer can be found here, whereas forgetPrinter only
     * looks in the registry.
     */
    override fun getPrinterById(identifier: ReceiptPrinterIdentifier): ReceiptPrinter? =
        printerListSnapshot.firstOrNull { it.identifier == identifier }

    override fun saveDefaultPrinter(identifier: ReceiptPrinterIdentifier?) {
        // Passing null clears the saved default.
        printerPreferences.setDefaultPrinterId(identifier?.value)
    }

    override fun savePrinterDisplayName(identifier: ReceiptPrinterIdentifier, name: String) {
        printerPreferences.savePrinterDisplayName(identifier.value, name)
    }

    override fun disablePreviewPrinter() {
        previewPrinterEnabled.value = false
        printerPreferences.disablePreviewPrinter()
    }

    override fun enablePreviewPrinter() {
        previewPrinterEnabled.value = true
        printerPreferences.enablePreviewPrinter()
    }

    override fun startSimulatedDiscovery(name: String, host: String, port: String) {
        // The engine is started before simulated discovery so the simulated discoverers have a
        // running engine. Note that it takes host before name, unlike this method's parameter
        // order.
        simulationEngine.start(host, name, port)
        discoveryManager.startSimulatedDiscovery()
    }

    override fun stopSimulatedDiscovery() {
        // This is the reverse of the start order: discovery stops first, then the engine.
        discoveryManager.stopSimulatedDiscovery()
        simulationEngine.stop()
    }

    override fun forgetPrinter(identifier: ReceiptPrinterIdentifier) {
        // The printer is read before removePrinter below, because the Bluetooth step needs its
        // connection type and the object itself.
        val printer = printerRegistry.getPrinter(identifier)
        // The saved default is cleared only if it points at this printer.
        if (printerPreferences.getDefaultPrinterId() == identifier.value) {
            printerPreferences.setDefaultPrinterId(null)
        }
        printerPreferences.removePrinterDisplayName(identifier.value)
        // Only the three Bluetooth-family types go through forgetBluetoothPrinter. A printer
        // missing from the registry skips this step, but its preferences are still cleaned and
        // removePrinter still runs.
        if (printer != null && printer.connectionType in BLUETOOTH_CONNECTION_TYPES) {
            printer.forgetBluetoothPrinter(backgroundScope, printerRegistry, forgetBluetoothPrinterDelegate)
        }
        printerRegistry.removePrinter(identifier)
    }

    override fun startPairingSession(type: PairingSession.Type): PairingSession = when (type) {
        // Star and Epson sessions come from the injected factories and run on backgroundScope. The
        // Epson RT session is built directly over preferences and the shared epsonRTSdk.
        PairingSession.Type.StarMicronics -> starWifiPrinterPairingSessionFactory.create(backgroundScope)
        PairingSession.Type.Epson -> epsonWifiPrinterPairingSessionFactory.create(backgroundScope)
        PairingSession.Type.EpsonRt -> EpsonRTPrinterLANPairingSessionImpl(printerPreferences, epsonRTSdk)
    }

    override suspend fun discoverPrinters(discoveryType: DiscoveryType): List<ReceiptPrinter> =
        discoveryManager.discoverPrinters(discoveryType).orEmpty()

    override fun systemPrintPdf(urlString: String, promise: Promise) {
        systemPrintManager.printFile(urlString, promise)
    }

    override fun startScanningForEpsonRtPrinters() {
        // Scanning runs on backgroundScope. Callers poll retrieveEpsonRtNetworkScanProgress for
        // its state and must call stopScanningForEpsonRtPrinters to end it.
        epsonRTScanner.startScanning(backgroundScope)
    }

    override fun stopScanningForEpsonRtPrinters() {
        epsonRTScanner.stopScanning()
    }

    override fun retrieveEpsonRtNetworkScanProgress(): RNPrinterRtDiscoveryProgress =
        epsonRTScanner.scanProgress()

    private companion object {
        // These connection types are the ones treated as Bluetooth when forgetting a printer.
        val BLUETOOTH_CONNECTION_TYPES = setOf(
            ConnectionType.BLUETOOTH,
            ConnectionType.SIMULATED_BLUETOOTH,
            ConnectionType.LIGHTNING_OR_BLUETOOTH,
        )
    }
}

/*
 * Bridges Star Micronics Wi-Fi printer setup between React Native and the printer library. Each
 * setup or scan entry point first obtains one shared StarMicronics pairing session through
 * withPairingSession, then launches its work on the background scope and resolves the JS promise
 * when that work ends. Scanning collects the session's access-point flow and emits every list as a
 * PRINTER_SCAN_RESULTS event, keeping one collector job at a time. Starting pairing stops
 * background discovery, while stopping pairing closes the session and restarts discovery only when
 * the session state is Started.
 */
package com.shopify.pos.printer.reactnative

import androidx.annotation.VisibleForTesting
import com.facebook.react.bridge.Promise
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.shopify.pos.printer.PairingSession
import com.shopify.pos.printer.PrinterManager
import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.model.DiscoveryMode
import com.shopify.pos.printer.model.PrinterAccessPoint
import com.shopify.pos.printer.model.ReceiptPrinter
import com.shopify.pos.printer.model.SetupPrinterResult
import com.shopify.pos.printer.model.StarWifiSetupConfig
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * accessPointsMapFactory turns each scanned access-point list into the payload handed to the event
 * emitter; tests can replace the default.
 */
internal class StarWifiPrinterSetupDelegateImpl(
    private val printerManager: PrinterManager,
    private val printingDelegate: PrintingDelegate,
    private val sessionStateManager: SessionStateManager,
    private val backgroundScope: CoroutineScope,
    eventEmitterProvider: () -> DeviceEventManagerModule.RCTDeviceEventEmitter,
    @VisibleForTesting val accessPointsMapFactory: ((List<PrinterAccessPoint>) -> Any) = defaultAccessPointsMapFactory,
) : StarWifiPrinterSetupDelegate {

    /**
     * Current scan collector; a new scan cancels it before replacing it, and stopping the scan
     * cancels it and resets it to null.
     */
    private var accessPointsEmissionJob: Job? = null

    /**
     * Resolved on first use, which is the first scan started on a StarWifiPrinter session, not at
     * construction.
     */
    private val eventEmitter by lazy { eventEmitterProvider() }

    /**
     * Reused by every withPairingSession call until stopStarPrinterPairing closes and clears it;
     * while null, the next call opens a fresh session.
     */
    private var printerPairingSession: PairingSession? = null

    override fun connectToStarPrinterAccessPoint(
        accessPoint: PrinterAccessPoint,
        promise: Promise,
    ) {
        // The block runs only when the shared session is a StarWifiPrinter.
        withPairingSession<PairingSession.StarWifiPrinter> { printer ->
            connectToPrinterAccessPoint(backgroundScope, printer, accessPoint, promise)
        }
    }

    override fun setupStarPrinterOnNetwork(
        wifiSetupConfig: StarWifiSetupConfig,
        promise: Promise,
    ) {
        withPairingSession<PairingSession.StarWifiPrinter> { printer ->
            setupPrinterOnNetwork(
                backgroundScope,
                wifiSetupConfig,
                printer,
                printerManager,
                promise
            )
        }
    }

    override fun setupStarAdapterOnNetwork(
        wifiSetupConfig: StarWifiSetupConfig,
        promise: Promise,
    ) {
        // Shares the printer path; the config subtype, not this entry point, decides how the
        // result is finished.
        withPairingSession<PairingSession.StarWifiPrinter> { printer ->
            setupPrinterOnNetwork(
                backgroundScope,
                wifiSetupConfig,
                printer,
                printerManager,
                promise
            )
        }
    }

    override fun startScanningForStarPrinterAccessPoints() {
        // Any previous emission job is cancelled before a new collector is started.
        withPairingSession<PairingSession.StarWifiPrinter> { printer ->
            accessPointsEmissionJob?.cancel()
            accessPointsEmissionJob = observePrinterAccessPoints(
                backgroundScope,
                printer.scanForPrinterAccessPoints(),
                eventEmitter
            )
        }
    }

    override fun startStarPrinterPairing() {
        // Only discovery is stopped here; the pairing session itself is opened lazily by the next
        // setup or scan call.
        printerManager.stopPrinterDiscovery()
    }

    override fun stopScanningForPrinterAccessPoints() {
        accessPointsEmissionJob?.cancel()
        accessPointsEmissionJob = null
    }

    override fun stopStarPrinterPairing() {
        (printerPairingSession as? PairingSession.StarWifiPrinter)?.apply {
            // Only a StarWifiPrinter session is closed and cleared; a session of another type
            // stays stored.
            this.close()
            printerPairingSession = null
        }

        // resume background discovery
        when (val state = sessionStateManager.state) {
            is SessionState.Started -> {
                // Discovery restarts with the mode of the started session; any other state leaves
                // discovery stopped.
                printerManager.startPrinterDiscovery(state.sessionConfig.discoveryMode)
            }

            else -> {}
        }
    }

    private fun connectToPrinterAccessPoint(
        scope: CoroutineScope,
        printer: PairingSession.StarWifiPrinter,
        accessPoint: PrinterAccessPoint,
        promise: Promise,
    ): Job {
        return scope.launch {
            val result = printer.connectToPrinterAccessPoint(accessPoint)
            Logger.debug(
                "PrinterSetupDelegate",
                if (result) "Connected to access point: ${accessPoint.ssid}" else "Failed to connect to access point: ${accessPoint.ssid}"
            )
            // The promise receives the raw Boolean from the connection attempt, whether it
            // succeeded or not.
            promise.resolve(result)
        }
    }

    private fun setupPrinterOnNetwork(
        scope: CoroutineScope,
        config: StarWifiSetupConfig,
        printer: PairingSession.StarWifiPrinter,
        printerManager: PrinterManager,
        promise: Promise,
    ): Job {
        return scope.launch {
            val result = printer.setupPrinterOnNetwork(config)

            // Forget the printer with the returned ID
            result.id?.let {
                // Runs before success or failure is checked, so any result carrying an ID removes
                // that printer from the manager.
                printerManager.forgetPrinter(it)
            }

            when (result) {
                is SetupPrinterResult.Success -> {
                    when (config) {
                        is StarWifiSetupConfig.Mcw10 -> {
                            // MCW10 resolves true, but only after the fixed 10 s wait in
                            // completeMcw10Setup.
                            promise.resolve(completeMcw10Setup())
                        }

                        is StarWifiSetupConfig.Tsp100 -> {
                            // On Success the ID is non-null, so its value is read directly; the
                            // promise gets the encoded printer info, or null when the printer
                            // never became reachable.
                            promise.resolve(
                                completeTsp100Setup(
                                    result.id.value,
                                    printerManager
                                )?.encodeToPrinterInfo()
                            )
                        }
                    }
                }

                is SetupPrinterResult.Failure -> when (config) {
                    is StarWifiSetupConfig.Mcw10 -> promise.resolve(false)
                    is StarWifiSetupConfig.Tsp100 -> promise.resolve(null)
                }.also {
                    // Logged after the promise is resolved with false for MCW10 or null for
                    // TSP100, wrapping the failure reason in an exception.
                    Logger.error(
                        "PrinterSetupDelegate",
                        "Failed to setup printer on network, with reason ${result.reason}",
                        IllegalStateException(result.reason.value)
                    )
                }

                else -> {}
            }
        }
    }

    private suspend fun completeMcw10Setup(): Boolean {
        // Wait 10s for the network to come up before reporting success.
        delay(10_000L)
        // Reports success unconditionally; no network check follows the delay.
        return true
    }

    // TSP100 needs more work post setup
    private suspend fun completeTsp100Setup(
        newPrinterId: String,
        printerManager: PrinterManager,
    ): ReceiptPrinter? {
        // Wait before looking for the printer on the network again
        delay(30_000L)

        // Start another discovery session post setup
        printerManager.startPrinterDiscovery(DiscoveryMode.Default)

        // Rediscovered printers are read from the manager's printer collection, which the
        // discovery started above fills.
        val printers = printerManager.printers

        // Matches the new printer by case-insensitive ID, e.g. "AB12" matches "ab12", and requires
        // it to be reachable; worst case is 30 s delay plus 120 s timeout, 150 s, before null is
        // returned.
        return printers.waitForPrinterReachability(
            timeoutMillis = 120_000L,
            predicate = {
                it.identifier.value.lowercase(Locale.ROOT) == newPrinterId.lowercase(Locale.ROOT) && it.isReachable()
            }
        )?.also {
            // Attempt to print a bill
            printingDelegate.printShopifyBill(it)
        }
    }

    private fun observePrinterAccessPoints(
        scope: CoroutineScope,
        accessPoints: Flow<List<PrinterAccessPoint>>,
        emitter: DeviceEventManagerModule.RCTDeviceEventEmitter,
    ) = scope.launch {
        // Every list the flow emits, including repeats, becomes one emitted event; the job ends
        // when the flow completes or is cancelled.
        accessPoints.collect { accessPointsList ->
            Logger.debug(
                "PrinterSetupDelegate",
                "Received List of available access points = $accessPointsList"
            )

            // Conversion happens per emission, so the factory sees each full list rather than a
            // diff.
            val accessPointMap = accessPointsMapFactory(accessPointsList)

            emitter.emit(
                "PRINTER_SCAN_RESULTS",
                accessPointMap
            )
        }
    }

    private inline fun <reified T : PairingSession> withPairingSession(block: (T) -> Unit) {
        // The local copy lets the smart cast and the reified check below work on one value; a new
        // session is stored only when none exists.
        val printerPairingSession = printerPairingSession ?: printerManager.startPairingSession(
            PairingSession.Type.StarMicronics
        ).also {
            printerPairingSession = it
        }

        (printerPairingSession as? T)?.let(block)
    }
}

/*
 * Connects a React Native native module to the printer layer. Each override turns bridge values
 * (strings, ReadableMap, ReadableArray, Promise) into domain types, then either calls
 * PrinterManager or a setup delegate directly, or launches work on bgScope that settles the
 * Promise later. Receipt printing goes through printOnDefaultOrNextConnectedPrinter, which picks a
 * printer from the manager's snapshot, reports analytics for each result and returns the results,
 * so the promise resolves true only when every result succeeded. The session callbacks drive a
 * state machine held in sessionStateManager: start launches the discovery-emission and
 * barcode-scan jobs, pause schedules a delayed stop, resume cancels that stop or restarts the
 * session, and stop tears both jobs down. The Rt methods act on the first EpsonRTPrinter in the
 * snapshot through withEpsonRtPrinter and map the returned object's success, data, error and
 * failReason onto the promise.
 */
package com.shopify.pos.printer.reactnative

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.shopify.pos.kmmshared.reactnative.bridge.createWritableArray
import com.shopify.pos.kmmshared.reactnative.bridge.createWritableMap
import com.shopify.pos.kmmshared.reactnative.bridge.pushValue
import com.shopify.pos.kmmshared.reactnative.bridge.putValue
import com.shopify.pos.printer.PrinterManager
import com.shopify.pos.printer.analytics.AnalyticsEvent
import com.shopify.pos.printer.analytics.AnalyticsReporter
import com.shopify.pos.printer.analytics.EmptyAnalyticsReporter
import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.epsonrt.EpsonRTPrinter
import com.shopify.pos.printer.internal.epsonrt.EpsonRtResponseFailure
import com.shopify.pos.printer.internal.star.StarMpopPrinter
import com.shopify.pos.printer.model.DiscoveryMode
import com.shopify.pos.printer.model.EpsonRtStatus
import com.shopify.pos.printer.model.EpsonWifiSetupConfig
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.PrinterAccessPoint
import com.shopify.pos.printer.model.PrinterModel
import com.shopify.pos.printer.model.ReceiptPrinter
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import com.shopify.pos.printer.model.defaultOrFirstAvailable
import com.shopify.pos.printer.model.StarWifiSetupConfig
import com.shopify.pos.printer.model.WifiCredentials
import com.shopify.pos.receipt.model.ReceiptData
import com.shopify.pos.receipt.model.ReceiptPrintingConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
// The module's jobs stand as functions of the same names in this package; the aliases keep the
// module's own methods from calling themselves.
import com.shopify.pos.printer.reactnative.fetchUsbPrinter as fetchUsbPrinterTask
import com.shopify.pos.printer.reactnative.fetchBluetoothPrinter as fetchBluetoothPrinterTask
import com.shopify.pos.printer.reactnative.openCashDrawer as openCashDrawerTask
import com.shopify.pos.printer.reactnative.printCashTrackingReceipt as cashTrackingReceiptTask
import com.shopify.pos.printer.reactnative.printTestPrintRequestAndEmit as testPrintRequestTask
import com.shopify.pos.printer.reactnative.printHtmlReceipt as htmlReceiptTask
import com.shopify.pos.printer.reactnative.printSalesReceipt as salesReceiptTask
import com.shopify.pos.printer.reactnative.printSlipReceiptAndEmit as slipReceiptTask
import com.shopify.pos.printer.reactnative.clearRtDisplay as clearRtDisplayTask
import com.shopify.pos.printer.reactnative.observeDiscoveredPrinters as observeDiscoveredPrintersTask

/**
 * The default delegates are built from the earlier constructor parameters, so they share the same
 * printerManager, bgScope and eventEmitterProvider as this module; the two Wi-Fi delegates also
 * share its sessionStateManager. Replacing one of those parameters while keeping a default
 * delegate still keeps them consistent.
 */
@Suppress("TooManyFunctions", "LongParameterList")
internal class PrinterModuleCommon(
    internal val printerManager: PrinterManager,
    private val eventEmitterProvider: () -> RCTDeviceEventEmitter,
    internal val printingDelegate: PrintingDelegate,
    private val bgScope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    private val sessionStateManager: SessionStateManager = SessionStateManager(),
    private val starWifiPrinterSetupDelegate: StarWifiPrinterSetupDelegate = StarWifiPrinterSetupDelegateImpl(
        printerManager = printerManager,
        printingDelegate = printingDelegate,
        sessionStateManager = sessionStateManager,
        backgroundScope = bgScope,
        eventEmitterProvider = eventEmitterProvider,
    ),
    private val epsonWifiPrinterSetupDelegate: EpsonWifiPrinterSetupDelegate = EpsonWifiPrinterSetupDelegateImpl(
        printerManager = printerManager,
        backgroundScope = bgScope,
        eventEmitterProvider = eventEmitterProvider,
        sessionStateManager = sessionStateManager,
    ),
    private val epsonRtPrinterSetupDelegate: EpsonRtPrinterSetupDelegate = EpsonRtPrinterSetupDelegateImpl(
        printerManager = printerManager,
        backgroundScope = bgScope,
    ),
    internal val analyticsReporter: AnalyticsReporter = EmptyAnalyticsReporter,
) : PrinterModule {
    /**
     * Holds the mPopScanEvents collector only while a session is running. monitorBarcodeScanEvents
     * sets it, and stopMonitoringBarcodeScanEvents cancels it and sets it back to null.
     */
    private var scanEventJob: Job? = null
    /**
     * Holds the job that forwards printerManager.printers to JS during a session.
     * stopPrinterDiscovery cancels it and sets it to null, and performStartSession always stops an
     * earlier session before starting a new one, so only one collector is live at a time.
     */
    private var printerEmissionJob: Job? = null
    /**
     * Lazy, so eventEmitterProvider is invoked once, on first use (starting discovery or finishing
     * a test print), and not at construction.
     */
    internal val eventEmitter: RCTDeviceEventEmitter by lazy { eventEmitterProvider() }

    override fun saveDefaultPrinter(printerId: String?) {
        Logger.info(TAG, "Saving default printer with id $printerId")
        // A null printerId is forwarded as a null identifier rather than wrapped.
        printerManager.saveDefaultPrinter(printerId?.let { ReceiptPrinterIdentifier(it) })
    }

    override fun savePrinterDisplayName(printerId: String, displayName: String) {
        Logger.info(TAG, "Saving display name $displayName for printer $printerId")
        printerManager.savePrinterDisplayName(
            identifier = ReceiptPrinterIdentifier(printerId),
            name = displayName
        )
    }

    override fun forgetPrinter(printerId: String) {
        printerManager.forgetPrinter(ReceiptPrinterIdentifier(printerId))
    }

    override fun forgetAllPrinters() {
        printerManager.clearPrinters()
    }

    override fun discoverPrinters(connectionType: String) {
        // Returns to the bridge at once; the connection-type string is converted and discovery
        // runs on bgScope.
        bgScope.launch {
            printerManager.discoverPrinters(connectionType.toDomainDiscoveryType())
        }
    }

    override fun fetchUsbPrinter(printerModel: String, promise: Promise) {
        bgScope.launch {
            // The promise is handed to the task, which runs on bgScope, so this call returns
            // before the lookup finishes.
            fetchUsbPrinterTask(printerModel, promise)
        }
    }

    override fun fetchBluetoothPrinter(bluetoothAddress: String, promise: Promise) {
        // Same pattern as fetchUsbPrinter: the task receives the promise and runs in the
        // background.
        bgScope.launch {
            fetchBluetoothPrinterTask(bluetoothAddress, promise)
        }
    }

    override fun enablePreviewPrinter() {
        Logger.debug(TAG, "Enabling preview printer")
        printerManager.enablePreviewPrinter()
    }

    override fun disablePreviewPrinter() {
        Logger.debug(TAG, "Disabling preview printer")
        printerManager.disablePreviewPrinter()
    }

    override fun openCashDrawer(printerId: String?) {
        bgScope.launch {
            // Passes this module and the possibly null printerId to the task on bgScope; no
            // promise is involved, so the caller gets no result.
            openCashDrawerTask(this@PrinterModuleCommon, printerId)
        }
    }

    override fun onSessionPaused() {
        // Only a Started session is paused. Any other state is left untouched, so a second pause
        // while already paused schedules no second stop job.
        when (val currentState = sessionStateManager.state) {
            is SessionState.Started -> {
                // The job is created before the state changes so it can be stored in Paused. After
                // the delay it stops discovery and scan monitoring but leaves the state as Paused;
                // onSessionResumed uses the job's completion to tell whether that has happened.
                val job = bgScope.launch {
                    Logger.info(TAG, "Logged in session paused, waiting ${MILLIS_BEFORE_DISCOVERY_STOPS}ms before stopping printer discovery...")
                    delay(MILLIS_BEFORE_DISCOVERY_STOPS)
                    performStopSession()
                }
                sessionStateManager.transitionToPaused(job, currentState.sessionConfig)
            }
            else -> Unit
        }
    }

    override fun onSessionResumed() {
        // Only a Paused session reacts to resume; a resume in Started or Stopped state does
        // nothing.
        when (val currentState = sessionStateManager.state) {
            is SessionState.Paused -> {
                // A completed job means performStopSession has already run, so everything must be
                // restarted. performStartSession sees the Paused state and stops the session
                // cleanly before starting it again with the saved config.
                if (currentState.stopDiscoveryJob.isCompleted) {
                    Logger.info(TAG, "Logged in session resumed, restarting printer discovery...")
                    performStartSession(currentState.sessionConfig)
                } else {
                    // Stop job is still pending, cancel it and keep the session started
                    currentState.stopDiscoveryJob.cancel()
                    // Here the delay has not expired, so discovery and scan monitoring are still
                    // running; only the state returns to Started with the same config.
                    sessionStateManager.transitionToStarted(currentState.sessionConfig)
                }
            }
            else -> Unit
        }
    }

    override fun onSessionStarted(sessionConfig: ReadableMap) {
        // Decodes the map into SessionConfig; an already running or paused session is stopped
        // first inside performStartSession.
        performStartSession(sessionConfig.decode<SessionConfig>())
    }

    override fun onSessionStopped() {
        // A pending delayed stop must be cancelled. Otherwise it could fire after a later start
        // and run performStopSession against the new session's jobs.
        when (val currentState = sessionStateManager.state) {
            is SessionState.Paused -> {
                currentState.stopDiscoveryJob.cancel()
            }
            else -> Unit
        }
        // Runs whatever the state was, even when already stopped; cancelling null jobs and
        // stopping discovery again are harmless repeats.
        sessionStateManager.transitionToStopped()
        performStopSession()
    }

    override fun printCashTrackingReceipt(cashTrackingSession: ReadableMap, promise: Promise) {
        Logger.info(TAG, "Printing cash tracking receipt...")
        bgScope.launch {
            // Resolves false when no printer is available. Otherwise it resolves true only if
            // every returned result is a Success.
            printOnDefaultOrNextConnectedPrinter {
                cashTrackingReceiptTask(this@PrinterModuleCommon, it, cashTrackingSession)
            }.also {
                promise.resolveWithPrintResults(it)
            }
        }
    }

    override fun printTestReceipt(
        shopDefaultCurrency: String,
        shopDomain: String,
        shopId: Int,
        shopName: String,
        printerId: String,
        promise: Promise
    ) {
        // The lookup runs on the calling thread before anything is launched, so an unknown id
        // resolves false at once and nothing prints.
        val printer = printerManager.getPrinterById(ReceiptPrinterIdentifier(printerId))
        if (printer == null) {
            Logger.error(TAG, "Could not find printer with id: $printerId", IllegalStateException("Could not find printer"))
            promise.resolve(false)
            return
        }
        val receipt = TestSalesReceipt(
            shopName = shopName,
            shopDomain = shopDomain,
            shopId = shopId,
            shopCurrency = shopDefaultCurrency,
        )
        // Prints on the chosen printer rather than the default, and it bypasses
        // printOnDefaultOrNextConnectedPrinter, so no analytics events are sent. The promise
        // reflects the single result, and the same result is then emitted to JS as a one-element
        // encoded array under EVENT_PRINT_RESULT.
        bgScope.launch {
            Logger.info(TAG, "Printing test receipt...")
            val result = printingDelegate.printTestSalesReceipt(printer, receipt)
            promise.resolve(result is PrintResult.Success)
            eventEmitter.emit(EVENT_PRINT_RESULT, toRNPrintResults(listOf(result)).encode())
        }
    }

    override fun startScanningForStarPrinterAccessPoints() {
        starWifiPrinterSetupDelegate.startScanningForStarPrinterAccessPoints()
    }

    override fun stopScanningForStarPrinterAccessPoints() {
        starWifiPrinterSetupDelegate.stopScanningForPrinterAccessPoints()
    }

    override fun connectToStarPrinterAccessPoint(accessPoint: ReadableMap, promise: Promise) {
        starWifiPrinterSetupDelegate.connectToStarPrinterAccessPoint(
            accessPoint.decode<PrinterAccessPoint>(),
            promise,
        )
    }

    override fun setupStarAdapterOnNetwork(ssid: String, password: String, promise: Promise) {
        // The adapter setup always uses the Mcw10 config variant with plain ssid and password
        // credentials.
        val config = StarWifiSetupConfig.Mcw10(
            WifiCredentials.Mcw10(ssid, password)
        )
        starWifiPrinterSetupDelegate.setupStarAdapterOnNetwork(config, promise)
    }

    override fun setupStarPrinterOnNetwork(ssid: String, password: String, security: String, promise: Promise) {
        // The printer setup uses the Tsp100 variant, and the security string is passed through
        // unchanged.
        val config = StarWifiSetupConfig.Tsp100(WifiCredentials.Tsp100(ssid, password, security))
        starWifiPrinterSetupDelegate.setupStarPrinterOnNetwork(config, promise)
    }

    override fun startStarPrinterPairing() {
        starWifiPrinterSetupDelegate.startStarPrinterPairing()
    }

    override fun stopStarPrinterPairing() {
        starWifiPrinterSetupDelegate.stopStarPrinterPairing()
    }

    override fun printTestPrintRequest(printRequest: PrintRequest) {
        // There is no promise here: results still reach analytics but are then discarded, and
        // nothing happens if no printer is available.
        bgScope.launch {
            printOnDefaultOrNextConnectedPrinter {
                testPrintRequestTask(it, printRequest)
            }
        }
    }

    override fun printHtmlReceipt(htmls: ReadableArray, copyCount: Int, promise: Promise) {
        Logger.info(TAG, "Printing HTML receipt...")
        bgScope.launch {
            printOnDefaultOrNextConnectedPrinter {
                // The module itself is passed in so the task can print the HTML pages with
                // copyCount. The promise resolves as for the other receipt methods.
                htmlReceiptTask(this@PrinterModuleCommon, it, htmls, copyCount)
            }.also { promise.resolveWithPrintResults(it) }
        }
    }

    override fun printSalesReceipt(
        receiptDataMap: ReadableMap,
        receiptOptionsDataMap: ReadableMap,
        source: String,
        app: String,
        type: String,
        orderTransactionId: String?,
        acceptsMarketing: Boolean?,
        orderId: String?,
        promise: Promise
    ) {
        Logger.info(TAG, "Printing sales receipt...")
        bgScope.launch {
            printOnDefaultOrNextConnectedPrinter {
                // Arguments go in the task's own positional order, with type ahead of source and
                // app, which differs from this method's parameter order; keep them aligned when
                // changing either signature.
                salesReceiptTask(
                    this@PrinterModuleCommon,
                    it,
                    type,
                    source,
                    app,
                    orderTransactionId,
                    acceptsMarketing,
                    orderId,
                    receiptDataMap,
                    receiptOptionsDataMap
                )
            }.also { promise.resolveWithPrintResults(it) }
        }
    }

    override fun printSlipReceipt(
        slipReceiptDataMap: ReadableMap,
        receiptOptionsDataMap: ReadableMap,
        promise: Promise
    ) {
        Logger.info(TAG, "Printing delivery slip receipt...")
        bgScope.launch {

            // The slip task does not receive the module; it gets only the printer and the two raw
            // maps.
            printOnDefaultOrNextConnectedPrinter {
                slipReceiptTask(it, slipReceiptDataMap, receiptOptionsDataMap)
            }.also { results ->
                promise.resolveWithPrintResults(results)
            }
        }
    }

    override fun printPdfFile(fileUrl: String, promise: Promise) {
        // Runs on the calling thread; the promise is handed to the manager, which is responsible
        // for settling it.
        printerManager.systemPrintPdf(fileUrl, promise)
    }

    override fun startSimulation(host: String, deviceName: String, serviceId: String) {
        // The bridge arguments are remapped: deviceName becomes name and serviceId becomes port.
        printerManager.startSimulatedDiscovery(name = deviceName, host = host, port = serviceId)
    }

    override fun stopSimulation() {
        printerManager.stopSimulatedDiscovery()
    }

    override fun scanForEpsonBLEDevices() {
        epsonWifiPrinterSetupDelegate.scanForEpsonBLEDevices()
    }

    override fun stopScanForEpsonBLEDevices() {
        epsonWifiPrinterSetupDelegate.stopScanForEpsonBLEDevices()
    }

    override fun connectToEpsonPrinterAccessPoint(ssid: String, password: String, promise: Promise) {
        epsonWifiPrinterSetupDelegate.connectToEpsonPrinterAccessPoint(
            ssid,
            password,
            promise,
        )
    }

    override fun setupEpsonPrinterOnNetwork(credentials: ReadableMap, model: String, serialNumber: String, promise: Promise) {
        // The credentials map is decoded into WifiCredentials.EpsonPrinter; the model and serial
        // strings are passed through as given.
        val config = EpsonWifiSetupConfig(
            credentials = credentials.decode<WifiCredentials.EpsonPrinter>(),
            model = model,
            serialNumber = serialNumber
        )
        epsonWifiPrinterSetupDelegate.setupEpsonPrinterOnNetwork(config, promise)
    }

    override fun startEpsonPrinterPairing() {
        epsonWifiPrinterSetupDelegate.startEpsonPrinterPairing()
    }

    override fun stopEpsonPrinterPairing() {
        epsonWifiPrinterSetupDelegate.stopEpsonPrinterPairing()
    }

    override fun toggleAutoConnection(printerId: String, promise: Promise) {
        bgScope.launch {
            val printer = printerManager.getPrinterById(ReceiptPrinterIdentifier(printerId))
            // A null lookup also fails this type check, so both an unknown id and a printer that
            // is not a StarMpopPrinter resolve false.
            if (printer !is StarMpopPrinter) {
                promise.resolve(false)
                return@launch
            }

            // Resolves with whatever toggleAutoConnection reports, with
            // AUTO_CONNECTION_MAX_TIME_MILLIS as its time limit.
            val didChangeToggle = printer.toggleAutoConnection(AUTO_CONNECTION_MAX_TIME_MILLIS)
            promise.resolve(didChangeToggle)
        }
    }

    override fun setRtReceiptLogo(imageUrl: String, promise: Promise) {
        bgScope.launch {
            val returned = withEpsonRtPrinter {
                it.setRtReceiptLogoAction(imageUrl.replaceFirst(FILE_PREFIX, ""))
            }
            // There are three outcomes. Success resolves with data. A failure that carries an
            // error still resolves, with the encoded error, rather than rejecting. Any other
            // failure rejects with failReason and the throwable text.
            if (returned != null) {
                if (returned.success) {
                    promise.resolve(returned.data)
                } else if (returned.error != null) {
                    promise.resolve(returned.error.encode())
                } else {
                    promise.reject(returned.failReason.toString(), "${returned.throwable}")
                }
            } else {
                // Reached when no EpsonRTPrinter is in the snapshot.
                failWithUnknownReason("setReceiptLogo", promise)
            }
        }
    }

    override fun clearRtDisplay(printerId: String?) {
        bgScope.launch {
            clearRtDisplayTask(printerId)
        }
    }

    override fun reprintRtLastReceipt(promise: Promise) {
        bgScope.launch {
            // Never rejects: it resolves with the block's value, or with null when there is no
            // EpsonRTPrinter.
            promise.resolve(withEpsonRtPrinter { it.reprintLastReceipt() })
        }
    }

    override fun printRtDuplicateReceipt(orderDate: String, fiscalReceiptNumber: String, promise: Promise) {
        bgScope.launch {
            val returned = withEpsonRtPrinter {
                it.printDuplicateReceipt(orderDate, fiscalReceiptNumber)
            }
            // Unlike setRtReceiptLogo, every failure here resolves with the encoded error instead
            // of rejecting.
            if (returned != null) {
                if (returned.success) {
                    promise.resolve(returned.data)
                } else {
                    promise.resolve(returned.error.encode())
                }
            } else {
                failWithUnknownReason("printRtDuplicateReceipt", promise)
            }
        }
    }

    override fun startScanningForEpsonRtPrinters() {
        printerManager.startScanningForEpsonRtPrinters()
    }

    override fun stopScanningForEpsonRtPrinters() {
        printerManager.stopScanningForEpsonRtPrinters()
    }

    override fun readRtAutomaticZReport(promise: Promise) {
        bgScope.launch {
            val returned = withEpsonRtPrinter {
                it.readRtAutomaticZReportAction()
            }
            // A missing failReason falls back to EpsonRtResponseFailure.Unknown's value, both for
            // the reject code and in the message.
            if (returned != null) {
                if (returned.success) {
                    promise.resolve(returned.data)
                } else {
                    promise.reject(
                        returned.failReason?.value ?: EpsonRtResponseFailure.Unknown.value,
                        "readRtAutomaticZReport failed with with reason ${
                            returned.failReason?.value ?: EpsonRtResponseFailure.Unknown.value
                        }",
                    )
                }
            } else {
                failWithUnknownReason("readRtAutomaticZReport", promise)
            }
        }
    }

    override fun saveRtPrinterAuthentication(username: String, password: String, promise: Promise) {
        epsonRtPrinterSetupDelegate.saveRtPrinterAuthentication(username, password, promise)
    }

    override fun saveRtPrinterIpAddress(ipAddress: String, promise: Promise) {
        epsonRtPrinterSetupDelegate.saveRtPrinterIpAddress(ipAddress, promise)
    }

    override fun printRtZReport(promise: Promise) {
        bgScope.launch {
            // The reject code is failReason's string form and the message is the throwable's
            // string form.
            val returned = withEpsonRtPrinter { it.printZReport() }
            if (returned != null) {
                if (returned.success) {
                    promise.resolve(returned.data)
                } else {
                    promise.reject(returned.failReason.toString(), "${returned.throwable}")
                }
            } else {
                failWithUnknownReason("printRtZReport", promise)
            }
        }
    }

    override fun printRtXReport(promise: Promise) {
        bgScope.launch {
            // Same mapping as printRtZReport, for the X report.
            val returned = withEpsonRtPrinter { it.printXReport() }
            if (returned != null) {
                if (returned.success) {
                    promise.resolve(returned.data)
                } else {
                    promise.reject(returned.failReason.toString(), "${returned.throwable}")
                }
            } else {
                failWithUnknownReason("printRtXReport", promise)
            }
        }
    }

    override fun setRtAutomaticZReport(activation: Boolean, emissionTime: String, promise: Promise) {
        bgScope.launch {
            // On failure the reject code is a fixed sentence rather than failReason; only the
            // throwable text varies.
            val returned = withEpsonRtPrinter { printer ->
                printer.setRtAutomaticZReportAction(activation, emissionTime)
            }
            if (returned != null) {
                if (returned.success) {
                    promise.resolve(returned.data)
                } else {
                    promise.reject(
                        "setRtAutomaticZReport failed with unknown reason.",
                        "${returned.throwable}"
                    )
                }
            } else {
                failWithUnknownReason("setRtAutomaticZReport", promise)
            }
        }
    }

    override fun retrieveRtPrinterStatus(promise: Promise) {
        bgScope.launch {
            withEpsonRtPrinter { printer ->
                printer.retrieveRtPrinterStatusAction()
            }.also { result ->
                if (result != null) {
                    // Resolves null both when there is no EpsonRTPrinter and when rtResponse is
                    // null. Otherwise it merges three flags from rtResponse with connectionStatus
                    // and printerModel taken from the outer result.
                    promise.resolve(
                        result.rtResponse?.let { status ->
                            RNPrinterRtStatus(
                                isRtActive = status.isRtActive,
                                isDailyOpen = status.isDailyOpen,
                                zReportMustBePerformed = status.zReportMustBePerformed,
                                connectionStatus = result.connectionStatus.toConnectionStatus(),
                                printerModel = result.printerModel.toModel()
                            ).encode()
                        }
                    )
                } else {
                    promise.resolve(null)
                }
            }
        }
    }

    override fun retrieveEpsonRtNetworkScanProgress(promise: Promise) {
        // Runs on the calling thread, with no coroutine; the progress is encoded and resolved
        // directly.
        printerManager.retrieveEpsonRtNetworkScanProgress().also { progress ->
            promise.resolve(progress.encode())
        }
    }

    /**
     * Moves the state to Started and then starts the discovery and barcode-scan jobs, so the state
     * already reads Started while those jobs are being created.
     */
    private fun performStartSession(config: SessionConfig) {
        val currentState = sessionStateManager.state
        // Starting over a running or paused session first stops it, which cancels the old emission
        // and scan jobs and any pending stop job; without this they would be overwritten and keep
        // running unreferenced.
        if (currentState is SessionState.Started || currentState is SessionState.Paused) {
            onSessionStopped() // If session already started, make sure to stop it
        }
        Logger.info(TAG, "Logged in session started")
        sessionStateManager.transitionToStarted(config)
        startPrinterDiscovery(config.discoveryMode)
        monitorBarcodeScanEvents()
    }

    /**
     * Leaves the state unchanged. onSessionStopped sets Stopped itself, and the delayed pause job
     * deliberately leaves it Paused.
     */
    private fun performStopSession() {
        Logger.info(TAG, "Logged in session stopped")
        stopPrinterDiscovery()
        stopMonitoringBarcodeScanEvents()
    }

    private fun startPrinterDiscovery(discoveryMode: DiscoveryMode) {
        // The emission collector is launched before discovery starts. The returned job is kept so
        // stopPrinterDiscovery can cancel it.
        printerEmissionJob = observeDiscoveredPrinters(
            flow = printerManager.printers,
            emitter = eventEmitter,
        )
        printerManager.startPrinterDiscovery(discoveryMode)
    }

    private fun stopPrinterDiscovery() {
        Logger.info(TAG, "Stopping printer discovery...")
        // The collector is cancelled before discovery stops, so no list changes produced while
        // stopping are forwarded to JS.
        printerEmissionJob?.cancel()
        printerEmissionJob = null
        printerManager.stopPrinterDiscovery()
    }

    /**
     * Runs [printTask] on the default or first available printer and reports each result to analytics.
     * Returns null if no printer is available.
     */
    private suspend fun <T : PrintResult> printOnDefaultOrNextConnectedPrinter(printTask: suspend (ReceiptPrinter) -> List<T>): List<T>? {
        // The snapshot is read once; a printer that appears after this point is not used for this
        // print.
        val printer = printerManager.printerListSnapshot.defaultOrFirstAvailable()
        if (printer == null) {
            Logger.info(
                tag = TAG,
                message = "Failed to print as there was no printer available to print receipts",
            )
            return null
        }

        // A task may return several results, for example one per page or copy. Each one is logged
        // and reported on its own below.
        val results: List<T> = printTask.invoke(printer)
        // The when covers only Failure and Success, so every result produces exactly one analytics
        // event tagged with the chosen printer's model, connection type and default flag.
        results.forEach { printResult ->
            when (printResult) {
                is PrintResult.Failure -> {
                    Logger.error(
                        tag = TAG,
                        message = "Failed to print receipt with the error: ${printResult.data}",
                        error = IllegalStateException("${printResult.data}")
                    )
                    analyticsReporter.sendEvent(
                        AnalyticsEvent.FailedToPrint(
                            printerModel = printer.model,
                            connectionType = printer.connectionType,
                            isDefault = printer.isDefault,
                            errorInformation = "${printResult.data}",
                            durationInMs = printResult.durationInMs,
                            isRenderedWithLiquid = printResult.isRenderedWithLiquid
                        )
                    )
                }
                is PrintResult.Success -> {
                    analyticsReporter.sendEvent(
                        AnalyticsEvent.PrintSuccessful(
                            printerModel = printer.model,
                            connectionType = printer.connectionType,
                            isDefault = printer.isDefault,
                            byteCount = printResult.byteCount,
                            durationInMs = printResult.durationInMs,
                            isRenderedWithLiquid = printResult.isRenderedWithLiquid
                        )
                    )
                }
            }
        }
        return results
    }

    private fun Promise.resolveWithPrintResults(printResults: List<PrintResult>?) {
        // Null means no printer was found and resolves false. Results [Success, Failure] resolve
        // false, and [Success, Success] resolve true. An empty list also resolves true, because
        // all() holds for an empty list.
        if (printResults != null) {
            val success = printResults.all { it is PrintResult.Success }
            resolve(success)
        } else {
            resolve(false)
        }
    }

    private fun failWithUnknownReason(methodName: String, promise: Promise) {
        // The reject code embeds methodName and the message is the fixed text Unknown; callers use
        // this when withEpsonRtPrinter gives null.
        promise.reject("{$methodName} failed with unknown reason.", "Unknown")
    }

    internal suspend fun printOutSalesReceipt(
        printer: ReceiptPrinter,
        data: ReceiptData,
        printingConfig: ReceiptPrintingConfig,
    ): List<PrintResult> {
        // An EpsonRTPrinter takes the RT path, which adds a logo index, a VAT table and extra
        // copies. Every other printer uses the delegate's plain three-argument call.
        return if (printer is EpsonRTPrinter) {
            val rtResults = printOutRTSalesReceipt(
                printer = printer,
                data = data,
                printingConfig = printingConfig,
            )
            rtResults
        } else {
            printingDelegate.printSalesReceipt(printer, data, printingConfig)
        }
    }

    private suspend fun printOutRTSalesReceipt(
        printer: ReceiptPrinter,
        data: ReceiptData,
        printingConfig: ReceiptPrintingConfig,
    ): List<PrintResult> {
        // printOutSalesReceipt only calls this with an EpsonRTPrinter; the check also smart-casts
        // printer so vatTable can be read.
        if (printer !is EpsonRTPrinter) return emptyList()

        // printer.vatTable is read from the printer instance at print time.
        val printResults = printingDelegate.printSalesReceipt(
            printer = printer,
            receiptData = data,
            config = printingConfig,
            logoIndex = COMMERCIAL_DOCUMENT_LOGO_INDEX,
            vatTable = printer.vatTable,
        )
        // we only need the copies for successful prints
        val rtReprintLoops = if (printResults.firstOrNull() is PrintResult.Success) {
            // Only the first result decides whether copies are made. With copiesCount 3 and a
            // Success, the printer reprints twice, since the original counts as the first copy.
            // With copiesCount 1 nothing is reprinted, and with 0 the count is -1, which makes
            // repeat do nothing.
            printingConfig.copiesCount - 1
        } else {
            0
        }
        // prints final commercial document copies on the rt printer
        repeat(rtReprintLoops) { printer.reprintLastReceipt() }
        return printResults
    }

    /**
     * Once a fresh session begins; for each printer Add a subscription to printer's state flow (Printer emission)
     * to RN
     */
    private fun observeDiscoveredPrinters(
        flow: Flow<List<ReceiptPrinter>>,
        emitter: RCTDeviceEventEmitter
    ) = bgScope.launch {
        // The launched job is stored in printerEmissionJob by startPrinterDiscovery and cancelled
        // by stopPrinterDiscovery.
        observeDiscoveredPrintersTask(flow, emitter)
    }

    private fun monitorBarcodeScanEvents() {
        scanEventJob = bgScope.launch {
            // Collection continues until scanEventJob is cancelled; the collector receives this
            // module so it can reach the module's internal members.
            printerManager.mPopScanEvents.collect(BarcodeScanEventCollector(this@PrinterModuleCommon))
        }
    }

    private fun stopMonitoringBarcodeScanEvents() {
        scanEventJob?.cancel() // Stop listening for scan events
        scanEventJob = null
    }

    /**
     * Produces one JS object per result. For example, a successful EpsonRt result becomes type
     * "EPSON_RT", success true, with the encoded response as payload, or a null payload when there
     * is no response.
     */
    private fun encode(result: RNPrintResult): WritableMap {
        val map = createWritableMap()
        map.putValue("type", result.type.name)
        map.putValue("success", result.success)
        map.putValue("payload", result.payload)
        return map
    }

    internal fun List<RNPrintResult>.encode(): WritableArray {
        val array = createWritableArray()
        // Keeps the input order, so JS sees the results in the order the print task returned them.
        this.forEach { array.pushValue(encode(it)) }
        return array
    }

    internal fun toRNPrintResults(printResults: List<PrintResult>): List<RNPrintResult> {
        // Each Success subtype maps to a fixed result type. Only EpsonRt and Preview carry a
        // payload: the encoded response, or a map holding encodedImage.
        return printResults.map { result ->
            when (result) {
                is PrintResult.Success.Star -> RNPrintResult(
                    type = RNPrinterResultType.STAR_MICRONICS,
                    success = true
                )
                is PrintResult.Success.Epson -> RNPrintResult(
                    type = RNPrinterResultType.EPSON,
                    success = true
                )
                is PrintResult.Success.EpsonRt -> RNPrintResult(
                    type = RNPrinterResultType.EPSON_RT,
                    success = true,
                    payload = result.response?.encode(),
                )
                is PrintResult.Success.Preview -> RNPrintResult(
                    type = RNPrinterResultType.PREVIEW,
                    success = true,
                    payload = createWritableMap().apply {
                        putValue("encodedImage", result.encodedImage)
                    },
                )
                is PrintResult.Failure -> {
                    Logger.error(
                        tag = TAG,
                        message = "Failed to print receipt on ${result.model}",
                        error = IllegalStateException("${result.data}"),
                    )
                    RNPrintResult(
                        type = when (result.model) {
                            is PrinterModel.Epson.Unknown,
                            is PrinterModel.Epson.FP81IIRT,
                            is PrinterModel.Epson.FP90IIIRT,
                            -> RNPrinterResultType.EPSON_RT

                            is PrinterModel.Epson.TM30II,
                            is PrinterModel.Epson.TM30III,
                            -> RNPrinterResultType.EPSON

                            is PrinterModel.StarMicronics -> RNPrinterResultType.STAR_MICRONICS
                            is PrinterModel.Preview -> RNPrinterResultType.PREVIEW
                        },
                        success = false,
                        payload = (result.data as? EpsonRtStatus)
                            ?.copy(printerModel = result.model.toModel())
                            .encode(),
                    )
                }
            }
        }
    }

    /** Runs [block] on the first known [EpsonRTPrinter], or returns null if there is none. */
    private suspend fun <T> withEpsonRtPrinter(
        block: suspend (EpsonRTPrinter) -> T
    ): T? {
        // Picks the first EpsonRTPrinter in snapshot order. A null return cannot be told apart
        // from a block that itself returned null.
        val rtPrinter = printerManager.printerListSnapshot.filterIsInstance<EpsonRTPrinter>().firstOrNull()
        return rtPrinter?.let { block(it) }
    }

    /**
     * The JS side looks the module up under this name in React Native's NativeModules registry, so
     * changing it breaks that lookup.
     */
    override fun getName(): String = "PrinterSDKModule"

    companion object {
        const val MILLIS_BEFORE_DISCOVERY_STOPS = 300_000L // 5 minutes
        internal const val TAG = "PrinterModule"
        private const val AUTO_CONNECTION_MAX_TIME_MILLIS = 15000L // 15 seconds
        /**
         * Passed as logoIndex when printing sales receipts on an EpsonRTPrinter.
         */
        private const val COMMERCIAL_DOCUMENT_LOGO_INDEX = 1
        /**
         * Stripped from image URLs in setRtReceiptLogo before they reach the printer.
         */
        private const val FILE_PREFIX = "file://"
        /**
         * The event name JS listens on for the encoded test-print results emitted by
         * printTestReceipt.
         */
        internal const val EVENT_PRINT_RESULT = "PRINT_RESULT_EVENT"
    }
}

/*
 * Bridges printer operations from React Native JavaScript to a shared PrinterModuleCommon on
 * Android. Every PrinterModule method is forwarded unchanged to that common instance. The common
 * instance is built from a PrinterManager set up for Android, with an HTML-to-image receipt
 * printing delegate. This class adds Android pieces: a Bluetooth unbonding callback used when a
 * printer is forgotten, a Wi-Fi IP lookup, and a coroutine that feeds simulation data from a
 * StateFlow for the module's lifetime. The JS event emitter, Bluetooth manager and receipt
 * generator are lazy, so each is resolved on first use. invalidate ends the session and cancels
 * the coroutine scope.
 */
package com.shopify.pos.printer.reactnative

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.net.wifi.WifiManager

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.shopify.pos.printer.PrinterManager
import com.shopify.pos.printer.analytics.RNAnalyticsReporter
import com.shopify.pos.printer.initForAndroid
import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.simulator.platform.PlatformUtil
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.receipt.HtmlReceiptGenerator
import com.shopify.pos.receipt.HtmlToImageConverterImpl

import java.lang.reflect.Method
import java.net.InetAddress
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

/**
 * The simulationDataFlow is collected from init for as long as the module lives; reactContext
 * supplies the JS emitter, system services and the receipt image converter.
 */
@Suppress("unused")
class AndroidPrinterModule(
    reactContext: ReactApplicationContext,
    private val simulationDataFlow: StateFlow<SimulationData?>
) : ReactContextBaseJavaModule(reactContext), PrinterModule {
    private val context = reactContext
    /**
     * Owns the simulation collector started in init; it stays alive until invalidate cancels it.
     */
    private val backgroundScope = CoroutineScope(Dispatchers.Default)
    /**
     * The emitter is passed as a lambda, so it is read only when the reporter invokes it, not
     * while this field is built, which is before the lazy delegate below exists.
     */
    private val analyticsReporter = RNAnalyticsReporter { eventEmitter }

    /**
     * Resolved from the JS side on first access and cached for later events; shared by analytics
     * and PrinterModuleCommon through lambdas.
     */
    private val eventEmitter: DeviceEventManagerModule.RCTDeviceEventEmitter by lazy {
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
    }

    /**
     * Only the forget-printer callback needs this service, so it is fetched on first forget.
     */
    private val bluetoothManager: BluetoothManager by lazy {
        reactContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }

    private val htmlReceiptGenerator: HtmlReceiptGenerator by lazy {
        HtmlReceiptGenerator(HtmlToImageConverterImpl(reactContext))
    }

    /**
     * The forget callback looks up a bonded device whose address equals the given string and
     * unbonds it; if no bonded device matches, nothing happens.
     */
    private val printerModule: PrinterModule = PrinterModuleCommon(
        PrinterManager.initForAndroid(
            forgetBluetoothPrinterDelegate = { address: String ->
                val bluetoothAdapter = bluetoothManager.adapter

                getBondedDevice(bluetoothAdapter, address)?.let {
                    // The Boolean from removeBond is discarded, so the callback cannot report a
                    // failed unbond.
                    removeBond(it)
                }
            },
            context = reactContext,
            analyticsReporter = analyticsReporter,
        ),
        eventEmitterProvider = { eventEmitter },
        printingDelegate = PrintingDelegateImpl(
            AndroidReceiptManager(
                reactContext,
                htmlReceiptGenerator
            )
        ),
        analyticsReporter = analyticsReporter
    )

    /**
     * init runs after the property initializers above, so printerModule already exists when the
     * collector starts receiving values.
     */
    init {
        Logger.debug("AndroidPrinterModule", "Initializing PrinterSDKModule")
        // Collecting a StateFlow never completes on its own; this coroutine ends only when
        // backgroundScope is cancelled in invalidate.
        backgroundScope.launch {
            simulationDataFlow.collect(SimulationDataCollector(this@AndroidPrinterModule))
        }
    }

    /**
     * Compares addresses with exact string equality, so case must match the adapter's format;
     * returns null when no bonded device matches or the bonded set is empty.
     */
    private fun getBondedDevice(bluetoothAdapter: BluetoothAdapter, uniqueId: String): BluetoothDevice? = bluetoothAdapter.bondedDevices.firstOrNull { it.address == uniqueId }

    /**
     * Not exposed to JS; reads the IPv4 address assigned by DHCP on the Wi-Fi interface as a
     * packed Int.
     */
    fun getDeviceIpAddress(): String {
        val wifiManager = reactApplicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return intToInetAddress(wifiManager.dhcpInfo.ipAddress)
    }

    /**
     * The Int holds the lowest byte first, so bytes are taken from the low end. For example,
     * 0x0101A8C0 gives C0, A8, 01, 01, which is 192.168.1.1. On an emulator the loopback address
     * is returned instead, though the bytes are still built.
     */
    private fun intToInetAddress(hostAddress: Int): String = try {
        val address = byteArrayOf(
            (hostAddress and 0xff).toByte(),
            (hostAddress shr 8 and 0xff).toByte(),
            (hostAddress shr 16 and 0xff).toByte(),
            (hostAddress shr 24 and 0xff).toByte()
        ).let {
            if (PlatformUtil.isEmulator()) {
                "127.0.0.1"
            } else {
                InetAddress.getByAddress(it).toString().substring(1)
            }
        }
        address
    } catch (ex: UnknownHostException) {
        Logger.error("AndroidPrinterModule", "Error while trying to get ip address for this device", ex)
        "0.0.0.0"
    }

    /**
     * Returns true when the reflective call completes without throwing; the value the invoked
     * method returns is not examined.
     */
    private fun removeBond(device: BluetoothDevice): Boolean {
        var result = false
        try {
            // removeBond is not part of the public API, so it is called through reflection
            val method: Method = device.javaClass.getMethod("removeBond")
            method.invoke(device)
            result = true
        } catch (e: Exception) {
            Logger.error("AndroidPrinterModule", "Error while trying to remove bonded device ${device.name}", e)
        }
        return result
    }

    @ReactMethod
    override fun clearRtDisplay(deviceId: String?) {
        printerModule.clearRtDisplay(deviceId)
    }

    @ReactMethod
    override fun connectToEpsonPrinterAccessPoint(ssid: String, password: String, promise: Promise) {
        printerModule.connectToEpsonPrinterAccessPoint(ssid, password, promise)
    }

    @ReactMethod
    override fun connectToStarPrinterAccessPoint(accessPoint: ReadableMap, promise: Promise) {
        printerModule.connectToStarPrinterAccessPoint(accessPoint, promise)
    }

    @ReactMethod
    override fun disablePreviewPrinter() {
        printerModule.disablePreviewPrinter()
    }

    @ReactMethod
    override fun discoverPrinters(connectionType: String) {
        printerModule.discoverPrinters(connectionType)
    }

    @ReactMethod
    override fun enablePreviewPrinter() {
        printerModule.enablePreviewPrinter()
    }

    @ReactMethod
    override fun fetchBluetoothPrinter(bluetoothAddress: String, promise: Promise) {
        printerModule.fetchBluetoothPrinter(bluetoothAddress, promise)
    }

    @ReactMethod
    override fun fetchUsbPrinter(printerModel: String, promise: Promise) {
        printerModule.fetchUsbPrinter(printerModel, promise)
    }

    @ReactMethod
    override fun forgetAllPrinters() {
        printerModule.forgetAllPrinters()
    }

    @ReactMethod
    override fun forgetPrinter(printerId: String) {
        printerModule.forgetPrinter(printerId)
    }

    /**
     * The bridge registers this module under the name the common module returns.
     */
    override fun getName(): String = printerModule.getName()

    /**
     * super runs first, then the printing session is stopped, then the scope is cancelled, which
     * stops simulation collection; the module is not expected to be used afterwards.
     */
    override fun invalidate() {
        super.invalidate()
        printerModule.onSessionStopped()
        backgroundScope.cancel()
    }

    @ReactMethod
    override fun onSessionPaused() {
        printerModule.onSessionPaused()
    }

    @ReactMethod
    override fun onSessionResumed() {
        printerModule.onSessionResumed()
    }

    @ReactMethod
    override fun onSessionStarted(sessionConfig: ReadableMap) {
        printerModule.onSessionStarted(sessionConfig)
    }

    /**
     * invalidate also calls the common onSessionStopped, so it can run twice when JS stops the
     * session before teardown.
     */
    @ReactMethod
    override fun onSessionStopped() {
        printerModule.onSessionStopped()
    }

    @ReactMethod
    override fun openCashDrawer(deviceId: String?) {
        printerModule.openCashDrawer(deviceId)
    }

    @ReactMethod
    override fun printCashTrackingReceipt(cashTrackingSession: ReadableMap, promise: Promise) {
        printerModule.printCashTrackingReceipt(cashTrackingSession, promise)
    }

    /**
     * copies and the array of HTML strings go straight to the common module, which renders them
     * through the AndroidReceiptManager delegate.
     */
    @ReactMethod
    override fun printHtmlReceipt(htmls: ReadableArray, copies: Int, promise: Promise) {
        printerModule.printHtmlReceipt(htmls, copies, promise)
    }

    @ReactMethod
    override fun printPdfFile(fileUrl: String, promise: Promise) {
        printerModule.printPdfFile(fileUrl, promise)
    }

    @ReactMethod
    override fun printRtDuplicateReceipt(orderDate: String, fiscalReceiptNumber: String, promise: Promise) {
        printerModule.printRtDuplicateReceipt(orderDate, fiscalReceiptNumber, promise)
    }

    @ReactMethod
    override fun printRtXReport(promise: Promise) {
        printerModule.printRtXReport(promise)
    }

    @ReactMethod
    override fun printRtZReport(promise: Promise) {
        printerModule.printRtZReport(promise)
    }

    /**
     * orderId, isReprint and locationId may arrive as null from JS and are forwarded as null.
     */
    @ReactMethod
    override fun printSalesReceipt(
        receiptDataMap: ReadableMap,
        receiptOptionsDataMap: ReadableMap,
        source: String,
        app: String,
        type: String,
        orderId: String?,
        isReprint: Boolean?,
        locationId: String?,
        promise: Promise
    ) {
        printerModule.printSalesReceipt(
            receiptDataMap,
            receiptOptionsDataMap,
            source,
            app,
            type,
            orderId,
            isReprint,
            locationId,
            promise
        )
    }

    @ReactMethod
    override fun printSlipReceipt(slipReceiptDataMap: ReadableMap, receiptOptionsDataMap: ReadableMap, promise: Promise) {
        printerModule.printSlipReceipt(slipReceiptDataMap, receiptOptionsDataMap, promise)
    }

    @Suppress("unused")
    override fun printTestPrintRequest(printRequest: PrintRequest) {
        printerModule.printTestPrintRequest(printRequest)
    }

    @ReactMethod
    override fun printTestReceipt(
        shopDefaultCurrency: String,
        shopDomain: String,
        shopId: Int,
        shopName: String,
        printerId: String,
        promise: Promise
    ) {
        printerModule.printTestReceipt(shopDefaultCurrency, shopDomain, shopId, shopName, printerId, promise)
    }

    @ReactMethod
    override fun readRtAutomaticZReport(promise: Promise) {
        printerModule.readRtAutomaticZReport(promise)
    }

    @ReactMethod
    override fun reprintRtLastReceipt(promise: Promise) {
        printerModule.reprintRtLastReceipt(promise)
    }

    @ReactMethod
    override fun retrieveEpsonRtNetworkScanProgress(promise: Promise) {
        printerModule.retrieveEpsonRtNetworkScanProgress(promise)
    }

    @ReactMethod
    override fun retrieveRtPrinterStatus(promise: Promise) {
        printerModule.retrieveRtPrinterStatus(promise)
    }

    @ReactMethod
    override fun saveDefaultPrinter(printerId: String?) {
        printerModule.saveDefaultPrinter(printerId)
    }

    @ReactMethod
    override fun savePrinterDisplayName(printerId: String, displayName: String) {
        printerModule.savePrinterDisplayName(printerId, displayName)
    }

    @ReactMethod
    override fun saveRtPrinterAuthentication(username: String, password: String, promise: Promise) {
        printerModule.saveRtPrinterAuthentication(username, password, promise)
    }

    @ReactMethod
    override fun saveRtPrinterIpAddress(ipAddress: String, promise: Promise) {
        printerModule.saveRtPrinterIpAddress(ipAddress, promise)
    }

    @ReactMethod
    override fun scanForEpsonBLEDevices() {
        printerModule.scanForEpsonBLEDevices()
    }

    @ReactMethod
    override fun setRtAutomaticZReport(enabled: Boolean, emissionTime: String, promise: Promise) {
        printerModule.setRtAutomaticZReport(enabled, emissionTime, promise)
    }

    @ReactMethod
    override fun setRtReceiptLogo(imageUrl: String, promise: Promise) {
        printerModule.setRtReceiptLogo(imageUrl, promise)
    }

    @ReactMethod
    override fun setupEpsonPrinterOnNetwork(
        credentials: ReadableMap,
        model: String,
        serialNumber: String,
        promise: Promise
    ) {
        printerModule.setupEpsonPrinterOnNetwork(credentials, model, serialNumber, promise)
    }

    @ReactMethod
    override fun setupStarAdapterOnNetwork(ssid: String, password: String, promise: Promise) {
        printerModule.setupStarAdapterOnNetwork(ssid, password, promise)
    }

    @ReactMethod
    override fun setupStarPrinterOnNetwork(ssid: String, password: String, security: String, promise: Promise) {
        printerModule.setupStarPrinterOnNetwork(ssid, password, security, promise)
    }

    @ReactMethod
    override fun startEpsonPrinterPairing() {
        printerModule.startEpsonPrinterPairing()
    }

    @ReactMethod
    override fun startScanningForEpsonRtPrinters() {
        printerModule.startScanningForEpsonRtPrinters()
    }

    @ReactMethod
    override fun startScanningForStarPrinterAccessPoints() {
        printerModule.startScanningForStarPrinterAccessPoints()
    }

    /**
     * Not annotated for the bridge, so JS cannot call it; only Kotlin code holding this instance
     * can start a simulation here.
     */
    override fun startSimulation(host: String, deviceName: String, serviceId: String) {
        printerModule.startSimulation(host, deviceName, serviceId)
    }

    @ReactMethod
    override fun startStarPrinterPairing() {
        printerModule.startStarPrinterPairing()
    }

    @ReactMethod
    override fun stopEpsonPrinterPairing() {
        printerModule.stopEpsonPrinterPairing()
    }

    @ReactMethod
    override fun stopScanForEpsonBLEDevices() {
        printerModule.stopScanForEpsonBLEDevices()
    }

    @ReactMethod
    override fun stopScanningForEpsonRtPrinters() {
        printerModule.stopScanningForEpsonRtPrinters()
    }

    @ReactMethod
    override fun stopScanningForStarPrinterAccessPoints() {
        printerModule.stopScanningForStarPrinterAccessPoints()
    }

    /**
     * Like startSimulation, reachable only from Kotlin, not from JS.
     */
    override fun stopSimulation() {
        printerModule.stopSimulation()
    }

    @ReactMethod
    override fun stopStarPrinterPairing() {
        printerModule.stopStarPrinterPairing()
    }

    /**
     * The promise is handed over unchanged, so the common module decides how it settles.
     */
    @ReactMethod
    override fun toggleAutoConnection(printerId: String, promise: Promise) {
        printerModule.toggleAutoConnection(printerId, promise)
    }
}

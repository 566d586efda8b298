/*
 * Connects React Native calls for setting up an Epson printer over Wi-Fi to one Epson pairing
 * session that is created on first use and then reused. Each public operation gets the cached
 * session through withPairingSession, launches its work on backgroundScope, and then resolves a
 * promise or emits an event. BLE scan results go to JavaScript as a "PRINTER_BLE_SCAN_RESULTS"
 * event, not through a promise. Starting pairing halts printer discovery; stopping pairing closes
 * the Epson session and restarts discovery only when the session state is Started.
 */
package com.shopify.pos.printer.reactnative

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.shopify.pos.kmmshared.reactnative.bridge.createWritableArray
import com.shopify.pos.kmmshared.reactnative.bridge.pushValue
import com.shopify.pos.printer.PairingSession
import com.shopify.pos.printer.PrinterManager
import com.shopify.pos.printer.model.EpsonBLEInfo
import com.shopify.pos.printer.model.EpsonWifiSetupConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class EpsonWifiPrinterSetupDelegateImpl(
    private val printerManager: PrinterManager,
    private val backgroundScope: CoroutineScope,
    eventEmitterProvider: () -> DeviceEventManagerModule.RCTDeviceEventEmitter,
    private val sessionStateManager: SessionStateManager
) : EpsonWifiPrinterSetupDelegate {
    /**
     * Shared by every operation. It stays null until the first withPairingSession call and is
     * cleared by stopEpsonPrinterPairing, so the next call opens a new session.
     */
    private var printerPairingSession: PairingSession? = null

    /**
     * Lazy, so eventEmitterProvider is called only when the first scan result is emitted, not at
     * construction.
     */
    private val eventEmitter by lazy {
        eventEmitterProvider()
    }

    override fun connectToEpsonPrinterAccessPoint(ssid: String, password: String, promise: Promise) {
        // If the cached session is not an EpsonWifiPrinter, the block is skipped and the promise
        // is never resolved.
        withPairingSession<PairingSession.EpsonWifiPrinter> {
            connectToEpsonPrinterAccessPoint(backgroundScope, it, ssid, password, promise)
        }
    }

    override fun setupEpsonPrinterOnNetwork(config: EpsonWifiSetupConfig, promise: Promise) {
        withPairingSession<PairingSession.EpsonWifiPrinter> {
            setupEpsonPrinterOnNetwork(backgroundScope, config, it, promise)
        }
    }

    private fun createEpsonWifiSettingsConfig(config: EpsonWifiSetupConfig): JsonObject {
        /*
        ```
        {
          Rev: "1"
          Setting: {
            WifiCfg: {
                CommStd_Select: "Auto"
                NwMode_Select: "Infrastructure"
                Ssid: "example-network"
                EncType_Select: "WPA-PSK"
                WpaPsk: {
                    Key: "examplePassword"
                }
            }
            TcpIpCfg: {
                IpV4: {
                    Acquiring_Select: "Auto"
                }
            }
          }
          FormatName: "TM-Form"
        }
        ```
         */
        return buildJsonObject {
            put("Rev", "1")
            put("Setting", buildJsonObject {
                put("WifiCfg", buildJsonObject {
                    put("CommStd_Select", "Auto")
                    put("NwMode_Select", "Infrastructure")
                    put("Ssid", config.credentials.ssid)
                    // When security is exactly "None", both EncType_Select and WpaPsk are left
                    // out, so an open network sends only Ssid under WifiCfg. Any other value, such
                    // as "WPA-PSK", is passed through unchanged as the encryption type, with the
                    // password as Key.
                    if (config.credentials.security != "None") {
                        put("EncType_Select", config.credentials.security)
                        put("WpaPsk", buildJsonObject {
                            put("Key", config.credentials.password)
                        })
                    }
                })
                put("TcpIpCfg", buildJsonObject {
                    put("IpV4", buildJsonObject {
                        put("Acquiring_Select", "Auto")
                    })
                })
            })
            put("FormatName", "TM-Form")
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    private fun EpsonBLEInfo.encodeToRNInfo(): WritableMap? {
        // A missing serial number is sent to JavaScript as an empty string.
        return model.value.let { model ->
            RNSerialization.encode(
                RNEpsonBLEInfo(model, serialNumber ?: ""),
                RNEpsonBLEInfo.serializer()
            )
        }
    }

    private fun scanForEpsonBLEInfo(
        scope: CoroutineScope,
        printer: PairingSession.EpsonWifiPrinter
    ) = scope.launch {
        // The event below is emitted once, after this call returns its whole list. An empty list
        // still emits an empty array.
        val results = printer.scanForEpsonBLEInfo(5000L)
        val writableArray = createWritableArray()
        results.forEach { info ->
            writableArray.pushValue(info.encodeToRNInfo())
        }
        eventEmitter.emit("PRINTER_BLE_SCAN_RESULTS", writableArray)
    }

    private fun connectToEpsonPrinterAccessPoint(
        scope: CoroutineScope,
        printer: PairingSession.EpsonWifiPrinter,
        ssid: String,
        password: String,
        promise: Promise
    )= scope.launch {
        // The promise resolves only after connectToPrinterAccessPoint returns, and it carries that
        // call's result unchanged.
        promise.resolve(printer.connectToPrinterAccessPoint(ssid, password))
    }

    private fun setupEpsonPrinterOnNetwork(
        scope: CoroutineScope,
        config: EpsonWifiSetupConfig,
        printer: PairingSession.EpsonWifiPrinter,
        promise: Promise
    ) = scope.launch {
        // The settings JSON is rebuilt from config on every call; nothing is cached between
        // setups.
        val jsonSettings = createEpsonWifiSettingsConfig(config)
        val model = config.model
        val serialNumber = config.serialNumber
        promise.resolve(
            printer.setupPrinterOnNetwork(jsonSettings, model, serialNumber, 120000L)
        )
    }

    /**
     * The first call creates an Epson session and caches it, and later calls reuse it. reified
     * lets the as? T check run at runtime: if the cached session is not a T, function is silently
     * skipped.
     */
    private inline fun <reified T: PairingSession> withPairingSession(function: (T) -> Unit) {
        val printerPairingSession = (
                printerPairingSession
                    ?: printerManager.startPairingSession(PairingSession.Type.Epson)
                        .also { printerPairingSession = it }
            )
        (printerPairingSession as? T)?.let { f ->
            function(f)
        }
    }

    override fun scanForEpsonBLEDevices() {
        withPairingSession<PairingSession.EpsonWifiPrinter> {
            scanForEpsonBLEInfo(backgroundScope, it)
        }
    }

    override fun startEpsonPrinterPairing() {
        // No session is created here. It is created on the first scan, connect or setup call.
        printerManager.stopPrinterDiscovery()
    }

    /**
     * Only an Epson Wi-Fi session is closed and cleared here. Any other cached session is left in
     * place.
     */
    override fun stopEpsonPrinterPairing() {
        (printerPairingSession as? PairingSession.EpsonWifiPrinter)?.let {
            it.close()
            printerPairingSession = null
        }
        // Discovery resumes with the discovery mode from the active session config. If the state
        // is anything other than Started, discovery stays stopped.
        val state = sessionStateManager.state
        if (state is SessionState.Started) {
            printerManager.startPrinterDiscovery(
                state.sessionConfig.discoveryMode
            )
        }
    }

    override fun stopScanForEpsonBLEDevices() {
        // With no cached session, this call first starts a new Epson pairing session and then
        // stops its scan.
        withPairingSession<PairingSession.EpsonWifiPrinter> {
            it.stopScanForEpsonBLEDevices()
        }
    }
}

/*
 * Tracks Wi-Fi connection attempts, network scans and saved configurations through Android's
 * WifiManager, and exposes the state as StateFlows. A connect call records the attempt's
 * configuration, sets processing to true and resets the authentication result, then asks the
 * platform to connect. The supplicant-state broadcast receiver is handed those two flows.
 * Collectors started in init react to them: on Success the attempt's configuration is saved, any
 * non-None result is logged when a scan result exists, and the attempt is cleared once processing
 * turns false. Scanning retries startScan in a background job, while refreshWifiScanResults reads
 * the platform's current results, removes duplicates and orders them.
 */
package com.stripe.core.connectivity

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import androidx.annotation.VisibleForTesting
import com.stripe.jvmcore.logging.terminal.log.Log
import com.stripe.jvmcore.strings.surroundInDoubleQuotes
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * signalConvertor maps each ScanResult's raw level to a SignalStrength, whose level drives every
 * ordering step in transformScanResults.
 */
internal class DefaultWifiConnectionRepository(
    context: Context,
    private val wifiManager: WifiManager,
    private val wifiConfigurationStore: WifiConfigurationStore,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val signalConvertor: (Int) -> SignalStrength,
    private val logger: Log,
    private val connectivityLogger: ConnectivityLogger
) : WifiConnectionRepository {
    private companion object {
        /**
         * Applied after every startScan call, including a successful one, so a scan job runs for
         * up to 5 × 1000 ms.
         */
        const val WIFI_SCAN_WAIT_MILLIS = 1000L

        const val MAX_WIFI_SCAN_ATTEMPT_COUNT = 5
    }

    /**
     * wifiScanResult is null on the SSID-and-password path, so attempts made that way are saved on
     * Success but never sent to connectivityLogger.
     */
    data class WifiConnectionAttemptMetadata(
        val inProcessWifiConfig: WifiConfiguration,
        val wifiScanResult: WifiScanResult? = null
    )

    /**
     * Holds at most one scan job; getAndSet in updateScanJob lets each new scan cancel the one
     * before it.
     */
    private val _scanJob = AtomicReference<Job?>(null)
    private val _wifiScanResultsFlow = MutableStateFlow<List<WifiScanResult>>(listOf())
    override val wifiScanResultsFlow: StateFlow<List<WifiScanResult>> =
        _wifiScanResultsFlow.asStateFlow()

    private val _isWifiConnectionProcessing = MutableStateFlow(false)
    override val isWifiConnectionProcessing: StateFlow<Boolean> = _isWifiConnectionProcessing.asStateFlow()

    private val _wifiAuthenticationResult = MutableStateFlow<WifiAuthenticationResult>(WifiAuthenticationResult.None)
    override val wifiAuthenticationResult: StateFlow<WifiAuthenticationResult> = _wifiAuthenticationResult.asStateFlow()

    /**
     * Set by the connect paths and cleared by the processing collector. Null means there is no
     * attempt to save or log results against.
     */
    private var _inProcessWifiConnectionAttempt: WifiConnectionAttemptMetadata? = null

    override val savedWifiConfigsFlow: SharedFlow<List<WifiConfiguration>> =
        wifiConfigurationStore.getConfiguredNetworksFlow()

    @VisibleForTesting
    internal val wifiStateBroadcastReceiver: WifiStateBroadcastReceiver = WifiStateBroadcastReceiver(
        _isWifiConnectionProcessing,
        _wifiAuthenticationResult,
        logger
    )

    init {
        // Being a StateFlow, this delivers the current value and then only changed values, so a
        // repeated identical result is not seen twice.
        wifiAuthenticationResult.onEach { authenticationResult ->
            _inProcessWifiConnectionAttempt?.let {
                if (authenticationResult == WifiAuthenticationResult.Success) {
                    wifiConfigurationStore.saveWifiConfiguration(it.inProcessWifiConfig)
                }

                if (authenticationResult != WifiAuthenticationResult.None) {
                    it.wifiScanResult?.originalScanResult?.let { result ->
                        connectivityLogger.logWifiConnectionEventAttempt(result, authenticationResult)
                    }
                }
            }
        }.launchIn(CoroutineScope(coroutineDispatcher))

        isWifiConnectionProcessing.onEach {
            // Clearing the attempt here stops later authentication results from being saved or
            // logged against an attempt that has finished.
            if (it.not()) _inProcessWifiConnectionAttempt = null
        }.launchIn(CoroutineScope(coroutineDispatcher))

        context.registerReceiver(wifiStateBroadcastReceiver, IntentFilter(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION))
    }

    override suspend fun connectToWifiNetwork(wifiScanResult: WifiScanResult, password: String) {
        withContext(coroutineDispatcher) {
            // Networks with unsupported security are ignored: no attempt is recorded and no flow
            // changes.
            if (wifiScanResult.security != WifiSecurity.UNSUPPORTED) {
                connectToSupportedWifiNetwork(wifiScanResult, password)
            }
        }
    }

    private suspend fun connectToSupportedWifiNetwork(wifiScanResult: WifiScanResult, password: String) {
        val networkConfig = WifiConfigurationUtilities.wifiConfigFromWifiScanResult(wifiScanResult, password)
        // Recorded before connecting, so a later Success saves exactly this configuration.
        _inProcessWifiConnectionAttempt = WifiConnectionAttemptMetadata(networkConfig, wifiScanResult)
        connectToWifiNetwork(networkConfig)
    }

    /**
     * Called directly, this records no attempt metadata, so a Success saves nothing unless a
     * wrapper has set _inProcessWifiConnectionAttempt first.
     */
    override suspend fun connectToWifiNetwork(wifiConfiguration: WifiConfiguration) {
        withContext(coroutineDispatcher) {
            _isWifiConnectionProcessing.value = true
            // Resetting to None lets a second consecutive Success be emitted as a change, which
            // the init collector needs in order to save the configuration again.
            _wifiAuthenticationResult.value = WifiAuthenticationResult.None
            WifiConfigurationUtilities.connectToNetwork(wifiManager, wifiConfiguration)
        }
    }

    private fun updateScanJob(scanJob: Job? = null) {
        // When scanJob is null this only cancels the running job. Cancellation is logged only if a
        // job was stored.
        _scanJob.getAndSet(scanJob)?.let {
            it.cancel()
            logger.d("Existing WiFi scan cancelled.")
        }
    }

    override suspend fun connectToWifiNetworkWithWPASecurity(
        networkName: String,
        password: String,
        isHidden: Boolean
    ) {
        withContext(coroutineDispatcher) {
            val networkConfig = WifiConfigurationUtilities.wifiConfigFromSSIDAndPassword(networkName, password, isHidden)
            _inProcessWifiConnectionAttempt = WifiConnectionAttemptMetadata(networkConfig, null)
            connectToWifiNetwork(networkConfig)
        }
    }

    override suspend fun forgetWifiConfiguration(wifiConfiguration: WifiConfiguration) {
        withContext(coroutineDispatcher) {
            // Removes the network from the platform first, then from the local store.
            WifiConfigurationUtilities.forgetWifiConfiguration(wifiManager, wifiConfiguration)
            wifiConfigurationStore.forgetWifiConfiguration(wifiConfiguration)
        }
    }

    override fun getWifiConfiguration(wifiSSID: WifiSSID): WifiConfiguration? =
        wifiConfigurationStore.getWifiConfiguration(wifiSSID)

    @SuppressLint("MissingPermission")
    override suspend fun refreshWifiScanResults() {
        withContext(coroutineDispatcher) {
            // Reads the platform's last cached results and does not start a scan.
            _wifiScanResultsFlow.value = transformScanResults(wifiManager.scanResults)
        }
    }

    override suspend fun scanForWifiNetworks() {
        updateScanJob()
        logger.d("Initiating WiFi network scan")

        updateScanJob(
            CoroutineScope(coroutineDispatcher).launch {
                var wifiScanStarted = false
                var attemptCount = 0
                // The pre-increment counts attempts from 1 to 5. For example, if two calls fail
                // and the third succeeds, attemptCount is 3. If all five fail, the check ends with
                // attemptCount at 6.
                while (wifiScanStarted.not() && ++attemptCount <= MAX_WIFI_SCAN_ATTEMPT_COUNT) {
                    wifiScanStarted = wifiManager.startScan()
                    delay(WIFI_SCAN_WAIT_MILLIS)
                }
                if (wifiScanStarted) {
                    logger.d("Successfully started WiFi scan after $attemptCount attempt(s)")
                } else {
                    // When every attempt failed, attemptCount is one past the last attempt
                    logger.d("Aborted WiFi scan after ${attemptCount - 1} failed attempts")
                }
                // Drops the finished job so a later updateScanJob does not cancel it and log a
                // false cancellation.
                _scanJob.set(null)
            }
        )
    }

    /**
     * Drops blank SSIDs and keeps the strongest entry per quoted SSID: the ascending sort lets
     * associateBy's last write win. Results are then ordered by level descending and by SSID
     * within each level. For example, A(2), A(3), B(3), C(1) becomes A(3), B(3), C(1).
     */
    override fun transformScanResults(scanResults: List<ScanResult>): List<WifiScanResult> {
        return scanResults.filterNot { it.SSID.isBlank() }
            .map {
                WifiScanResult(
                    WifiSSID(it.SSID.surroundInDoubleQuotes()),
                    WifiSecurity.fromCapabilities(it.capabilities),
                    signalStrength = signalConvertor(it.level),
                    it
                )
            }
            .sortedBy { it.signalStrength.level }
            // Keeps the strongest result per SSID
            .associateBy { it.ssid.value }
            .values
            .groupBy { it.signalStrength.level }
            .let { groupedResults ->
                groupedResults.keys
                    .sortedDescending()
                    .flatMap { signalStrengthLevel ->
                        groupedResults[signalStrengthLevel]
                            ?.sortedBy { it.ssid.value }
                            ?: emptyList()
                    }
            }
    }

    /**
     * Writes only to the local store. WifiManager is not touched.
     */
    override fun updateWifiConfiguration(wifiConfiguration: WifiConfiguration) {
        wifiConfigurationStore.saveWifiConfiguration(wifiConfiguration)
    }
}

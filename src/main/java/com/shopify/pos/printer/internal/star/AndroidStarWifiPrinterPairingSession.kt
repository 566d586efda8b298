/*
 * Runs pairing for Star Wi‑Fi printers on Android, handing network setup to the shared superclass
 * while an AccessPointManager controls the device's own Wi‑Fi link. Scan results are filtered to
 * Star SSID prefixes and turned into PrinterAccessPoint values, and connecting joins the chosen
 * SSID. After setup the printer access point is dropped. For Mcw10 and Tsp100 configs the system
 * Wi‑Fi panel then opens so the user can rejoin the shop network.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.shopify.pos.printer.internal.star

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.annotation.VisibleForTesting
import com.shopify.pos.printer.PairingSession
import com.shopify.pos.printer.internal.AccessPointManager
import com.shopify.pos.printer.internal.network.AndroidNetworkUtils
import com.shopify.pos.printer.internal.network.NetworkUtils
import com.shopify.pos.printer.internal.star.api.StarWifiPrinterApi
import com.shopify.pos.printer.internal.star.api.StarWifiPrinterApiImpl
import com.shopify.pos.printer.model.PrinterAccessPoint
import com.shopify.pos.printer.model.SetupPrinterResult
import com.shopify.pos.printer.model.StarWifiSetupConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * networkUtils and starWifiPrinterApi only feed the superclass constructor, so the Factory can
 * pass just the context and the manager.
 */
class AndroidStarWifiPrinterPairingSession constructor(
    private val context: Context,
    private val accessPointManager: AccessPointManager,
    private val signalStrengthCalculator: (Int) -> Float = DefaultSignalStrengthCalculator,
    networkUtils: NetworkUtils = AndroidNetworkUtils(context),
    starWifiPrinterApi: StarWifiPrinterApi = StarWifiPrinterApiImpl(),
): StarWifiPrinterPairingSessionImpl(networkUtils, starWifiPrinterApi) {

    override suspend fun connectToPrinterAccessPoint(printerAccessPoint: PrinterAccessPoint): Boolean {
        return accessPointManager.connect(printerAccessPoint.ssid)
    }

    override fun scanForPrinterAccessPoints(): Flow<List<PrinterAccessPoint>> {
        // Each emitted scan list is re-filtered and re-mapped as a whole, so the flow emits a full
        // replacement list rather than a change.
        return accessPointManager.scanResults.map {
            it.filter {
                it.SSID.getMatchesStarPrinter()
            }.map {
                // The BSSID goes into the macAddress field; connect() receives the broadcast name.
                PrinterAccessPoint(
                    macAddress = it.BSSID,
                    ssid = it.SSID, // Star Micronics use ssid as name
                    model = STAR_PRINTER_WIFI_MODEL,
                    signalStrength = signalStrengthCalculator(it.level),
                )
            }
        }
    }

    override suspend fun setupPrinterOnNetwork(config: StarWifiSetupConfig): SetupPrinterResult {
        // The parent's result is held so the access point is dropped before any branch runs, and
        // every branch returns it unchanged.
        val result = super.setupPrinterOnNetwork(config)
        disconnectFromPrinterAccessPoint()
        return when (config) {
            is StarWifiSetupConfig.Mcw10 -> {
                reconnectToShopWifi()
                result
            }
            is StarWifiSetupConfig.Tsp100 -> {
                reconnectToShopWifi()
                result
            }
            else -> {
                result
            }
        }
    }

    override fun close() {
        // Disconnect runs before the parent's close so the device leaves the printer's access
        // point even when the session is abandoned.
        disconnectFromPrinterAccessPoint()
        super.close()
    }

    private fun disconnectFromPrinterAccessPoint() {
        accessPointManager.disconnect()
    }

    @VisibleForTesting
    internal fun String.getMatchesStarPrinter(): Boolean {
        return startsWith(STAR_PRINTER_SSID_PREFIX) ||
                startsWith(STAR_MCW10_SSID_PREFIX)
    }

    private suspend fun reconnectToShopWifi() {
        showWifiPanel(context)
    }

    private fun showWifiPanel(context: Context) {
        val intent = Intent(Settings.Panel.ACTION_WIFI)
        // The new-task flag is needed because the given context may not be an Activity, and
        // starting an activity from such a context requires it.
        intent.flags += Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    class Factory(
        private val context: Context,
    ) : PairingSession.StarWifiPrinter.Factory {
        /**
         * Each created session gets its own AccessPointManager tied to the caller's background
         * scope.
         */
        override fun create(backgroundScope: CoroutineScope): PairingSession.StarWifiPrinter {
            return AndroidStarWifiPrinterPairingSession(
                context,
                AccessPointManager(context, backgroundScope)
            )
        }
    }
}

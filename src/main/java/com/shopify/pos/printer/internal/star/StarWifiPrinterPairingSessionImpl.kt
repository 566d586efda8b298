/*
 * Provides shared behaviour for Star Wi-Fi pairing sessions; subclasses scan for a printer's
 * access point and join it. setupPrinterOnNetwork then uploads the Wi-Fi credentials. It takes the
 * printer's identifier from the BSSID of the current network, so a network must already be
 * connected when it runs. The upload runs while bound to that network.
 */
package com.shopify.pos.printer.internal.star

import com.shopify.pos.printer.PairingSession
import com.shopify.pos.printer.internal.network.NetworkUtils
import com.shopify.pos.printer.internal.star.api.StarWifiPrinterApi
import com.shopify.pos.printer.model.PrinterAccessPoint
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import com.shopify.pos.printer.model.SetupPrinterResult
import com.shopify.pos.printer.model.StarWifiSetupConfig
import kotlinx.coroutines.flow.Flow

internal abstract class StarWifiPrinterPairingSessionImpl(
    private val networkUtils: NetworkUtils,
    internal val starWifiPrinterApi: StarWifiPrinterApi,
) : PairingSession.StarWifiPrinter {

    abstract override fun scanForPrinterAccessPoints(): Flow<List<PrinterAccessPoint>>

    abstract override suspend fun connectToPrinterAccessPoint(accessPoint: PrinterAccessPoint): Boolean

    override fun close() {
        // Do nothing
    }

    override suspend fun setupPrinterOnNetwork(config: StarWifiSetupConfig): SetupPrinterResult {
        // Without a BSSID it returns NoNetworkAvailable before any upload, and that failure
        // carries no printer identifier.
        val printerIdentifier =
            networkUtils
                .getCurrentNetworkBssid()
                ?.let { bssid -> ReceiptPrinterIdentifier(bssid) }
                ?: return SetupPrinterResult.Failure(
                    reason = SetupPrinterResult.Failure.Reason.NoNetworkAvailable,
                )

        val uploadResult = networkUtils.withBoundNetwork {
            starWifiPrinterApi.uploadWifiConfig(config)
        }

        // Comparing with true counts both false and null as failure, so either result gives
        // UploadCredentialsFailed with the BSSID-based identifier attached.
        return if (uploadResult == true) {
            SetupPrinterResult.Success(printerIdentifier)
        } else {
            SetupPrinterResult.Failure(printerIdentifier, SetupPrinterResult.Failure.Reason.UploadCredentialsFailed)
        }
    }
}

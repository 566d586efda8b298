/*
 * Handles LAN pairing for an Epson RT printer. Credentials and the IP address are written to
 * PrinterPreferences, and retrievePrinterInfo asks the SDK for the fiscal serial number to
 * identify the printer.
 */
package com.shopify.pos.printer.internal.epsonrt

import com.shopify.pos.printer.PairingSession
import com.shopify.pos.printer.internal.io.PrinterPreferences
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import com.shopify.pos.printer.model.SetupPrinterResult

internal class EpsonRTPrinterLANPairingSessionImpl(
    private val printerPreferences: PrinterPreferences,
    private val epsonRTSdk: EpsonRTSdk
) : PairingSession.EpsonRTPrinterLAN {

    override suspend fun retrievePrinterInfo(): SetupPrinterResult {
        val printerInfoResponse = epsonRTSdk.getFiscalSerialNumber()
        // Only a successful response that carries data yields Success. An Unauthorized failure
        // maps to Unauthorized. A null response, a success with null data, or any other failure
        // reason falls through to NoNetworkAvailable.
        return when {
            // Because data was checked for null in this same condition, serialNumber can be read
            // without a null check.
            printerInfoResponse?.success == true && printerInfoResponse.data != null -> SetupPrinterResult.Success(
                ReceiptPrinterIdentifier(printerInfoResponse.data.serialNumber)
            )
            printerInfoResponse?.failReason == EpsonRtResponseFailure.Unauthorized -> SetupPrinterResult.Failure(reason = SetupPrinterResult.Failure.Reason.Unauthorized)
            else -> SetupPrinterResult.Failure(reason = SetupPrinterResult.Failure.Reason.NoNetworkAvailable)
        }
    }

    override fun saveAuthentication(username: String, password: String) {
        printerPreferences.saveRtPrinterAuthentication(username, password)
    }

    override fun saveIPAddress(ipAddress: String) {
        printerPreferences.saveRtPrinterIpAddress(ipAddress)
    }
}

/*
 * Bridges React Native calls that set up an Epson RT printer over LAN. Each public call gets a
 * pairing session, which is created once and cached in a field so the IP address and
 * authentication steps share it. It then saves the given data on a background coroutine and
 * attempts setup. Setup restarts discovery in RT compliance mode and asks the session for printer
 * info. It then either waits for a matching reachable printer and resolves the promise, or rejects
 * the promise with the failure reason.
 */
package com.shopify.pos.printer.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.printer.PairingSession
import com.shopify.pos.printer.PrinterManager
import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.model.DiscoveryMode
import com.shopify.pos.printer.model.SetupPrinterResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EpsonRtPrinterSetupDelegateImpl(
    private val printerManager: PrinterManager,
    private val backgroundScope: CoroutineScope,
) : EpsonRtPrinterSetupDelegate {

    /**
     * Null until the first call to withPairingSession and never cleared afterwards, so later calls
     * reuse the same session.
     */
    private var printerPairingSession: PairingSession? = null

    override fun saveRtPrinterIpAddress(
        ipAddress: String,
        promise: Promise,
    ) {
        // Discovery is stopped while the address is saved; setupRtPrinter starts it again in RT
        // compliance mode.
        printerManager.stopPrinterDiscovery()

        withPairingSession<PairingSession.EpsonRTPrinterLAN> {
            saveRtPrinterIpAddress(backgroundScope, ipAddress, it, promise)
        }
    }

    override fun saveRtPrinterAuthentication(
        username: String,
        password: String,
        promise: Promise,
    ) {
        withPairingSession<PairingSession.EpsonRTPrinterLAN> {
            saveRtPrinterAuthentication(backgroundScope, username, password, it, promise)
        }
    }

    private fun saveRtPrinterIpAddress(
        scope: CoroutineScope,
        ipAddress: String,
        epsonRTPrinterLAN: PairingSession.EpsonRTPrinterLAN,
        promise: Promise,
    ) = scope.launch {
        // This runs inside backgroundScope.launch, so the promise is settled only after the public
        // method has returned.
        epsonRTPrinterLAN.saveIPAddress(ipAddress)

        setupRtPrinter(epsonRTPrinterLAN, promise)
    }

    private fun saveRtPrinterAuthentication(
        scope: CoroutineScope,
        username: String,
        password: String,
        epsonRTPrinterLAN: PairingSession.EpsonRTPrinterLAN,
        promise: Promise,
    ) = scope.launch {
        // As with the IP address, saving is followed by a fresh setup attempt, so either step can
        // complete pairing.
        epsonRTPrinterLAN.saveAuthentication(username, password)

        setupRtPrinter(epsonRTPrinterLAN, promise)
    }

    internal suspend fun setupRtPrinter(
        it: PairingSession.EpsonRTPrinterLAN,
        promise: Promise,
    ) {
        printerManager.startPrinterDiscovery(DiscoveryMode.RtCompliance)

        when (val result = it.retrievePrinterInfo()) {
            is SetupPrinterResult.Success -> {
                // Identifiers are compared case-insensitively, so "ABC1" matches "abc1", and the
                // printer must also be reachable; the wait is capped at 120_000 ms.
                val printer =
                    printerManager.printers.waitForPrinterReachability(
                        timeoutMillis = 120_000,
                    ) { printerInfo ->
                        printerInfo.identifier.value.lowercase() ==
                            result.id.value.lowercase() && printerInfo.isReachable()
                    }

                // A null printer resolves the promise with null instead of rejecting it.
                return promise.resolve(printer?.encodeToPrinterInfo())
            }
            is SetupPrinterResult.Failure -> {
                // The reason value is used both as the rejection code and inside the message.
                promise.reject(
                    result.reason.value,
                    "Failed to setup RT printer, with reason ${result.reason.value}",
                )
                Logger.error(
                    "EpsonRtPrinterSetupDelegate",
                    "Failed to setup RT printer, with reason ${result.reason}",
                    IllegalStateException("Failed to setup RT printer"),
                )
            }
        }
    }

    // Reuses the current pairing session, or starts one, and runs the block if it has the requested type.
    private inline fun <reified T : PairingSession> withPairingSession(function: (T) -> Unit) {
        (
            printerPairingSession
                ?: printerManager
                    .startPairingSession(PairingSession.Type.EpsonRt)
                    .also { printerPairingSession = it }
            )
            .let {
                if (it is T) {
                    function(it)
                }
            }
    }
}

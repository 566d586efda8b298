/*
 * Turns receipt printers into bridge data and waits on a flow of printer lists.
 * encodeToPrinterInfo builds an RNPrinterInfo and hands it to RNSerialization.
 * waitForPrinterReachability starts a collector job and suspends until that job resumes it with a
 * matching printer.
 */
package com.shopify.pos.printer.reactnative

import com.facebook.react.bridge.WritableMap
import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.star.StarMpopPrinter
import com.shopify.pos.printer.model.ConnectionStatus
import com.shopify.pos.printer.model.ReceiptPrinter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

internal fun ReceiptPrinter.encodeToPrinterInfo(): WritableMap? {
    val printerInfo = RNPrinterInfo(
        id = identifier.value,
        name = name,
        displayName = displayName ?: name,
        isDefaultPrinter = isDefault,
        connectionStatus = connectionStatus.toConnectionStatus(),
        connectionType = connectionType.toConnectionType(),
        model = model.toModel(),
        scannerStatus = when (this) {
            is StarMpopPrinter -> mPopScannerStatus.toStatus()
            else -> "NONE"
        }
    )
    return RNSerialization.encode(printerInfo, RNPrinterInfo.serializer())
}

internal fun ReceiptPrinter.isReachable(): Boolean {
    // Only Connected counts as reachable, and every other connection status does not.
    return this.connectionStatus is ConnectionStatus.Connected
}

internal suspend fun Flow<List<ReceiptPrinter>>.waitForPrinterReachability(
    timeoutMillis: Long,
    predicate: (ReceiptPrinter) -> Boolean
): ReceiptPrinter? {
    try {
        return withTimeout(timeoutMillis) {
            suspendCancellableCoroutine<ReceiptPrinter> { continuation ->
                var collectorJob: Job? = null
                // launch runs in withTimeout's scope, so this collector is a child job that
                // withTimeout waits on.
                collectorJob = launch {
                    this@waitForPrinterReachability.collect { printers ->
                        val discovered = printers.firstOrNull(predicate)
                        // isActive stops a second resume if a later emission matches before the
                        // cancel below takes effect.
                        if (discovered != null && continuation.isActive) {
                            continuation.resume(discovered)
                            // Ends the child collector so that withTimeout can return the printer.
                            collectorJob?.cancel()
                        }
                    }
                }
                continuation.invokeOnCancellation {
                    collectorJob?.cancel()
                }
            }
        }
    } catch (cancellationException: CancellationException) {
        Logger.debug("ReceiptPrinterExt", "waitForPrinterReachability coroutine was cancelled: $cancellationException")
    }
    // Reached after a timeout or cancellation, so no printer is returned.
    return null
}

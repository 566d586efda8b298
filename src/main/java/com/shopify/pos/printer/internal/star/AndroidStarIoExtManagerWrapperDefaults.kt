/*
 * Supplies default factory lambdas for building and observing a StarIO extension manager. The
 * first creates the StarIoExtManager for a port, choosing a barcode-reader type for mPOP ports.
 * The other two wrap a StarConnectionStatusListener as the library's status listener and
 * connection callback and forward events to it. JvmName puts these top-level values in the
 * AndroidStarIoExtManagerWrapperKt class for Java callers.
 */
@file:JvmName("AndroidStarIoExtManagerWrapperKt")

package com.shopify.pos.printer.internal.star

import android.content.Context
import com.starmicronics.starioextension.IConnectionCallback
import com.starmicronics.starioextension.StarIoExtManager
import com.starmicronics.starioextension.StarIoExtManagerListener

/**
 * The branches differ only in manager type and the cash-drawer setting; port name, timeout in
 * milliseconds and context are passed unchanged.
 */
internal val defaultManagerProvider: (
    context: Context,
    timeoutMillis: Int,
    portInfo: PortInfo,
) -> StarIoExtManager = { context, timeoutMillis, portInfo ->
    if (portInfo.isMPop()) {
        StarIoExtManager(
            StarIoExtManager.Type.WithBarcodeReader,
            portInfo.portName,
            "",
            timeoutMillis,
            context,
        ).apply {
            // For mPOP ports, the cash drawer's open state is treated as an active-high signal.
            setCashDrawerOpenActiveHigh(true)
        }
    } else {
        StarIoExtManager(
            StarIoExtManager.Type.Standard,
            portInfo.portName,
            "",
            timeoutMillis,
            context,
        )
    }
}

/**
 * Each callback forwards to the listener method of matching meaning; only barcode data is
 * transformed on the way.
 */
internal val defaultStarStatusUpdateListenerProvider: (listener: StarConnectionStatusListener) -> StarIoExtManagerListener = { listener ->
    object : StarIoExtManagerListener() {
        override fun onBarcodeDataReceive(bytes: ByteArray) {
            // decodeToString reads the bytes as UTF-8 and replaces malformed sequences instead of
            // throwing.
            listener.onBarcodeDataReceived(bytes.decodeToString())
        }

        override fun onBarcodeReaderConnect() {
            listener.onBarcodeScannerConnected()
        }

        override fun onBarcodeReaderDisconnect() {
            listener.onBarcodeScannerDisconnected()
        }

        override fun onPrinterCoverClose() {
            listener.onPrinterCoverClose()
        }

        override fun onPrinterCoverOpen() {
            listener.onPrinterCoverOpen()
        }

        override fun onPrinterImpossible() {
            listener.onPrinterImpossible()
        }

        override fun onPrinterOffline() {
            listener.onPrinterOffline()
        }

        override fun onPrinterOnline() {
            listener.onPrinterOnline()
        }

        override fun onPrinterPaperEmpty() {
            listener.onPrinterPaperEmpty()
        }

        override fun onPrinterPaperNearEmpty() {
            listener.onPrinterPaperNearEmpty()
        }
    }
}

/**
 * Maps the library's ConnectResult cases one-to-one onto the module's ConnectionResult before
 * notifying the listener.
 */
internal val defaultStarConnectionStatusListenerProvider: (listener: StarConnectionStatusListener) -> IConnectionCallback = { listener ->
    object : IConnectionCallback {
        // connectResult is nullable, and a null value takes the else branch, so the listener gets
        // no onConnected call at all.
        override fun onConnected(connectResult: IConnectionCallback.ConnectResult?) {
            when (connectResult) {
                IConnectionCallback.ConnectResult.Failure -> {
                    listener.onConnected(ConnectionResult.Failure)
                }

                IConnectionCallback.ConnectResult.Success -> {
                    listener.onConnected(ConnectionResult.Success)
                }

                IConnectionCallback.ConnectResult.AlreadyConnected -> {
                    listener.onConnected(ConnectionResult.AlreadyConnected)
                }

                else -> {
                    // unexpected, do nothing
                }
            }
        }

        override fun onDisconnected() {
            listener.onDisconnected()
        }
    }
}

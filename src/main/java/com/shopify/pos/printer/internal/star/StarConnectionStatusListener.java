/*
 * Receives callbacks for a connection outcome, disconnection, printer online and offline state,
 * paper, cover and impossible states, and barcode scanner connection and scanned data.
 */
package com.shopify.pos.printer.internal.star;

import org.jetbrains.annotations.NotNull;

/**
 * Listener attached to StarIoExtManager to receive connection status.
 */
public interface StarConnectionStatusListener {

    /**
     * The only callback that carries a ConnectionResult, so Failure, Success and AlreadyConnected
     * all arrive here.
     */
    void onConnected(@NotNull ConnectionResult connection);

    void onDisconnected();

    void onPrinterOnline();

    void onPrinterOffline();

    void onPrinterPaperNearEmpty();

    void onPrinterPaperEmpty();

    void onPrinterImpossible();

    void onPrinterCoverOpen();

    void onPrinterCoverClose();

    void onBarcodeScannerConnected();

    void onBarcodeScannerDisconnected();

    /** Forwards the scanned barcode. */
    void onBarcodeDataReceived(@NotNull String data);
}

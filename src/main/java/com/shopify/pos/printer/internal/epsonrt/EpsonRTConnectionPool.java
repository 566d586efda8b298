/*
 * Lets callers get or remove an Epson RT printer connection by its printer identifier.
 */
package com.shopify.pos.printer.internal.epsonrt;

import com.shopify.pos.printer.internal.PrinterConnection;
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EpsonRTConnectionPool {
    /**
     * May return null, as its annotation allows, while getConnection is declared never to return
     * null.
     */
    @Nullable
    PrinterConnection.EpsonRTPrinterConnection removeConnection(@NotNull ReceiptPrinterIdentifier receiptPrinterIdentifier);

    @NotNull
    PrinterConnection.EpsonRTPrinterConnection getConnection(@NotNull ReceiptPrinterIdentifier receiptPrinterIdentifier);
}

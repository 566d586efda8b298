/*
 * Hands out printer connections for a device in three kinds, reactive, poll based or simulated,
 * and removes them by printer identifier.
 */
package com.shopify.pos.printer.internal.epson;

import com.shopify.pos.printer.internal.PrinterConnection;
import com.shopify.pos.printer.model.ConnectionType;
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EpsonPrinterConnectionPool {
    @NotNull
    PrinterConnection.EpsonPrinterConnection getReactiveConnection(@NotNull EpsonDeviceInfo deviceInfo, @NotNull ConnectionType connectionType);

    @NotNull
    PrinterConnection.EpsonPrinterConnection getPollBasedConnection(@NotNull EpsonDeviceInfo deviceInfo, @NotNull ConnectionType connectionType);

    @NotNull
    PrinterConnection.EpsonPrinterConnection getSimulatedConnection(@NotNull EpsonDeviceInfo deviceInfo);

    /**
     * Returns the connection that was removed, or null.
     */
    @Nullable
    PrinterConnection.EpsonPrinterConnection removeConnection(@NotNull ReceiptPrinterIdentifier receiptPrinterIdentifier);
}

/*
 * Hands out Star printer connections for a PortInfo in three kinds: poll-based, reactive and
 * simulated. The reactive and simulated kinds also take a ConnectionType. removeConnection takes a
 * ReceiptPrinterIdentifier rather than a PortInfo and returns a nullable connection, so callers
 * must check for null.
 */
package com.shopify.pos.printer.internal.star;

import com.shopify.pos.printer.internal.PrinterConnection;
import com.shopify.pos.printer.model.ConnectionType;
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StarPrinterConnectionPool {

  @NotNull
  PrinterConnection.StarPrinterConnection getPollBasedConnection(@NotNull PortInfo portInfo);

  @NotNull
  PrinterConnection.StarPrinterConnection getReactiveConnection(
    @NotNull PortInfo portInfo,
    @NotNull ConnectionType connectionType
  );

  @NotNull
  PrinterConnection.StarPrinterConnection getSimulatedConnection(
    @NotNull PortInfo portInfo,
    @NotNull ConnectionType connectionType
  );

  @Nullable
  PrinterConnection.StarPrinterConnection removeConnection(@NotNull ReceiptPrinterIdentifier identifier);
}

/*
 * Declares how continuous printer discovery is started and stopped, for real or simulated
 * transports, and how a one-shot search yields ReceiptPrinter objects.
 */
package com.shopify.pos.printer.internal;

import com.shopify.pos.printer.model.DiscoveryMode;
import com.shopify.pos.printer.model.ReceiptPrinter;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PrinterDiscoveryManager {
    void startDiscovery(@NotNull DiscoveryMode discoveryMode);

    void stopDiscovery();

    void startSimulatedDiscovery();

    void stopSimulatedDiscovery();

    /**
     * Suspending call: the found printers arrive as a list through the continuation.
     */
    @Nullable
    Object discoverPrinters(@NotNull DiscoveryType discoveryType, @NotNull Continuation<? super List<? extends ReceiptPrinter>> continuation);
}

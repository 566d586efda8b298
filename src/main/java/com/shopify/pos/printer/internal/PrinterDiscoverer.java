package com.shopify.pos.printer.internal;

import com.shopify.pos.printer.model.ReceiptPrinter;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One discoverer per transport; getDiscoveryType names the transport it covers.
 */
public interface PrinterDiscoverer {
    @Nullable
    Object discoverPrinters(@NotNull Continuation<? super List<? extends ReceiptPrinter>> continuation);

    @NotNull
    DiscoveryType getDiscoveryType();
}

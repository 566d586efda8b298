/*
 * Declares the three suspending steps a client offers: search for devices on a target, get an
 * EpsonSdkPrinter for an integer SDK model, and print a PrintRequest on such a printer, each
 * result arriving through its continuation.
 */
package com.shopify.pos.printer.internal.epson;

import com.shopify.pos.printer.model.PrintRequest;
import com.shopify.pos.printer.model.PrintResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EpsonClient {
    @Nullable
    Object searchPrinters(@NotNull EpsonSdk.Target target, @NotNull Continuation<? super List<? extends EpsonDeviceInfo>> continuation);

    /**
     * Suspends until the printer object is ready; the value arrives through the continuation.
     */
    @Nullable
    Object getPrinter(int sdkModel, @NotNull Continuation<? super EpsonSdkPrinter> continuation);

    @Nullable
    Object print(@NotNull EpsonSdkPrinter epsonSdkPrinter, @NotNull PrintRequest printRequest, @NotNull Continuation<? super PrintResult> continuation);
}

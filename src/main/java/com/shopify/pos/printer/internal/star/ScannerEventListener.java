package com.shopify.pos.printer.internal.star;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/** Streams the barcode data from the printer. */
public interface ScannerEventListener {

  /**
   * Each emitted string is one scanned barcode.
   */
  public @NotNull Flow<String> getScanData();

  /**
   * triggerScan is a suspending function handed over for the status events to call.
   */
  public void registerBarcodeStatusEvents(
      @NotNull StarMpopPrinter printer,
      @NotNull Function1<? super Continuation<? super Unit>, ? extends Object> triggerScan);

  public void registerBarcodeScanEvents(@NotNull StarMpopPrinter printer);

  /**
   * Drops both the status and the scan registrations.
   */
  public void unregisterBarcodeScannerEvents();
}

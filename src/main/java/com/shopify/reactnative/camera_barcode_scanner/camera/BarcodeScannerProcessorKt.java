/*
 * Holds the log tag string used by the barcode scanner processor.
 */
package com.shopify.reactnative.camera_barcode_scanner.camera;

import org.jetbrains.annotations.NotNull;

public final class BarcodeScannerProcessorKt {
   @NotNull
   private static final String LOG_TAG = "BarcodeScannerProcessor";
}

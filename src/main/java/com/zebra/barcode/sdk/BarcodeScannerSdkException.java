/*
 * A checked exception, so every method that throws it must declare it and every caller must handle
 * it.
 */
package com.zebra.barcode.sdk;

/** A scanner SDK call that did not succeed; the message names the SDK's result. */
public class BarcodeScannerSdkException extends Exception {
    public BarcodeScannerSdkException(String message) {
        super(message);
    }
}

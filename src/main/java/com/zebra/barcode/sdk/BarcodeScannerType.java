/*
 * The attachment kinds, one for each scanner info subclass.
 */
package com.zebra.barcode.sdk;

/** How a listed scanner is attached. */
public enum BarcodeScannerType {
    USB,
    BLUETOOTH,
    BLUETOOTH_LE
}

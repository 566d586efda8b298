package com.zebra.barcode.sdk;

/** A scanner attached over USB. */
public class UsbScannerInfo extends BarcodeScannerInfo {
}

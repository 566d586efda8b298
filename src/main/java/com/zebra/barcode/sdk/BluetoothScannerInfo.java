package com.zebra.barcode.sdk;

/** A scanner paired over classic Bluetooth. */
public class BluetoothScannerInfo extends BarcodeScannerInfo {
}

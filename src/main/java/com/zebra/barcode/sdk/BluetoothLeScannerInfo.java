package com.zebra.barcode.sdk;

/** A scanner reached over Bluetooth Low Energy. */
public class BluetoothLeScannerInfo extends BarcodeScannerInfo {
}

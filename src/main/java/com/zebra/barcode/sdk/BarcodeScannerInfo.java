/*
 * Describes a scanner that the SDK found, filled in through setters. The subclasses for USB,
 * classic Bluetooth and Bluetooth LE add no members of their own.
 */
package com.zebra.barcode.sdk;

/** A scanner as the SDK lists it: its hardware id, name, SDK id and how it is attached. */
public abstract class BarcodeScannerInfo {
    private String hardwareId;
    private String name;
    /**
     * Stays 0 until setId runs.
     */
    private int id;
    private BarcodeScannerType barcodeScannerType;

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBarcodeScannerType(BarcodeScannerType barcodeScannerType) {
        this.barcodeScannerType = barcodeScannerType;
    }
}

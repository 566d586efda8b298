// Stand-in for Zebra's scanner SDK (com.zebra.scannercontrol), which Maven Central does not serve.
package com.zebra.scannercontrol;

/** A scanner the SDK knows: its session id, name, model and hardware serial number. */
public class DCSScannerInfo {
    private final int scannerID;
    private final String scannerName;
    private final String scannerModel;
    private final String scannerHWSerialNumber;

    public DCSScannerInfo(int scannerID, String scannerName, String scannerModel, String scannerHWSerialNumber) {
        this.scannerID = scannerID;
        this.scannerName = scannerName;
        this.scannerModel = scannerModel;
        this.scannerHWSerialNumber = scannerHWSerialNumber;
    }

    public int getScannerID() { return scannerID; }
    public String getScannerName() { return scannerName; }
    public String getScannerModel() { return scannerModel; }
    public String getScannerHWSerialNumber() { return scannerHWSerialNumber; }
}

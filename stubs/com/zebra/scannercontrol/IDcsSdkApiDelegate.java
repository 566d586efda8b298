// Stand-in for Zebra's scanner SDK (com.zebra.scannercontrol), which Maven Central does not serve.
package com.zebra.scannercontrol;

import com.zebra.barcode.sdk.sms.ConfigurationUpdateEvent;

/** What the SDK tells the app: scanners appearing and going, sessions, barcodes and other data. */
public interface IDcsSdkApiDelegate {
    void dcssdkEventScannerAppeared(DCSScannerInfo scanner);
    void dcssdkEventScannerDisappeared(int scannerId);
    void dcssdkEventCommunicationSessionEstablished(DCSScannerInfo scanner);
    void dcssdkEventCommunicationSessionTerminated(int scannerId);
    void dcssdkEventBarcode(byte[] barcodeData, int barcodeType, int fromScannerID);
    void dcssdkEventImage(byte[] imageData, int scannerId);
    void dcssdkEventVideo(byte[] videoFrame, int scannerId);
    void dcssdkEventBinaryData(byte[] binaryData, int scannerId);
    void dcssdkEventFirmwareUpdate(FirmwareUpdateEvent firmwareUpdateEvent);
    void dcssdkEventAuxScannerAppeared(DCSScannerInfo newTopology, DCSScannerInfo auxScanner);
    void dcssdkEventConfigurationUpdate(ConfigurationUpdateEvent configurationUpdateEvent);
}

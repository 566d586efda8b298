/*
 * Wraps the scanner-control SDK for listing, connecting to and disconnecting barcode scanners. A
 * single SDKHandler is shared by all instances through a static field, so init must run before the
 * instance methods. Listing methods first switch the SDK's operational mode and then gather the
 * active and available scanners through one helper. That helper turns the listed failure codes
 * into BarcodeScannerSdkException. Results are copied into the package's own info types, and their
 * ids feed connect and disconnect, while getScannerId finds an id from a hardware serial number.
 */
package com.zebra.barcode.sdk;

import android.content.Context;

import com.zebra.scannercontrol.DCSSDKDefs;
import com.zebra.scannercontrol.DCSScannerInfo;
import com.zebra.scannercontrol.SDKHandler;

import java.util.ArrayList;
import java.util.List;

final class LegacySdkProxy {

    private Context context;

    /**
     * Shared by every instance and set only by init; the listing methods change its operational
     * mode, so calls on different instances affect each other.
     */
    private static SDKHandler sdkHandler;

    LegacySdkProxy(Context context){
        this.context = context;
    }

    /**
     * Collects the active list first, then the available list, into one list in that order; each
     * result is checked before its items are kept, so a failure on either query throws. Entries
     * are not deduplicated, so a scanner reported in both lists appears twice.
     */
    private List<DCSScannerInfo> getActiveAvailableScanners() throws BarcodeScannerSdkException {
        List<DCSScannerInfo> aggregatedScanners = new ArrayList<>();
        DCSSDKDefs.DCSSDK_RESULT result;

        List<DCSScannerInfo> scanners = new ArrayList<>();
        result = sdkHandler.dcssdkGetActiveScannersList(scanners);
        throwExceptionsForStatusCodes(result);
        aggregatedScanners.addAll(scanners);

        List<DCSScannerInfo> availableScanners = new ArrayList<>();
        result = sdkHandler.dcssdkGetAvailableScannersList(availableScanners);
        throwExceptionsForStatusCodes(result);
        aggregatedScanners.addAll(availableScanners);

        return aggregatedScanners;
    }


    /**
     * Throws AssertionError, not the NullPointerException used by the other methods, when init has
     * not run.
     */
    public static SDKHandler getSdk() {
        if (sdkHandler == null) {
            throw new AssertionError("You have to initialize SDK first");
        }
        return sdkHandler;
    }


    /**
     * Synchronized so concurrent first calls create only one handler; after that, later calls
     * ignore their context and return the existing handler, and detection is enabled only once, at
     * creation.
     */
    public static synchronized SDKHandler init(Context context){
        if(sdkHandler == null){
            sdkHandler = new SDKHandler(context);
            sdkHandler.dcssdkEnableAvailableScannersDetection(true);
        }
        return sdkHandler;
    }

    /**
     * Returns normally on success and throws with a readable message for each listed failure code;
     * a result not listed here also returns normally, and a null result makes the switch itself
     * throw NullPointerException.
     */
    private void throwExceptionsForStatusCodes(DCSSDKDefs.DCSSDK_RESULT result) throws BarcodeScannerSdkException {
        switch (result){
            case DCSSDK_RESULT_SUCCESS:
                break;
            case DCSSDK_RESULT_FAILURE:
                throw new BarcodeScannerSdkException("Failure");
            case DCSSDK_RESULT_SCANNER_NOT_AVAILABLE:
                throw new BarcodeScannerSdkException("Scanner Not Available");
            case DCSSDK_RESULT_SCANNER_NOT_ACTIVE:
                throw new BarcodeScannerSdkException("Scanner Not Active");
            case DCSSDK_RESULT_INVALID_PARAMS:
                throw new BarcodeScannerSdkException("Invalid Params");
            case DCSSDK_RESULT_RESPONSE_TIMEOUT:
                throw new BarcodeScannerSdkException("Response Timeout");
            case DCSSDK_RESULT_OPCODE_NOT_SUPPORTED:
                throw new BarcodeScannerSdkException("Opcode Not Supported");
            case DCSSDK_RESULT_SCANNER_ALREADY_ACTIVE:
                throw new BarcodeScannerSdkException("Scanner Already Active");
            case DCSSDK_RESULT_FIRMWARE_UPDATE_IN_PROGRESS:
                throw new BarcodeScannerSdkException("Firmware Update In Progress");
            case DCSSDK_RESULT_FIRMWARE_UPDATE_ABORTED:
                throw new BarcodeScannerSdkException("Firmware Update Aborted");
            case DCSSDK_RESULT_SCALE_NOT_PRESENT:
                throw new BarcodeScannerSdkException("Scale Not Present");
            case DCSSDK_RESULT_FIRMWARE_UPDATE_FAILED_LOW_BATTERY_LEVEL:
                throw new BarcodeScannerSdkException("Firmware update is not allowed when the battery percentage is below 20%");
            case DCSSDK_RESULT_FIRMWARE_UPDATE_FAILED_COMMANDS_ARE_OUT_OF_SYNC:
                throw new BarcodeScannerSdkException("Firmware update is failed due to commands are out of sync");
            case DCSSDK_RESULT_FIRMWARE_UPDATE_FAILED_HAS_OVERLAPPING_ADDRESS:
                throw new BarcodeScannerSdkException("Firmware update is failed due to firmware has overlapping address");
            case DCSSDK_RESULT_FIRMWARE_UPDATE_FAILED_LOAD_COUNT_ERROR:
                throw new BarcodeScannerSdkException("Firmware update is failed due to a load count error");
            case DCSSDK_RESULT_INVALID_CONFIG_FILE:
                throw new BarcodeScannerSdkException("Invalid configuration file");
            case DCSSDK_RESULT_INCOMPATIBLE_CONFIG_FILE:
                throw new BarcodeScannerSdkException("Incompatible configuration file");
        }
    }


    /**
     * Opens a session with the scanner whose SDK id is given, such as an id from getScannerId or
     * from a listed info; a listed failure result is thrown as BarcodeScannerSdkException.
     */
    void connect(int zebId) throws BarcodeScannerSdkException {
        if (sdkHandler == null) {
            throw new NullPointerException("You have to initialize SDK first");
        }
        DCSSDKDefs.DCSSDK_RESULT result = sdkHandler.dcssdkEstablishCommunicationSession(zebId);
        throwExceptionsForStatusCodes(result);
    }


    /**
     * Ends the session for the given id, with the same null check and result handling as connect.
     */
    void disconnect(int zebId) throws BarcodeScannerSdkException {
        if (sdkHandler == null) {
            throw new NullPointerException("You have to initialize SDK first");
        }
        DCSSDKDefs.DCSSDK_RESULT result = sdkHandler.dcssdkTerminateCommunicationSession(zebId);
        throwExceptionsForStatusCodes(result);
    }

    ArrayList<BarcodeScannerInfo> getBluetoothLeScanners() throws BarcodeScannerSdkException {
        if (sdkHandler == null) {
            throw new NullPointerException("You have to initialize SDK first");
        }
        // Passes through disabled before Bluetooth normal; the mode stays set afterwards, so a
        // later getScannerId searches what this mode reports.
        sdkHandler.dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_DISABLED);
        sdkHandler.dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL);

        ArrayList<BarcodeScannerInfo> returnScanners = new ArrayList<>();

        List<DCSScannerInfo> availableScanners = getActiveAvailableScanners();
        // Copies the hardware serial, name and id from each SDK entry in list order and tags each
        // one BLUETOOTH_LE; an empty SDK list gives an empty result.
        for (DCSScannerInfo scann : availableScanners) {
            BluetoothLeScannerInfo info = new BluetoothLeScannerInfo();
            info.setHardwareId(scann.getScannerHWSerialNumber());
            info.setName(scann.getScannerName());
            info.setId(scann.getScannerID());
            info.setBarcodeScannerType(BarcodeScannerType.BLUETOOTH_LE);
            returnScanners.add(info);
        }

        return returnScanners;
    }

    /**
     * Uses the same mode switch and listing as getBluetoothLeScanners; only the info class and the
     * BLUETOOTH tag differ.
     */
    ArrayList<BarcodeScannerInfo> getBluetoothScanners() throws BarcodeScannerSdkException {
        if (sdkHandler == null) {
            throw new NullPointerException("You have to initialize SDK first");
        }
        sdkHandler.dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_DISABLED);
        sdkHandler.dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL);

        ArrayList<BarcodeScannerInfo> returnScanners = new ArrayList<>();

        List<DCSScannerInfo> availableScanners = getActiveAvailableScanners();
        for (DCSScannerInfo scann : availableScanners) {
            BluetoothScannerInfo info = new BluetoothScannerInfo();
            info.setHardwareId(scann.getScannerHWSerialNumber());
            info.setName(scann.getScannerName());
            info.setId(scann.getScannerID());
            info.setBarcodeScannerType(BarcodeScannerType.BLUETOOTH);
            returnScanners.add(info);
        }

        return returnScanners;
    }

    /**
     * Returns the id of the first scanner, active before available, whose hardware serial equals
     * the argument exactly, or -1 when none matches. It sets no operational mode of its own, and
     * exceptions from the listing pass through unchanged.
     */
    int getScannerId(String hwSerialNumber) throws BarcodeScannerSdkException {
        try {
            List<DCSScannerInfo> scanners = new ArrayList<>();
            List<DCSScannerInfo> availableScanners = getActiveAvailableScanners();
            for (DCSScannerInfo scann : availableScanners) {
                if(scann.getScannerHWSerialNumber().equals(hwSerialNumber)){
                    return scann.getScannerID();
                }
            }
            return -1;
        } catch (Exception e){
            throw e;
        }
    }

    String getSdkVersion(){
        if (sdkHandler == null) {
            throw new NullPointerException("You have to initialize SDK first");
        }
        return sdkHandler.dcssdkGetVersion();
    }

    ArrayList<BarcodeScannerInfo> getUsbScanners() throws BarcodeScannerSdkException {
        if (sdkHandler == null) {
            throw new NullPointerException("You have to initialize SDK first");
        }
        // Sets disabled, then SNAPI, then USB CDC, in that order, before listing; the last mode
        // set stays in effect for later calls.
        sdkHandler.dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_DISABLED);
        sdkHandler.dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_SNAPI);
        sdkHandler.dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_USB_CDC);

        ArrayList<BarcodeScannerInfo> returnScanners = new ArrayList<>();

        List<DCSScannerInfo> availableScanners = getActiveAvailableScanners();
        for (DCSScannerInfo scann : availableScanners) {
            UsbScannerInfo info = new UsbScannerInfo();
            info.setHardwareId(scann.getScannerHWSerialNumber());
            info.setName(scann.getScannerName());
            info.setId(scann.getScannerID());
            info.setBarcodeScannerType(BarcodeScannerType.USB);
            returnScanners.add(info);
        }

        return returnScanners;
    }
}

/*
 * Converts capture symbology ids (SktScanDataSource) to ZXing BarcodeFormat values and back, and
 * turns a CaptureError into a PropertyError. CaptureExtension uses toBarcodeFormat to decide
 * whether an id is supported at all, and toDataSourceId to find the stored state for each format.
 * The two mappings are not exact inverses: RSS_14 and RSS_EXPANDED share one id, and
 * UPC_EAN_EXTENSION gets the not-specified id.
 */
package com.belvomex.capture.socketcam.client;

import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.belvomex.capture.CaptureError;
import com.belvomex.capture.troy.PropertyError;

public class Convert {
    /**
     * Uses CaptureExtension's tag, so conversion logs appear alongside the extension's own.
     */
    public final static String TAG = CaptureExtension.class.getSimpleName();
    public static BarcodeFormat toBarcodeFormat(int dataSourceId){
        // Stays null for every id not listed below; callers read null as unsupported, and the
        // default branch logs the id.
        BarcodeFormat format = null;
        SktScanDataSource dataSource = SktScanDataSource.valueOf(dataSourceId);

        switch (dataSource){
            case kSktCaptureSymbologyAztec:
                format = BarcodeFormat.AZTEC;
                break;
            case kSktCaptureSymbologyCodabar:
                format = BarcodeFormat.CODABAR;
                break;
            case kSktCaptureSymbologyCode39:
                format = BarcodeFormat.CODE_39;
                break;
            case kSktCaptureSymbologyCode93:
                format = BarcodeFormat.CODE_93;
                break;
            case kSktCaptureSymbologyCode128:
                format = BarcodeFormat.CODE_128;
                break;
            case kSktCaptureSymbologyDataMatrix:
                format = BarcodeFormat.DATA_MATRIX;
                break;
            case kSktCaptureSymbologyEan8:
                format = BarcodeFormat.EAN_8;
                break;
            case kSktCaptureSymbologyEan13:
                format = BarcodeFormat.EAN_13;
                break;
            case kSktCaptureSymbologyInterleaved2of5:
                format = BarcodeFormat.ITF;
                break;
            case kSktCaptureSymbologyMaxicode:
                format = BarcodeFormat.MAXICODE;
                break;
            case kSktCaptureSymbologyPdf417:
                format = BarcodeFormat.PDF_417;
                break;
            case kSktCaptureSymbologyQRCode:
                format = BarcodeFormat.QR_CODE;
                break;
            case kSktCaptureSymbologyGs1DatabarExpanded:
                format = BarcodeFormat.RSS_EXPANDED;
                break;
            case kSktCaptureSymbologyUpcA:
                format = BarcodeFormat.UPC_A;
                break;
            case kSktCaptureSymbologyUpcE0:
                format = BarcodeFormat.UPC_E;
                break;
            default:
                Log.d(TAG, "Unexpected dataSourceId : " + dataSourceId);
                break;
        }
        return format;
    }

    public static int toDataSourceId(String dataSourceName) {
        // valueOf throws IllegalArgumentException for a name that isn't a BarcodeFormat constant,
        // so only enum names, such as the format.name() values getSupportedBarcodeFormats passes,
        // are accepted.
        BarcodeFormat dataSource = BarcodeFormat.valueOf(dataSourceName);
        // Any format without its own case below keeps this not-specified id.
        int id = SktScanDataSource.kSktCaptureNotSpecified.getDataSourceId();

        switch (dataSource){
            case AZTEC:
                id = SktScanDataSource.kSktCaptureSymbologyAztec.getDataSourceId();
                break;
            case CODABAR:
                id = SktScanDataSource.kSktCaptureSymbologyCodabar.getDataSourceId();
                break;
            case CODE_39:
                id = SktScanDataSource.kSktCaptureSymbologyCode39.getDataSourceId();
                break;
            case CODE_93:
                id = SktScanDataSource.kSktCaptureSymbologyCode93.getDataSourceId();
                break;
            case CODE_128:
                id = SktScanDataSource.kSktCaptureSymbologyCode128.getDataSourceId();
                break;
            case DATA_MATRIX:
                id = SktScanDataSource.kSktCaptureSymbologyDataMatrix.getDataSourceId();
                break;
            case EAN_8:
                id = SktScanDataSource.kSktCaptureSymbologyEan8.getDataSourceId();
                break;
            case EAN_13:
                id = SktScanDataSource.kSktCaptureSymbologyEan13.getDataSourceId();
                break;
            case ITF:
                id = SktScanDataSource.kSktCaptureSymbologyInterleaved2of5.getDataSourceId();
                break;
            case MAXICODE:
                id = SktScanDataSource.kSktCaptureSymbologyMaxicode.getDataSourceId();
                break;
            case PDF_417:
                id = SktScanDataSource.kSktCaptureSymbologyPdf417.getDataSourceId();
                break;
            case QR_CODE:
                id = SktScanDataSource.kSktCaptureSymbologyQRCode.getDataSourceId();
                break;
            case RSS_EXPANDED:
                id = SktScanDataSource.kSktCaptureSymbologyGs1DatabarExpanded.getDataSourceId();
                break;
            // RSS_14 also maps to the expanded id, so converting that id back with toBarcodeFormat
            // yields RSS_EXPANDED, not RSS_14.
            case RSS_14:
                id = SktScanDataSource.kSktCaptureSymbologyGs1DatabarExpanded.getDataSourceId();
                break;
            case UPC_A:
                id = SktScanDataSource.kSktCaptureSymbologyUpcA.getDataSourceId();
                break;
            // Keeps the not-specified id without logging, unlike formats that reach the default
            // branch.
            case UPC_EAN_EXTENSION:
                break;
            case UPC_E:
                id = SktScanDataSource.kSktCaptureSymbologyUpcE0.getDataSourceId();
                break;
            default:
                Log.d(TAG, "Unexpected dataSourceName : " + dataSourceName);
                break;
        }
        return id;
    }

    /**
     * Copies only the error code and message into a new PropertyError.
     */
    public static PropertyError toPropertyError(CaptureError error){
        return new PropertyError.Builder()
                .setErrorCode(error.getCode())
                .setErrorMessage(error.getMessage())
                .build();
    }
}

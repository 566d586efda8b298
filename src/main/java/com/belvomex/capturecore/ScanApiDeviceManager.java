/*
 * Subtype of ScanApiDevice with the same constructor and no added behavior.
 */
package com.belvomex.capturecore;

import com.belvomex.scanapi.ISktScanDevice;

public class ScanApiDeviceManager extends ScanApiDevice {
    public ScanApiDeviceManager(ISktScanDevice device, String uuid, long type, String name) {
        super(device, uuid, type, name);
    }
}

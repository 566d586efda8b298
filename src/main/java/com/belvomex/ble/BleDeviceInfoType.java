/*
 * Device kinds that BleUtils.bleDeviceInfoType can report, with NONE returned when no known
 * service is found.
 */
package com.belvomex.ble;

public enum BleDeviceInfoType {
    NONE,
    S550,
    D600,
    S370
}

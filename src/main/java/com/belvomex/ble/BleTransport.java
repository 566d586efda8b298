/*
 * SktTransport subclass that carries the BLE side of a device link. It holds the device info, the
 * BLE device manager object, the device interface and a reference to a twin transport. These are
 * stored through plain setters and read back through getters with no checks, so each stays null
 * until its setter is called. Nothing in this class orders the calls or ties the objects to one
 * another.
 */
package com.belvomex.ble;

import com.belvomex.ble.device.BleDeviceInfo;
import com.belvomex.scanapicore.SktBleDeviceManagerObject;
import com.belvomex.scanapicore.SktDeviceInterface;
import com.belvomex.scanapicore.SktTransport;

public class BleTransport extends SktTransport {

    /**
     * Device description for this link, supplied from outside through setBleDeviceInfo.
     */
    private BleDeviceInfo mBleDeviceInfo;
    private SktBleDeviceManagerObject mSktBleDeviceManagerObject;
    /**
     * Another BleTransport linked to this one. No link back is set automatically, so each side
     * must be set separately.
     */
    private BleTransport mTwinBleTransport;
    /**
     * Stored and returned as given. Nothing in this class calls methods on it.
     */
    private SktDeviceInterface mSktDeviceInterface;

    @Override
    public long Open(String s, boolean b) {
        return 0;
    }

    @Override
    public long Close() {
        return 0;
    }

    @Override
    public long ReadBlock(char[] buffer, int i, int[] bytesread) {
        return 0;
    }

    @Override
    public long WriteBlock(char[] buffer, int i, int[] byteswritten) {
        return 0;
    }

    @Override
    public long IoControl(int controlCode, Object ioctlInBuf, int ioctlInBufSize, Object ioctlOutBuf, int[] bytesWritten) {
        return 0;
    }

    @Override
    public long ConfigureTimeouts(TSktTransportTimeouts timeouts) {
        return 0;
    }

    public BleDeviceInfo getBleDeviceInfo() {
        return mBleDeviceInfo;
    }

    public void setBleDeviceInfo(BleDeviceInfo bleDeviceInfo) {
        mBleDeviceInfo = bleDeviceInfo;
    }

    public SktBleDeviceManagerObject getSktDeviceManagerObject() {
        return mSktBleDeviceManagerObject;
    }

    public void setSktDeviceManagerObject(SktBleDeviceManagerObject sktBleDeviceManagerObject) {
        mSktBleDeviceManagerObject = sktBleDeviceManagerObject;
    }


    public BleTransport getTwinBleTransport() {
        return mTwinBleTransport;
    }

    public void setTwinBleTransport(BleTransport twinBleTransport) {
        mTwinBleTransport = twinBleTransport;
    }


    public SktDeviceInterface getSktDeviceInterface() {
        return mSktDeviceInterface;
    }

    public void setSktDeviceInterface(SktDeviceInterface sktDeviceInterface) {
        mSktDeviceInterface = sktDeviceInterface;
    }
}

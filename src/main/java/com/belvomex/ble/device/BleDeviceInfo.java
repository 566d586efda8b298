/*
 * Holds what is known about one BLE reader: its GATT handle, address, name, reader kind, numeric
 * device type and model tag. initializeWithGatt copies the handle and reads name and address from
 * its device; subclasses call it, then set the model tag and, for some models, the numeric type.
 * Setters can override name, type and reader kind afterwards.
 */
package com.belvomex.ble.device;

import android.bluetooth.BluetoothGatt;

import com.belvomex.ble.BleDeviceInfoType;

public abstract class BleDeviceInfo {
    public enum ReaderType {
        NFC,
        BARCODE
    }

    protected BleDeviceInfoType mBleDeviceInfoType;
    protected String mDeviceAddress;
    protected String mDeviceName;
    protected ReaderType mReaderType;
    protected long mDeviceType;
    protected BluetoothGatt mBluetoothGatt;

    public void initialize() {
    }

    public void close() {
    }

    public BluetoothGatt getBluetoothGatt()
    {
        return mBluetoothGatt;
    }

    public String getDeviceAddress()
    {
        return  mDeviceAddress;
    }

    public BleDeviceInfoType getDeviceInfoType()
    {
        return  mBleDeviceInfoType;
    }

    public String getDeviceName()
    {
        return  mDeviceName;
    }

    public ReaderType getReaderType()
    {
        return  mReaderType;
    }

    public long getType() { return  mDeviceType; }


    /**
     * Needs a non-null handle with a device; the name can still come back null, which
     * getPropertyIdFriendlyNameDevice later reports as an empty string.
     */
    public void initializeWithGatt(BluetoothGatt bluetoothGatt)
    {
        mBluetoothGatt = bluetoothGatt;
        mDeviceName = bluetoothGatt.getDevice().getName();
        mDeviceAddress = bluetoothGatt.getDevice().getAddress();
    }

    public void setDeviceName(String inDeviceName)
    {
        mDeviceName = inDeviceName;
    }

    public void setDeviceType(long deviceType ) { mDeviceType = deviceType; }

    public void setReaderType(ReaderType readerType)
    {
        mReaderType = readerType;
    }
}

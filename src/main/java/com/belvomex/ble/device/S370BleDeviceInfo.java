/*
 * Device info for the S370 model: it sets the S370 tag after the base setup but leaves the numeric
 * device type at 0 unless setDeviceType is called, and it can hold a link to another BleDeviceInfo
 * as its twin.
 */
package com.belvomex.ble.device;

import android.bluetooth.BluetoothGatt;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.belvomex.ble.BleDeviceInfoType;

public class S370BleDeviceInfo extends BleDeviceInfo {
    private BleDeviceInfo mTwinDeviceInfo;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initializeWithGatt(BluetoothGatt bluetoothGatt)
    {
        super.initializeWithGatt(bluetoothGatt);
        mBleDeviceInfoType = BleDeviceInfoType.S370;
    }

    public BleDeviceInfo getTwinDeviceInfo() { return mTwinDeviceInfo; }
    public void setTwinDeviceInfo(BleDeviceInfo deviceInfo) { mTwinDeviceInfo = deviceInfo; }
}

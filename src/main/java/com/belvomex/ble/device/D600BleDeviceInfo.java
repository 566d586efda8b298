/*
 * Device info for the D600 model: after the base class copies handle, name and address, it sets
 * the D600 model tag and a fixed numeric device type.
 */
package com.belvomex.ble.device;

import android.bluetooth.BluetoothGatt;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.belvomex.ble.BleDeviceInfoType;

public class D600BleDeviceInfo extends BleDeviceInfo {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initializeWithGatt(BluetoothGatt bluetoothGatt)
    {
        super.initializeWithGatt(bluetoothGatt);
        mBleDeviceInfoType = BleDeviceInfoType.D600;
        mDeviceType = 327701L;
    }
}

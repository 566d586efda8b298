/*
 * Device info for the S550 model: after the base class copies handle, name and address, it sets
 * the S550 tag and a fixed numeric device type.
 */
package com.belvomex.ble.device;

import android.bluetooth.BluetoothGatt;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.belvomex.ble.BleDeviceInfoType;

public class S550BleDeviceInfo extends BleDeviceInfo {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initializeWithGatt(BluetoothGatt bluetoothGatt)
    {
        super.initializeWithGatt(bluetoothGatt);
        mBleDeviceInfoType = BleDeviceInfoType.S550;
        mDeviceType = 327702L;
    }
}

/*
 * Receives every GATT event for the connection and routes it either to the current command or to
 * data listeners. A lazily created shared instance holds one GattCommandCallback at a time.
 * Connection changes, service discovery and descriptor writes go to its onBluetoothGattExecuted,
 * while characteristic reads and changes on the direct-response characteristic go to its
 * onCharacteristicChanged. All other characteristic changes go to each registered DataCallback.
 * Disconnects whose status is not INITIATED_BY_SERVICE also go to the DeviceDisconnectCallback. A
 * command must register its callback before starting the GATT operation whose result it waits for.
 */
package com.belvomex.ble.command;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.belvomex.ble.BleConstants;
import com.belvomex.ble.BleUtils;
import com.belvomex.ble.command.gattCallback.DataCallback;
import com.belvomex.ble.command.gattCallback.DeviceDisconnectCallback;
import com.belvomex.ble.command.gattCallback.GattCommandCallback;
import com.belvomex.ble.protocol.BleProtocol;

import java.util.ArrayList;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SktBluetoothGattCallback extends BluetoothGattCallback {

    private static final String TAG = SktBluetoothGattCallback.class.getSimpleName();
    /**
     * Shared instance, created on the first getSktBluetoothGattCallback call and returned on every
     * later call.
     */
    private static SktBluetoothGattCallback mSktBluetoothGattCallback;

    /**
     * Disconnect status that suppresses the disconnect callback in onConnectionStateChange.
     */
    private static final int INITIATED_BY_SERVICE = -1;

    private DeviceDisconnectCallback mDeviceDisconnectCallback;

    /**
     * Single slot for the active command: set replaces it and reset clears it, and events arriving
     * while it is null are logged and dropped.
     */
    private GattCommandCallback mGattCommandCallback;

    private int connectionState = 0; /*STATE_DISCONNECTED*/

    /**
     * Listeners for characteristic data outside command results; because this is an ArrayList,
     * registering one listener twice delivers each value to it twice, and unregistering removes
     * one entry.
     */
    private ArrayList<DataCallback> mDataCallbackList = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static SktBluetoothGattCallback getSktBluetoothGattCallback() {
        if (mSktBluetoothGattCallback == null) {
            mSktBluetoothGattCallback = new SktBluetoothGattCallback();
        }
        return mSktBluetoothGattCallback;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Only the connected and disconnected states are handled; other states leave
        // connectionState and the callbacks untouched.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            Log.i(TAG, "Connected to GATT server.");
            connectionState = BluetoothProfile.STATE_CONNECTED;
            gattExecuted(gatt);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            connectionState = BluetoothProfile.STATE_DISCONNECTED;
            Log.i(TAG, "Disconnected from GATT server : status : " + status);
            // The disconnect listener runs before the command callback, and every disconnect still
            // reaches gattExecuted, so the registered command sees disconnects too.
            if (status != INITIATED_BY_SERVICE && mDeviceDisconnectCallback != null) {
                mDeviceDisconnectCallback.onDeviceDisconnected(gatt);
            }
            gattExecuted(gatt);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        Log.d(TAG, "onServicesDiscovered  " + status);
        gattExecuted(gatt);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        gattExecuted(gatt);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);

        Log.d(TAG,"onCharacteristicRead : uuid = "+characteristic.getUuid() + " value = "+characteristic.getValue());
        BleProtocol.printIncomingData(TAG, characteristic.getValue());
        characteristicExecuted(gatt, characteristic);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        Log.d(TAG,"onCharacteristicChanged : uuid = "+characteristic.getUuid() + " value = "+ characteristic.getValue());
        // A change on the direct-response characteristic completes the pending command just as a
        // read does; any other characteristic is treated as streamed data.
        if (characteristic.getUuid().equals(BleConstants.S550_DIRECT_RESPONSE_CHARACTERISTIC)) {
            characteristicExecuted(gatt, characteristic);
        }
        else {
            BleProtocol.printIncomingData(TAG,characteristic.getValue());
            BleUtils.sktDbgDumpByte(characteristic.getValue());
            // Listeners are called in registration order, each receiving the same value array.
            for (DataCallback dataCallback : mDataCallbackList) {
                dataCallback.onDataReceived(gatt, characteristic.getValue());
            }
        }
    }

    private void characteristicExecuted(BluetoothGatt gatt, BluetoothGattCharacteristic deviceSpecificCharacteristic) {
        if (mGattCommandCallback == null) {
            Log.i(TAG, "characteristicExecuted : mGattCallback is null");
            return;
        }
        mGattCommandCallback.onCharacteristicChanged(gatt, deviceSpecificCharacteristic);
    }

    private void gattExecuted(BluetoothGatt gatt) {
        Log.d(TAG,"gattExecuted");
        if (mGattCommandCallback == null) {
            Log.i(TAG, "gattExecuted : mGattCallback is null");
            return;
        }
        mGattCommandCallback.onBluetoothGattExecuted(gatt);
    }

    /**
     * Write completions are only logged and never reach the command callback.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        Log.i(TAG, "onCharacteristicWrite  " + characteristic.getUuid());
    }

    public void setGattCommandCallback(GattCommandCallback gattCommandCallback) {
        mGattCommandCallback = gattCommandCallback;
    }

    public void resetGattCommandCallback() {
        mGattCommandCallback = null;
    }

    public void registerDataCallback(DataCallback dataCallback) {
        mDataCallbackList.add(dataCallback);
    }

    public void unRegisterDataCallback(DataCallback dataCallback) {
        mDataCallbackList.remove(dataCallback);
    }

    public void registerDisconnectCallBack(DeviceDisconnectCallback deviceDisconnectCallback) {
        mDeviceDisconnectCallback = deviceDisconnectCallback;
    }

}

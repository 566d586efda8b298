/*
 * Reads one GATT characteristic and hands the value to the device manager as a property result.
 * The constructor builds a GattCommandCallback and registers it on the shared
 * SktBluetoothGattCallback, replacing any callback set there before. execute then finds the
 * service and the characteristic by UUID substring and starts the read. The read result, or a
 * change on the direct-response characteristic, reaches the callback's onCharacteristicChanged.
 * That method unregisters the callback, calls notifyGetSetProperty for READ_CHARACTERISTIC
 * commands, and reports completion.
 */
package com.belvomex.ble.command;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.belvomex.ble.BleConstants;
import com.belvomex.ble.command.gattCallback.GattCommandCallback;
import com.belvomex.scanapicore.SktScanAPI;
import com.belvomex.scanapicore.SktScanTypes;

public class ReadCharacteristicCommand extends BaseCommand {

    private String TAG = ReadCharacteristicCommand.class.getSimpleName();

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    GattCommandCallback mGattCommandCallback;
    /**
     * Fragment matched against the lower-case string form of each characteristic UUID, as
     * java.util.UUID.toString produces it; mService is matched the same way against service UUIDs.
     */
    private String mCharacteristic;
    private String mService;
    private SktScanTypes.TSktScanProperty mSktScanProperty;
    private BleConstants.PropertyUpdateType mPropertyUpdateType;
    private long mDeviceType;

    @SuppressLint("NewApi")
    public ReadCharacteristicCommand(BluetoothDevice bluetoothDevice, SktBluetoothGattCallback sktBluetoothGattCallback, Command.Type type, CommandHandlerCallBack commandHandlerCallBack, Handler handler, BluetoothGatt bluetoothGatt, ScanRecord scanRecord, String characteristic, String service, SktScanTypes.TSktScanProperty sktScanProperty, BleConstants.PropertyUpdateType propertyUpdateType, long deviceType) {
        super(bluetoothDevice, sktBluetoothGattCallback, type, commandHandlerCallBack, handler, bluetoothGatt, scanRecord);

        mGattCommandCallback = new GattCommandCallback() {
            @Override
            public void onBluetoothGattExecuted(BluetoothGatt gatt) {

            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic deviceSpecificCharacteristic) {
                Log.d(TAG,"onCharacteristicChanged for read command");
                // Cleared first so that a later read or notification does not report this
                // command's property a second time.
                mSktBluetoothGattCallback.resetGattCommandCallback();

                switch (mType) {
                    case READ_CHARACTERISTIC:
                        SktScanAPI.getSktDeviceManagerObjectInstance().notifyGetSetProperty(gatt, deviceSpecificCharacteristic, mSktScanProperty, mPropertyUpdateType, mDeviceType);
                        break;
                    default:
                        break;
                }
                mCommandHandlerCallBack.onCommandExecuted();
            }
        };
        mCharacteristic = characteristic;
        mService = service;
        mSktScanProperty = sktScanProperty;
        mPropertyUpdateType = propertyUpdateType;
        mDeviceType = deviceType;
        // Without a gatt callback nothing is registered, so the read result is never delivered to
        // this command.
        if (mSktBluetoothGattCallback != null) {
            mSktBluetoothGattCallback.setGattCommandCallback(mGattCommandCallback);
        }
    }

    public static class Builder extends BaseCommand.Builder {

        @Override
        public BaseCommand<ReadCharacteristicCommand> build() {
            return new ReadCharacteristicCommand(mBluetoothDevice,
                    mSktBluetoothGattCallback,
                    mType,
                    mCommandHandlerCallBack,
                    mHandler,
                    mBluetoothGatt,
                    mScanRecord,
                    mCharacteristic,
                    mService,
                    mSktScanProperty,
                    mPropertyUpdateType,
                    mDeviceType);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void execute() {
        super.execute();

        BluetoothGattService bluetoothGattService = null;
        for (BluetoothGattService bluetoothGattService1 : mBluetoothGatt.getServices()) {
            // The first service in getServices order whose UUID string contains mService wins; if
            // a fragment appears in two service UUIDs, whichever the stack listed first is
            // selected.
            if (bluetoothGattService1 != null && bluetoothGattService1.getUuid().toString().contains(mService)) {
                bluetoothGattService = bluetoothGattService1;
                Log.d(TAG, "found service " + bluetoothGattService.getUuid());
                break;
            }
        }
        // If no service or characteristic matches, no read is started and nothing in this class
        // calls onCommandExecuted.
        if (bluetoothGattService != null) {
            for (BluetoothGattCharacteristic bluetoothGattCharacteristic : bluetoothGattService.getCharacteristics()) {
                if (bluetoothGattCharacteristic.getUuid().toString().contains(mCharacteristic)) {
                    Log.d(TAG, "found characteristic " +bluetoothGattCharacteristic.getUuid());
                    mBluetoothGatt.readCharacteristic(bluetoothGattCharacteristic);
                    break;
                }
            }
        }
    }
}

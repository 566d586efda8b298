/*
 * Starts GATT service discovery on the command's connection. The outcome arrives at
 * SktBluetoothGattCallback.onServicesDiscovered, which passes it to the registered command
 * callback's onBluetoothGattExecuted. ReadCharacteristicCommand searches
 * mBluetoothGatt.getServices(), so it relies on this discovery having completed first.
 */
package com.belvomex.ble.command;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanRecord;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.RequiresApi;

public class GattServiceCommand extends BaseCommand {

    public GattServiceCommand(BluetoothDevice bluetoothDevice, SktBluetoothGattCallback sktBluetoothGattCallback, Command.Type type, CommandHandlerCallBack commandHandlerCallBack, Handler handler, BluetoothGatt bluetoothGatt, ScanRecord scanRecord) {
        super(bluetoothDevice, sktBluetoothGattCallback, type, commandHandlerCallBack, handler, bluetoothGatt, scanRecord);
    }

    public static class Builder extends BaseCommand.Builder {

        @Override
        public BaseCommand<GattServiceCommand> build() {
            return new GattServiceCommand(mBluetoothDevice,
                    mSktBluetoothGattCallback,
                    mType,
                    mCommandHandlerCallBack,
                    mHandler,
                    mBluetoothGatt,
                    mScanRecord);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void execute() {
        super.execute();
        // The return value is ignored; if the start is refused, no onServicesDiscovered event
        // follows.
        mBluetoothGatt.discoverServices();
    }
}

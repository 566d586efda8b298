/*
 * Opens the GATT connection to a scanned device as the first step of the connect chain. Its
 * completion event leads BaseCommand to queue service discovery.
 */
package com.belvomex.ble.command;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanRecord;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.RequiresApi;

import com.belvomex.ble.BleHelper;

public class ConnectCommand extends BaseCommand {
    public ConnectCommand(BluetoothDevice bluetoothDevice, SktBluetoothGattCallback sktBluetoothGattCallback, Type type, CommandHandlerCallBack commandHandlerCallBack, Handler handler, BluetoothGatt bluetoothGatt, ScanRecord scanRecord) {
        super(bluetoothDevice, sktBluetoothGattCallback, type, commandHandlerCallBack, handler, bluetoothGatt, scanRecord);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void execute() {
        // super.execute first registers this command's callback so the connection's GATT events
        // reach it. BleHelper.connectDevice is then given the shared callback object.
        super.execute();
        BleHelper bleHelper = new BleHelper();
        bleHelper.connectDevice(mBluetoothDevice, mSktBluetoothGattCallback);
    }

    public static class Builder extends BaseCommand.Builder {
        public Builder() {
            super();
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public BaseCommand<ConnectCommand> build() {
            return new ConnectCommand(mBluetoothDevice, mSktBluetoothGattCallback, mType, mCommandHandlerCallBack, mHandler, mBluetoothGatt, mScanRecord);
        }
    }
}

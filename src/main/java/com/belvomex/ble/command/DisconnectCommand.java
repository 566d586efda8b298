/*
 * Closes an existing GATT connection through the queue, so the disconnect waits behind any running
 * command and then registers its callback before acting.
 */
package com.belvomex.ble.command;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanRecord;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.RequiresApi;

public class DisconnectCommand extends BaseCommand {

    public DisconnectCommand(BluetoothDevice bluetoothDevice, SktBluetoothGattCallback sktBluetoothGattCallback, Type type, CommandHandlerCallBack commandHandlerCallBack, Handler handler, BluetoothGatt bluetoothGatt, ScanRecord scanRecord) {
        super(bluetoothDevice, sktBluetoothGattCallback, type, commandHandlerCallBack, handler, bluetoothGatt, scanRecord);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void execute() {
        super.execute();
        // Needs the non-null gatt given to setBluetoothGatt. The queue moves on only when the
        // callback later calls onCommandExecuted.
        mBluetoothGatt.disconnect();
    }

    public static class Builder extends BaseCommand.Builder {
        public Builder() {
            super();
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public BaseCommand<DisconnectCommand> build() {
            return new DisconnectCommand(mBluetoothDevice, mSktBluetoothGattCallback, mType, mCommandHandlerCallBack, mHandler, mBluetoothGatt, mScanRecord);
        }
    }
}

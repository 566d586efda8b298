/*
 * Turns on updates for one GATT characteristic of an already connected device. execute enables
 * local notification delivery for the characteristic, then writes the indication-enable value into
 * each of its descriptors. Each descriptor write completes at
 * SktBluetoothGattCallback.onDescriptorWrite, which forwards it to whichever command callback is
 * registered there.
 */
package com.belvomex.ble.command;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.le.ScanRecord;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.RequiresApi;

public class GattNotificationCommand extends BaseCommand {

    private String TAG = GattNotificationCommand.class.getSimpleName();
    /**
     * Characteristic to subscribe to, supplied by the builder; when it is null, execute only logs
     * an error and issues no GATT calls.
     */
    private BluetoothGattCharacteristic mBluetoothGattCharacteristic;

    public GattNotificationCommand(BluetoothDevice bluetoothDevice, SktBluetoothGattCallback sktBluetoothGattCallback, Command.Type type, CommandHandlerCallBack commandHandlerCallBack, Handler handler, BluetoothGatt bluetoothGatt, ScanRecord scanRecord, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        super(bluetoothDevice, sktBluetoothGattCallback, type, commandHandlerCallBack, handler, bluetoothGatt, scanRecord);
        mBluetoothGattCharacteristic = bluetoothGattCharacteristic;
    }

    public static class Builder extends BaseCommand.Builder {

        @Override
        public BaseCommand<GattNotificationCommand> build() {
            return new GattNotificationCommand(mBluetoothDevice,
                    mSktBluetoothGattCallback,
                    mType,
                    mCommandHandlerCallBack,
                    mHandler,
                    mBluetoothGatt,
                    mScanRecord,
                    mBluetoothGattCharacteristic);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void execute() {
        super.execute();

        if (mBluetoothGattCharacteristic != null) {
            // Enables delivery to the local callback only; the remote side is asked to send by the
            // descriptor writes below.
            mBluetoothGatt.setCharacteristicNotification(mBluetoothGattCharacteristic, true);
            for (BluetoothGattDescriptor descriptor : mBluetoothGattCharacteristic.getDescriptors()) {
                Log.d(TAG, "Descriptor for data deviceSpecificCharacteristic : " + descriptor.getUuid());
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                // writeDescriptor returns whether the write was started, not whether it finished;
                // the result is only logged, and the loop moves on to the next descriptor either
                // way.
                boolean value = mBluetoothGatt.writeDescriptor(descriptor); //descriptor write operation successfully started?
                Log.d(TAG, "ENABLE_INDICATION_VALUE = " + value);
            }
        } else {
            Log.e(TAG, "BluetoothGattCharacteristic is null");
        }

    }
}

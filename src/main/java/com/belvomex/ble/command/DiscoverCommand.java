/*
 * Scans for BLE advertisements and connects to the first one whose service UUIDs carry a socket
 * device id and, when a favorite id is set, whose id matches it. execute starts a scan through a
 * new BleHelper and posts a stop to run after SCAN_PERIOD. On a match, the ScanCallback stops the
 * discover task, asks the shared command handler to connect, and reports completion. A scan
 * failure also stops the discover task and reports completion, and the delayed stop reports
 * completion again once the period ends.
 */
package com.belvomex.ble.command;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.belvomex.ble.BleHelper;
import com.belvomex.ble.BleUtils;
import com.belvomex.scanapicore.SktScanAPI;

import java.util.ArrayList;
import java.util.List;

public class DiscoverCommand extends BaseCommand {

    /**
     * Scan length in milliseconds: the stop runnable posted by execute fires this long after the
     * scan starts.
     */
    private static final long SCAN_PERIOD = 5000;
    private String TAG = DiscoverCommand.class.getSimpleName();

    public BleHelper mBleHelper;
    /**
     * Addresses handed to connectToDevice; once it holds one entry, onScanResult ignores every
     * later result, so at most one connection is requested per command.
     */
    private List<String> mAlreadyConnectedDevices = new ArrayList<>();
    /**
     * Device id filter: empty or "*" accepts any socket device, and any other value must equal the
     * id generated from the advertiser's address.
     */
    private String mFavorite;

    public DiscoverCommand(BluetoothDevice bluetoothDevice,
                           SktBluetoothGattCallback sktBluetoothGattCallback,
                           Command.Type type,
                           CommandHandlerCallBack commandHandlerCallBack,
                           Handler handler,
                           BluetoothGatt bluetoothGatt,
                           ScanRecord scanRecord,
                           String deviceId) {
        super(bluetoothDevice, sktBluetoothGattCallback, type, commandHandlerCallBack, handler, bluetoothGatt, scanRecord);
        mFavorite = deviceId;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);

            Log.d(TAG, "onScanFailed: " + errorCode);
            CommandHandlerWrapper.getInstance("HANDLER_BLE_COMMANDS").stopDiscoverTask();
            mCommandHandlerCallBack.onCommandExecuted();
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);

            if (mAlreadyConnectedDevices.size() > 0) {
                return;
            }
            // Adverts without a scan record or a service UUID list cannot carry the socket id, so
            // they are dropped.
            boolean error = (result.getScanRecord() == null || result.getScanRecord().getServiceUuids() == null);
            if (error) {
                return;
            }
            BluetoothDevice bluetoothDevice = result.getDevice();

            if (mAlreadyConnectedDevices.contains(bluetoothDevice.getAddress())) {
                return;
            }

            ScanRecord scanRecord = result.getScanRecord();

            if (BleUtils.getSocketDeviceId(scanRecord.getServiceUuids()) != null) {

                Log.d(TAG, "Service UUID : " + result.getScanRecord().getServiceUuids());

                boolean checkFavorite = !"".equals(mFavorite) && !"*".equals(mFavorite);
                Log.d(TAG, "Found Socket Ble device : checkFavorite = " + checkFavorite + " favorite  " + mFavorite);

                if (checkFavorite && !mFavorite.equals(SktScanAPI.generateDeviceUniqueId(bluetoothDevice.getAddress()))) {
                    return;
                }

                Log.d(TAG, "Connecting to device : " + bluetoothDevice.getName());
                // Recorded before the connect call so that results arriving while connecting are
                // dropped by the size check at the top.
                mAlreadyConnectedDevices.add(result.getDevice().getAddress());
                CommandHandlerWrapper.getInstance("HANDLER_BLE_COMMANDS").stopDiscoverTask();
                CommandHandlerWrapper.getInstance("HANDLER_BLE_COMMANDS").connectToDevice(bluetoothDevice, scanRecord);
                mCommandHandlerCallBack.onCommandExecuted();
            }
        }
    };

    public static class Builder extends BaseCommand.Builder {

        @Override
        public BaseCommand<DiscoverCommand> build() {
            return new DiscoverCommand(mBluetoothDevice,
                    mSktBluetoothGattCallback,
                    mType,
                    mCommandHandlerCallBack,
                    mHandler,
                    mBluetoothGatt,
                    mScanRecord,
                    mFavorite);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void execute() {
        super.execute();


        // The finally block posts the delayed stop even if creating the helper or starting the
        // scan throws, so the handler still gets its completion call.
        try {
            mBleHelper = new BleHelper();
            mBleHelper.scanLeDevice(scanCallback);
        } finally {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBleHelper.stopScanning(scanCallback);
                    mCommandHandlerCallBack.onCommandExecuted();
                }
            }, SCAN_PERIOD);
        }
    }
}

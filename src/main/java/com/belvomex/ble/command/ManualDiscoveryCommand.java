/*
 * Runs a timed BLE scan that reports socket devices to the device manager instead of connecting to
 * them. Each advertiser whose service UUIDs yield a socket device id is passed once, with that id,
 * to notifyDeviceDiscovered. After mTimeout milliseconds, execute's delayed runnable stops the
 * scan, calls notifyDiscoveryEnd and reports completion. A scan failure stops the discover task
 * and reports completion without calling notifyDiscoveryEnd.
 */
package com.belvomex.ble.command;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.belvomex.ble.BleHelper;
import com.belvomex.ble.BleUtils;
import com.belvomex.scanapicore.SktScanAPI;

import java.util.ArrayList;
import java.util.List;

public class ManualDiscoveryCommand extends BaseCommand {

    private String TAG = ManualDiscoveryCommand.class.getSimpleName();

    public BleHelper mBleHelper;
    /**
     * Scan length in milliseconds; the constructor always overwrites the initial 5000 with the
     * builder's value.
     */
    private long mTimeout = 5000;
    /**
     * Addresses already reported, so repeated adverts from one device cause only one
     * notifyDeviceDiscovered call during this command.
     */
    private List<String> alreadyDiscoveredDevices;

    public ManualDiscoveryCommand(BluetoothDevice bluetoothDevice,
                                  SktBluetoothGattCallback sktBluetoothGattCallback,
                                  Command.Type type,
                                  CommandHandlerCallBack commandHandlerCallBack,
                                  Handler handler,
                                  BluetoothGatt bluetoothGatt,
                                  ScanRecord scanRecord,
                                  long timeout) {
        super(bluetoothDevice, sktBluetoothGattCallback, type, commandHandlerCallBack, handler, bluetoothGatt, scanRecord);
        mTimeout = timeout;
        alreadyDiscoveredDevices = new ArrayList<>();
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

            Log.d(TAG, "onScanResult:  device = " + result.getDevice() + " name = " + result.getDevice().getName());
            // Checked before the scan record so known devices are skipped early; devices rejected
            // below are not recorded and are examined again on every advert.
            if(alreadyDiscoveredDevices.contains(result.getDevice().getAddress())){
                return;
            }
            boolean error = (result.getScanRecord() == null || result.getScanRecord().getServiceUuids() == null);
            if (error) {
                return;
            }
            // The id from getSocketDeviceId is both the filter and the value passed to the device
            // manager; null means the advert is not from a socket device.
            ParcelUuid uuid = BleUtils.getSocketDeviceId(result.getScanRecord().getServiceUuids());
            if(uuid != null) {
                alreadyDiscoveredDevices.add(result.getDevice().getAddress());
                //First time we see this device, we notify the device manager
                SktScanAPI.getSktDeviceManagerObjectInstance().notifyDeviceDiscovered(result.getDevice(), uuid);
            }

        }
    };

    public static class Builder extends BaseCommand.Builder {

        @Override
        public BaseCommand<ManualDiscoveryCommand> build() {
            return new ManualDiscoveryCommand(mBluetoothDevice,
                    mSktBluetoothGattCallback,
                    mType,
                    mCommandHandlerCallBack,
                    mHandler,
                    mBluetoothGatt,
                    mScanRecord,
                    mTimeout);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void execute() {
        super.execute();


        // The finally block posts the stop even if starting the scan throws, so notifyDiscoveryEnd
        // and the completion call still run after mTimeout.
        try {
            mBleHelper = new BleHelper();
            mBleHelper.scanLeDevice(scanCallback);
        } finally {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBleHelper.stopScanning(scanCallback);
                    //Call notifyDiscoveryEnd
                    SktScanAPI.getSktDeviceManagerObjectInstance().notifyDiscoveryEnd();
                    mCommandHandlerCallBack.onCommandExecuted();
                }
            }, mTimeout);
        }
    }
}
